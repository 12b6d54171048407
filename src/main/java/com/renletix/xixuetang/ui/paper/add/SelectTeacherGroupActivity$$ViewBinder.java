/*
 * Connects SelectTeacherGroupActivity to its layout. It stores the two TagFlowLayout views and the
 * etKey field found by id. Clicks on tvSave and imgSearch go through separate debouncing listeners
 * to the same onClick, which tells them apart by view id. unbind nulls the three view fields, and
 * the click listeners stay attached to their views.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class SelectTeacherGroupActivity$$ViewBinder<T extends SelectTeacherGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    target.tagFlowBottom = finder.castView(view, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    view = finder.findRequiredView(source, R.id.tagFlowTop, "field 'tagFlowTop'");
    target.tagFlowTop = finder.castView(view, R.id.tagFlowTop, "field 'tagFlowTop'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like tvSave, imgSearch is found only to attach a listener and is never stored on the target.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields bound above and leaves the target's other state as it is.
   */
  @Override
  public void unbind(T target) {
    target.tagFlowBottom = null;
    target.tagFlowTop = null;
    target.etKey = null;
  }
}
