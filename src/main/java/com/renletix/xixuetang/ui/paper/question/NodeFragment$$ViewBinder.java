/*
 * Binds NodeFragment's container field: bind finds the view with id container in the source,
 * failing if it is absent, and casts it into the field; unbind sets the field back to null.
 */
package com.renletix.xixuetang.ui.paper.question;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class NodeFragment$$ViewBinder<T extends NodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
