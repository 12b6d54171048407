/*
 * Binds ShowDialog to its layout. It finds the tag layout and title views by id, stores them in
 * the dialog's fields, and forwards clicks on the close view to onClick. There is no no-data view
 * here.
 */
package com.renletix.xixuetang.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class ShowDialog$$ViewBinder<T extends ShowDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the caller's layout lacks the id; the message names the field or method
    // it was for.
    view = finder.findRequiredView(source, R.id.tagFlowRight, "field 'tagFlowRight'");
    target.tagFlowRight = finder.castView(view, R.id.tagFlowRight, "field 'tagFlowRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    // ButterKnife's debouncing listener drops quick repeated clicks before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the close listener stays attached.
   */
  @Override public void unbind(T target) {
    target.tagFlowRight = null;
    target.title = null;
  }
}
