/*
 * Binds the webView field of JywCartActivity: bind looks up the required view by id and casts it
 * into the field, and unbind clears it again.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class JywCartActivity$$ViewBinder<T extends JywCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
