/*
 * Connects SelectTeacherGroupActivity to its layout. It looks up the two tag clouds and the key
 * box by id and stores them in the activity's fields. The save and search buttons both call the
 * activity's onClick, which tells them apart by view id.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectTeacherGroupActivity$$ViewBinder<T extends SelectTeacherGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if an id is missing from the layout, so a renamed id or
    // field must change in both places.
    view = finder.findRequiredView(source, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    target.tagFlowBottom = finder.castView(view, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    view = finder.findRequiredView(source, R.id.tagFlowTop, "field 'tagFlowTop'");
    target.tagFlowTop = finder.castView(view, R.id.tagFlowTop, "field 'tagFlowTop'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // DebouncingOnClickListener ignores a repeat click in quick succession, so a fast double tap
    // does not save or search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tagFlowBottom = null;
    target.tagFlowTop = null;
    target.etKey = null;
  }
}
