/*
 * Connects a SelectCourseDialog to its layout. It looks up the tag layout and title views by id,
 * stores them in the dialog's fields, and sends taps on the close view to onClick through a
 * debouncing listener that drops rapid repeat taps.
 */
package com.renletix.xixuetang.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class SelectCourseDialog$$ViewBinder<T extends SelectCourseDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so a wrong layout fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.tagFlowRight, "field 'tagFlowRight'");
    target.tagFlowRight = finder.castView(view, R.id.tagFlowRight, "field 'tagFlowRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the two view fields; the listener set on the close view is left in place.
   */
  @Override public void unbind(T target) {
    target.tagFlowRight = null;
    target.title = null;
  }
}
