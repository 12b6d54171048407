/*
 * Binds the activity's only bound view, the question container, by id; a layout without it fails
 * when bound.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class ExamShowActivity$$ViewBinder<T extends ExamShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
    target.llExam = finder.castView(view, R.id.llExam, "field 'llExam'");
  }

  @Override public void unbind(T target) {
    target.llExam = null;
  }
}
