/*
 * Connects GroupErrorActivity's list and empty placeholder to their views by id in bind, and
 * clears both fields in unbind. Both views are looked up as required views, so the layout must
 * contain these ids.
 */
package com.renletix.xixuetang.ui.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class GroupErrorActivity$$ViewBinder<T extends GroupErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // castView converts the found View to the field's type, ListView here.
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released once the activity no longer uses them.
    target.listView = null;
    target.llEmpty = null;
  }
}
