/*
 * Fills an ExamItemAdapter row holder. bind looks up the number, result mark, answer, correct
 * answer and both file link views in the row and casts each into its field, failing if any id is
 * missing.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class ExamItemAdapter$ViewHolder$$ViewBinder<T extends ExamItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvResultFile, "field 'tvResultFile'");
    target.tvResultFile = finder.castView(view, R.id.tvResultFile, "field 'tvResultFile'");
    view = finder.findRequiredView(source, R.id.tvStuResultFile, "field 'tvStuResultFile'");
    target.tvStuResultFile = finder.castView(view, R.id.tvStuResultFile, "field 'tvStuResultFile'");
  }

  /**
   * Clears all six fields so the holder stops referencing the row's views. Any field added to bind
   * needs its own line here too.
   */
  @Override public void unbind(T target) {
    target.tvNo = null;
    target.tvResult = null;
    target.tvAnswer = null;
    target.tvRight = null;
    target.tvResultFile = null;
    target.tvStuResultFile = null;
  }
}
