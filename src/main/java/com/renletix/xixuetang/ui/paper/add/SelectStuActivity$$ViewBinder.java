/*
 * Connects SelectStuActivity to its layout. It finds the two TagFlowLayout views by id, stores
 * them in the activity fields, and routes clicks on tvSave through a debouncing listener to the
 * activity's onClick. unbind clears the view fields again.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class SelectStuActivity$$ViewBinder<T extends SelectStuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    target.tagFlowBottom = finder.castView(view, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    view = finder.findRequiredView(source, R.id.tagFlowTop, "field 'tagFlowTop'");
    target.tagFlowTop = finder.castView(view, R.id.tagFlowTop, "field 'tagFlowTop'");
    // The tvSave view is looked up only to attach its listener and is not stored on the target.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tagFlowBottom = null;
    target.tagFlowTop = null;
  }
}
