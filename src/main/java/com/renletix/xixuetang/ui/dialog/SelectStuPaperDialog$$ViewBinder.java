/*
 * Connects a SelectStuPaperDialog to its layout. It looks up the tag layout, the title and the
 * no-data label by id and stores them in the dialog's fields, and routes taps on the close view to
 * onClick through a debouncing listener that ignores rapid repeat taps.
 */
package com.renletix.xixuetang.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class SelectStuPaperDialog$$ViewBinder<T extends SelectStuPaperDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so a layout missing one of these views
    // fails as soon as it is bound.
    view = finder.findRequiredView(source, R.id.tagFlowRight, "field 'tagFlowRight'");
    target.tagFlowRight = finder.castView(view, R.id.tagFlowRight, "field 'tagFlowRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three view fields; the listener on the close view is not removed.
   */
  @Override public void unbind(T target) {
    target.tagFlowRight = null;
    target.title = null;
    target.tvNoData = null;
  }
}
