/*
 * Assigns the WebView with id content to TaskContentFragment.content on bind and clears it on
 * unbind; binding fails if the layout lacks that id.
 */
package com.renletix.xixuetang.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class TaskContentFragment$$ViewBinder<T extends TaskContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
