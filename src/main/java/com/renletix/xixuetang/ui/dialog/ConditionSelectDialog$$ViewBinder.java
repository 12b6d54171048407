/*
 * Connects the dialog's fields and save button to views in its inflated layout. bind looks up each
 * grid by id, casts it to GridLayout and stores it on the target, and routes clicks on tvSave to
 * target.onClick through a debouncing listener. unbind clears the grid fields.
 */
package com.renletix.xixuetang.ui.dialog;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class ConditionSelectDialog$$ViewBinder<T extends ConditionSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.glType, "field 'glType'");
    target.glType = finder.castView(view, R.id.glType, "field 'glType'");
    view = finder.findRequiredView(source, R.id.glDiff, "field 'glDiff'");
    target.glDiff = finder.castView(view, R.id.glDiff, "field 'glDiff'");
    view = finder.findRequiredView(source, R.id.glClass, "field 'glClass'");
    target.glClass = finder.castView(view, R.id.glClass, "field 'glClass'");
    view = finder.findRequiredView(source, R.id.glSource, "field 'glSource'");
    target.glSource = finder.castView(view, R.id.glSource, "field 'glSource'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the tvSave listener stays attached.
   */
  @Override public void unbind(T target) {
    target.glType = null;
    target.glDiff = null;
    target.glClass = null;
    target.glSource = null;
  }
}
