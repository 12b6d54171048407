/*
 * Fills every view field of a FormPaperItemAdapter.ViewHolder from a row view by id, and clears
 * them all on unbind. Each field goes through findRequiredView and then castView. So a row layout
 * that lacks any of the thirteen ids, or holds a view of the wrong type, fails at bind time with a
 * message naming the field. Nothing is left null to fail later in getView.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class FormPaperItemAdapter$ViewHolder$$ViewBinder<T extends FormPaperItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * The assignments are independent of each other, so their order only decides which missing id is
   * reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ivQuestionFile, "field 'ivQuestionFile'");
    target.ivQuestionFile = finder.castView(view, R.id.ivQuestionFile, "field 'ivQuestionFile'");
    view = finder.findRequiredView(source, R.id.ivQuestionResult, "field 'ivQuestionResult'");
    target.ivQuestionResult = finder.castView(view, R.id.ivQuestionResult, "field 'ivQuestionResult'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    // The cast target is the field's type, so the etScore id must name an EditText in the layout,
    // since getView sets filters and text watchers on it.
    view = finder.findRequiredView(source, R.id.etScore, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.etScore, "field 'etScore'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.tvRemove, "field 'tvRemove'");
    target.tvRemove = finder.castView(view, R.id.tvRemove, "field 'tvRemove'");
    view = finder.findRequiredView(source, R.id.tvContentFile, "field 'tvContentFile'");
    target.tvContentFile = finder.castView(view, R.id.tvContentFile, "field 'tvContentFile'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'");
    target.tvRightFile = finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
    // Both answer-block ids must be LinearLayouts, because getView toggles their visibility and
    // tag through those fields.
    view = finder.findRequiredView(source, R.id.llQuestionResult, "field 'llQuestionResult'");
    target.llQuestionResult = finder.castView(view, R.id.llQuestionResult, "field 'llQuestionResult'");
    view = finder.findRequiredView(source, R.id.llQuestionResultShow, "field 'llQuestionResultShow'");
    target.llQuestionResultShow = finder.castView(view, R.id.llQuestionResultShow, "field 'llQuestionResultShow'");
  }

  /**
   * Nulls all thirteen references so the holder no longer points at the row's views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.ivQuestionFile = null;
    target.ivQuestionResult = null;
    target.tvScore = null;
    target.etScore = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvRemove = null;
    target.tvContentFile = null;
    target.tvRight = null;
    target.tvRightFile = null;
    target.llQuestionResult = null;
    target.llQuestionResultShow = null;
  }
}
