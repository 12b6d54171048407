/*
 * Binds the subject picker: the level grid and the subject grid are found by id, cast to
 * GridLayout and stored on the target. Clicks on tvSave go through a debouncing listener to
 * target.onClick. unbind clears both grid references but leaves the click listener in place.
 */
package com.renletix.xixuetang.ui.dialog;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class JywSubjectSelectDialog$$ViewBinder<T extends JywSubjectSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.glGradeType, "field 'glGradeType'");
    target.glGradeType = finder.castView(view, R.id.glGradeType, "field 'glGradeType'");
    view = finder.findRequiredView(source, R.id.glSubject, "field 'glSubject'");
    target.glSubject = finder.castView(view, R.id.glSubject, "field 'glSubject'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.glGradeType = null;
    target.glSubject = null;
  }
}
