/*
 * Binds SelectTeaGroupTaskDialog to its layout. It looks up the tag layout, title and no-data
 * views by id, assigns them to the dialog's fields, and routes clicks on the close view to the
 * dialog's onClick. bind has to run before initView, which uses title and tagFlowRight.
 */
package com.renletix.xixuetang.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class SelectTeaGroupTaskDialog$$ViewBinder<T extends SelectTeaGroupTaskDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the id to exist in the layout, and its message names the field or
    // method that needed it.
    view = finder.findRequiredView(source, R.id.tagFlowRight, "field 'tagFlowRight'");
    target.tagFlowRight = finder.castView(view, R.id.tagFlowRight, "field 'tagFlowRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    // Quick repeated taps on close are filtered by ButterKnife's debouncing listener before
    // onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three fields only; the click listener on close is left in place.
   */
  @Override public void unbind(T target) {
    target.tagFlowRight = null;
    target.title = null;
    target.tvNoData = null;
  }
}
