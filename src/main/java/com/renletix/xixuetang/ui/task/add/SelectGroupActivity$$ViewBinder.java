/*
 * Connects SelectGroupActivity's layout to its fields. bind finds tagFlowBottom and tagFlowTop by
 * id and casts them into the target. It also sends tvSave clicks to onClick through a
 * DebouncingOnClickListener that ignores rapid repeats. unbind nulls both tag layouts, while the
 * click listener stays attached.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectGroupActivity$$ViewBinder<T extends SelectGroupActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the bound layout, so all three ids must
    // exist there.
    view = finder.findRequiredView(source, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    target.tagFlowBottom = finder.castView(view, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    view = finder.findRequiredView(source, R.id.tagFlowTop, "field 'tagFlowTop'");
    target.tagFlowTop = finder.castView(view, R.id.tagFlowTop, "field 'tagFlowTop'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tagFlowBottom = null;
    target.tagFlowTop = null;
  }
}
