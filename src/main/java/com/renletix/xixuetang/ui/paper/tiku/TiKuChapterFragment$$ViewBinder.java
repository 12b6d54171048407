/*
 * Butter Knife binder that finds the required container and tvEdition views in the source and
 * casts them into the fragment's fields. It also attaches a debouncing click listener to tvEdition
 * that forwards taps to onViewClick and drops fast repeated taps. unbind sets both fields to null;
 * the click listener stays on the view.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class TiKuChapterFragment$$ViewBinder<T extends TiKuChapterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tvEdition, "field 'tvEdition' and method 'onViewClick'");
    target.tvEdition = finder.castView(view, R.id.tvEdition, "field 'tvEdition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.tvEdition = null;
  }
}
