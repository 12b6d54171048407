/*
 * Binds the expandListView field of JywEditionActivity: bind finds the required view by id and
 * casts it into the field, and unbind clears it.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class JywEditionActivity$$ViewBinder<T extends JywEditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised if the layout lacks this view.
    view = finder.findRequiredView(source, R.id.expandListView, "field 'expandListView'");
    target.expandListView = finder.castView(view, R.id.expandListView, "field 'expandListView'");
  }

  @Override public void unbind(T target) {
    target.expandListView = null;
  }
}
