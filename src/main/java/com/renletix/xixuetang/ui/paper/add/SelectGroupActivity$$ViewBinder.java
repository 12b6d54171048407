/*
 * Binds SelectGroupActivity's two tag layouts to their views and routes the save button's clicks,
 * through a debouncing listener, to target.onClick. unbind clears only the two layout fields, and
 * the save button's listener stays attached.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectGroupActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.paper.add.SelectGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    target.tagFlowBottom = (TagFlowLayout) finder.castView(view, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    view = (View) finder.findRequiredView(source, R.id.tagFlowTop, "field 'tagFlowTop'");
    target.tagFlowTop = (TagFlowLayout) finder.castView(view, R.id.tagFlowTop, "field 'tagFlowTop'");
    // The save button is looked up only to attach the listener, so no field holds it.
    view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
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
