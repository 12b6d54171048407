/*
 * Binds the four grids and the save button of TiKuConditionSelectDialog by resource id, and drops
 * the grid references on unbind. findRequiredView fails when a view is missing, so the layout must
 * contain all five ids.
 */
package com.renletix.xixuetang.ui.dialog.tiku;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class TiKuConditionSelectDialog$$ViewBinder<T extends TiKuConditionSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.glQuestionType, "field 'glQuestionType'");
    target.glQuestionType = finder.castView(view, R.id.glQuestionType, "field 'glQuestionType'");
    view = finder.findRequiredView(source, R.id.glDiff, "field 'glDiff'");
    target.glDiff = finder.castView(view, R.id.glDiff, "field 'glDiff'");
    view = finder.findRequiredView(source, R.id.glPaperType, "field 'glPaperType'");
    target.glPaperType = finder.castView(view, R.id.glPaperType, "field 'glPaperType'");
    view = finder.findRequiredView(source, R.id.glTime, "field 'glTime'");
    target.glTime = finder.castView(view, R.id.glTime, "field 'glTime'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // Taps on tvSave go to the dialog's onClick through a debouncing listener, which ignores rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the save
    // view.
    target.glQuestionType = null;
    target.glDiff = null;
    target.glPaperType = null;
    target.glTime = null;
  }
}
