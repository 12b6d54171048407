/*
 * Binds the fragment's container field to its layout view by id; the lookup throws if the id is
 * missing, and unbind clears the reference again.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class TiKuPointFragment$$ViewBinder<T extends TiKuPointFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
