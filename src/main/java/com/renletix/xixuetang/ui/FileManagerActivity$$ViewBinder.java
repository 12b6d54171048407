/*
 * Wires the activity's list view: bind looks up R.id.listView in the source and casts it into
 * target.listView, failing if it is missing, and unbind clears the field again.
 */
package com.renletix.xixuetang.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class FileManagerActivity$$ViewBinder<T extends FileManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
