/*
 * Butter Knife binder that finds the required webView in the source, casts it into the activity's
 * field, and sets that field back to null on unbind.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class TiKuCartActivity$$ViewBinder<T extends TiKuCartActivity> implements ButterKnife.ViewBinder<T> {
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
