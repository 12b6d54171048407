/*
 * Connects GroupActivity's listView and llEmpty fields to the views with matching ids in its
 * inflated layout, and clears them again on unbind. findRequiredView fails with the quoted field
 * description if either id is absent, so both views must exist in the activity's layout.
 */
package com.renletix.xixuetang.ui.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class GroupActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.course.GroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.llEmpty = null;
  }
}
