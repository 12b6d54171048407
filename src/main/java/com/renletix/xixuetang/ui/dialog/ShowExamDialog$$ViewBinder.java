/*
 * Binds ShowExamDialog to its layout. It looks up the tag layout and title views by id, stores
 * them on the dialog, and sends clicks on the close view to onClick. No no-data view is bound.
 */
package com.renletix.xixuetang.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class ShowExamDialog$$ViewBinder<T extends ShowExamDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id in the chosen layout makes this lookup fail with a message naming the field or
    // method.
    view = finder.findRequiredView(source, R.id.tagFlowRight, "field 'tagFlowRight'");
    target.tagFlowRight = finder.castView(view, R.id.tagFlowRight, "field 'tagFlowRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    // The debouncing listener filters quick repeated taps before the dialog's onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The two fields are cleared, while the close listener remains on its view.
   */
  @Override public void unbind(T target) {
    target.tagFlowRight = null;
    target.title = null;
  }
}
