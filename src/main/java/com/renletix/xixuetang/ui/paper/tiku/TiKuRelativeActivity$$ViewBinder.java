/*
 * Binds the activity's WebView field to the view with id webView, and sets it back to null on
 * unbind so the activity stops holding the view; findRequiredView fails if the layout lacks that
 * id.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class TiKuRelativeActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.paper.tiku.TiKuRelativeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
