/*
 * Connects SelectTeaGroupPaperDialog to its inflated layout. bind finds the tag layout, title and
 * no-data views by id and stores them in the dialog's fields, then wires the close view to the
 * dialog's onClick. bind must run before initView, because initView writes to title and
 * tagFlowRight.
 */
package com.renletix.xixuetang.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class SelectTeaGroupPaperDialog$$ViewBinder<T extends SelectTeaGroupPaperDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id; the message names the field or method
    // that needed it.
    view = finder.findRequiredView(source, R.id.tagFlowRight, "field 'tagFlowRight'");
    target.tagFlowRight = finder.castView(view, R.id.tagFlowRight, "field 'tagFlowRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession before it
    // forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the close listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.tagFlowRight = null;
    target.title = null;
    target.tvNoData = null;
  }
}
