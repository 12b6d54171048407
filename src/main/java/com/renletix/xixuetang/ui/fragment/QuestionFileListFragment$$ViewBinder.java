/*
 * Finds the required container id and stores it as containerLayout; unbind sets it back to null,
 * so the fragment keeps no view after onDestroyView.
 */
package com.renletix.xixuetang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class QuestionFileListFragment$$ViewBinder<T extends QuestionFileListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.container, "field 'containerLayout'");
  }

  @Override public void unbind(T target) {
    target.containerLayout = null;
  }
}
