/*
 * Connects SubGroupCourseActivity's listView and llEmpty fields to the views with those ids in its
 * layout, and nulls them on unbind. If either id is missing from the layout, findRequiredView
 * fails with the quoted field description.
 */
package com.renletix.xixuetang.ui.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class SubGroupCourseActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.course.SubGroupCourseActivity> implements ButterKnife.ViewBinder<T> {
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
