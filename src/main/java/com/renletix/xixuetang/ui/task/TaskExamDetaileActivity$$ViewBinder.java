/*
 * Binds TaskExamDetaileActivity's tvRightInfo and listView fields to their layout views by id and
 * clears both in unbind. The lookup fails if either id is missing from the layout.
 */
package com.renletix.xixuetang.ui.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class TaskExamDetaileActivity$$ViewBinder<T extends TaskExamDetaileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRightInfo, "field 'tvRightInfo'");
    target.tvRightInfo = finder.castView(view, R.id.tvRightInfo, "field 'tvRightInfo'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvRightInfo = null;
    target.listView = null;
  }
}
