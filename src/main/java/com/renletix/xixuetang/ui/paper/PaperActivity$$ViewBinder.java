/*
 * Connects PaperActivity's two tab labels, pull-to-refresh list, empty placeholder and page
 * indicator to their views by id. Both tabs also get a debouncing click listener that forwards the
 * tapped view to PaperActivity.onClick, which branches on the view id. Each lookup is a required
 * view, so the layout must contain every id. unbind clears every field that bind set.
 */
package com.renletix.xixuetang.ui.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class PaperActivity$$ViewBinder<T extends PaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCurrent, "field 'tvCurrent' and method 'onClick'");
    target.tvCurrent = finder.castView(view, R.id.tvCurrent, "field 'tvCurrent'");
    // A debouncing listener ignores a second tap that arrives right after the first, so a quick
    // double tap does not reset page and reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the raw View, so onClick must tell the tabs apart by getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOLd, "field 'tvOLd' and method 'onClick'");
    target.tvOLd = finder.castView(view, R.id.tvOLd, "field 'tvOLd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id listView is bound to the PullToRefreshListView field, and initView unwraps the
    // inner ListView from it.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on the views.
    target.tvCurrent = null;
    target.tvOLd = null;
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
