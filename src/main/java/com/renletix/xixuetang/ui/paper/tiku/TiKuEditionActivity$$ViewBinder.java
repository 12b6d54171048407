/*
 * Butter Knife binder that finds the required expandListView in the source, casts it into
 * TiKuEditionActivity's field, and sets that field to null on unbind.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class TiKuEditionActivity$$ViewBinder<T extends TiKuEditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandListView, "field 'expandListView'");
    target.expandListView = finder.castView(view, R.id.expandListView, "field 'expandListView'");
  }

  @Override
  public void unbind(T target) {
    target.expandListView = null;
  }
}
