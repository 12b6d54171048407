/*
 * ButterKnife binder for ExamItemShowView that finds each annotated view in the inflated layout
 * and stores it in the matching field. It also routes tvFile clicks to the view's onClick. unbind
 * clears the field references.
 */
package com.renletix.xixuetang.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class ExamItemShowView$$ViewBinder<T extends ExamItemShowView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id; the text argument names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvA, "field 'tvA'");
    target.tvA = finder.castView(view, R.id.tvA, "field 'tvA'");
    view = finder.findRequiredView(source, R.id.tvB, "field 'tvB'");
    target.tvB = finder.castView(view, R.id.tvB, "field 'tvB'");
    view = finder.findRequiredView(source, R.id.tvC, "field 'tvC'");
    target.tvC = finder.castView(view, R.id.tvC, "field 'tvC'");
    view = finder.findRequiredView(source, R.id.tvD, "field 'tvD'");
    target.tvD = finder.castView(view, R.id.tvD, "field 'tvD'");
    view = finder.findRequiredView(source, R.id.tvE, "field 'tvE'");
    target.tvE = finder.castView(view, R.id.tvE, "field 'tvE'");
    view = finder.findRequiredView(source, R.id.tvF, "field 'tvF'");
    target.tvF = finder.castView(view, R.id.tvF, "field 'tvF'");
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile' and method 'onClick'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    // Only tvFile gets a listener here; the debouncing listener drops a second click that arrives
    // within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing fields does not remove the click listener already set on tvFile.
    target.tvNumber = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvFile = null;
  }
}
