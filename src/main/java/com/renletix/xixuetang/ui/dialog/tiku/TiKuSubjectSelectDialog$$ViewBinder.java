/*
 * Binds glGradeType and glSubject of TiKuSubjectSelectDialog by id and sends taps on tvSave,
 * through a debouncing listener, to its onClick. findRequiredView fails on a missing view, so the
 * layout must contain all three ids.
 */
package com.renletix.xixuetang.ui.dialog.tiku;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class TiKuSubjectSelectDialog$$ViewBinder<T extends TiKuSubjectSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.glGradeType, "field 'glGradeType'");
    target.glGradeType = finder.castView(view, R.id.glGradeType, "field 'glGradeType'");
    view = finder.findRequiredView(source, R.id.glSubject, "field 'glSubject'");
    target.glSubject = finder.castView(view, R.id.glSubject, "field 'glSubject'");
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
    // Unbinding nulls only the two grid fields; the save button listener stays attached.
    target.glGradeType = null;
    target.glSubject = null;
  }
}
