/*
 * Assigns JywRelativeActivity's webView field from the layout on bind, failing through
 * findRequiredView if the view is absent, and clears it on unbind.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class JywRelativeActivity$$ViewBinder<T extends JywRelativeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
