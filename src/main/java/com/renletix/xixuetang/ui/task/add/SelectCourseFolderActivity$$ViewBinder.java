/*
 * Connects the activity's layout to its fields. bind looks up tagFlowBottom and spGrade by id and
 * casts them into the target's fields. It also routes tvSave clicks to onClick through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the two view fields
 * but leaves the click listener in place.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectCourseFolderActivity$$ViewBinder<T extends SelectCourseFolderActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the bound layout, so every id used here
    // must exist.
    view = finder.findRequiredView(source, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    target.tagFlowBottom = finder.castView(view, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    view = finder.findRequiredView(source, R.id.spGrade, "field 'spGrade'");
    target.spGrade = finder.castView(view, R.id.spGrade, "field 'spGrade'");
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
    target.spGrade = null;
  }
}
