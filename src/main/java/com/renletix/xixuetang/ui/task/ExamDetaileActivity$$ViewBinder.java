/*
 * Connects the two views used by the accuracy screen: bind looks each one up by id in the given
 * source, casts it and stores it in the activity's field, and unbind sets both back to null.
 */
package com.renletix.xixuetang.ui.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class ExamDetaileActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.task.ExamDetaileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.tvRightInfo, "field 'tvRightInfo'");
    target.tvRightInfo = (TextView) finder.castView(view, R.id.tvRightInfo, "field 'tvRightInfo'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvRightInfo = null;
    target.listView = null;
  }
}
