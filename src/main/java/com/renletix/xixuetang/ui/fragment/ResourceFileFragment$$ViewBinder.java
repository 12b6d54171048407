/*
 * Generated ButterKnife binder: bind fetches the required R.id.container view, casts it to
 * LinearLayout and assigns containerLayout; unbind resets that field to null.
 */
package com.renletix.xixuetang.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class ResourceFileFragment$$ViewBinder<T extends ResourceFileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.container, "field 'containerLayout'");
    target.containerLayout = (LinearLayout) finder.castView(view, R.id.container, "field 'containerLayout'");
  }

  @Override public void unbind(T target) {
    target.containerLayout = null;
  }
}
