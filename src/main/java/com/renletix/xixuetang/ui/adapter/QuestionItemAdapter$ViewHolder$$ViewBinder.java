/*
 * Connects QuestionItemAdapter's ViewHolder fields to the child views of a question row. bind
 * looks up each of the thirteen ids in the row and stores the cast view, and unbind sets every
 * field back to null. ButterKnife.bind in the holder's constructor finds this class by its name,
 * so the name and package must stay in step with the holder.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class QuestionItemAdapter$ViewHolder$$ViewBinder<T extends QuestionItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. findRequiredView fails, naming the field in its
    // message, if the row lacks an id, so every id here must exist in question_list_item.
    View view;
    // castView converts the found view to the declared field type, such as TextView for tvNumber,
    // and reports a mismatch using the same id and field name.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ivQuestionFile, "field 'ivQuestionFile'");
    target.ivQuestionFile = finder.castView(view, R.id.ivQuestionFile, "field 'ivQuestionFile'");
    view = finder.findRequiredView(source, R.id.ivQuestionResult, "field 'ivQuestionResult'");
    target.ivQuestionResult = finder.castView(view, R.id.ivQuestionResult, "field 'ivQuestionResult'");
    view = finder.findRequiredView(source, R.id.ivQuestionCart, "field 'ivQuestionCart'");
    target.ivQuestionCart = finder.castView(view, R.id.ivQuestionCart, "field 'ivQuestionCart'");
    view = finder.findRequiredView(source, R.id.tvQuestionType, "field 'tvQuestionType'");
    target.tvQuestionType = finder.castView(view, R.id.tvQuestionType, "field 'tvQuestionType'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvDiff, "field 'tvDiff'");
    target.tvDiff = finder.castView(view, R.id.tvDiff, "field 'tvDiff'");
    view = finder.findRequiredView(source, R.id.tvContentFile, "field 'tvContentFile'");
    target.tvContentFile = finder.castView(view, R.id.tvContentFile, "field 'tvContentFile'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'");
    target.tvRightFile = finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
    // llQuestionResult is the panel the adapter shows and hides, and llQuestionResultShow is the
    // view whose click toggles it; both are required even while the panel is collapsed.
    view = finder.findRequiredView(source, R.id.llQuestionResult, "field 'llQuestionResult'");
    target.llQuestionResult = finder.castView(view, R.id.llQuestionResult, "field 'llQuestionResult'");
    view = finder.findRequiredView(source, R.id.llQuestionResultShow, "field 'llQuestionResultShow'");
    target.llQuestionResultShow = finder.castView(view, R.id.llQuestionResultShow, "field 'llQuestionResultShow'");
    view = finder.findRequiredView(source, R.id.llQuestionCart, "field 'llQuestionCart'");
    target.llQuestionCart = finder.castView(view, R.id.llQuestionCart, "field 'llQuestionCart'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder has no views, so it must not be used until it is bound again.
    target.tvNumber = null;
    target.ivQuestionFile = null;
    target.ivQuestionResult = null;
    target.ivQuestionCart = null;
    target.tvQuestionType = null;
    target.tvCount = null;
    target.tvDiff = null;
    target.tvContentFile = null;
    target.tvRight = null;
    target.tvRightFile = null;
    target.llQuestionResult = null;
    target.llQuestionResultShow = null;
    target.llQuestionCart = null;
  }
}
