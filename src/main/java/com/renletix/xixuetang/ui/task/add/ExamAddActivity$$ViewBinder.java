/*
 * Binds ExamAddActivity to its layout: it looks up the four view fields by id and wires fourteen
 * clickable ids, all routed to the single onClick switch in the activity. Each lookup uses
 * findRequiredView, so a layout lacking any of these ids fails at bind time rather than later.
 * Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps, so one
 * quick double tap on Save or an add button is handled once. unbind clears only the field
 * references; the click listeners stay on the views.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class ExamAddActivity$$ViewBinder<T extends ExamAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found by id, then cast to its declared type; the third argument names the
    // field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
    target.llExam = finder.castView(view, R.id.llExam, "field 'llExam'");
    view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
    target.lin_rich_bar_text_size = finder.castView(view, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
    view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size_divider, "field 'lin_rich_bar_text_size_divider'");
    // The divider field is typed as plain View, so it is assigned without a cast.
    target.lin_rich_bar_text_size_divider = view;
    view = finder.findRequiredView(source, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
    target.mEtEditDiaryContent = finder.castView(view, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
    // Every button shares onClick, which dispatches on the view id, so adding a button here also
    // needs a matching case there.
    view = finder.findRequiredView(source, R.id.tvAddChoose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddOther, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_bold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_strike_through, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_bullet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_list_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_color, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_insert_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_underline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_default_text_size, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_increase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_decrease, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the four bound fields so the activity does not hold onto its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.llExam = null;
    target.lin_rich_bar_text_size = null;
    target.lin_rich_bar_text_size_divider = null;
    target.mEtEditDiaryContent = null;
  }
}
