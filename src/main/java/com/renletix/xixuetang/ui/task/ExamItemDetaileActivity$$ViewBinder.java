/*
 * Fills the activity's tvRight and listView fields from the given source by id, casting each view,
 * and unbind sets both back to null. A missing id makes findRequiredView fail with the field's
 * name in its message.
 */
package com.renletix.xixuetang.ui.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class ExamItemDetaileActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.task.ExamItemDetaileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvRight = null;
    target.listView = null;
  }
}
