/*
 * Binds SelectStuActivity's views. It finds the tagFlowBottom and tagFlowTop tag layouts by id,
 * casts them into the target's fields, and sends taps on tvSave to target.onClick through a
 * debouncing listener. unbind nulls both layout fields but leaves the tvSave listener attached, so
 * the target must not use those fields after unbinding.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectStuActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.task.add.SelectStuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    target.tagFlowBottom = (TagFlowLayout) finder.castView(view, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    view = finder.findRequiredView(source, R.id.tagFlowTop, "field 'tagFlowTop'");
    target.tagFlowTop = (TagFlowLayout) finder.castView(view, R.id.tagFlowTop, "field 'tagFlowTop'");
    // tvSave is looked up only to attach the click handler; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tagFlowBottom = null;
    target.tagFlowTop = null;
  }
}
