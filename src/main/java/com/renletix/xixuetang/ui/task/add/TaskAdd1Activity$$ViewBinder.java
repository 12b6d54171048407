/*
 * Wires TaskAdd1Activity to its layout through ButterKnife. bind finds each required view in
 * source, casts it to the field's type and stores it on target. It then gives the save button and
 * eleven toolbar buttons click listeners that all forward to target.onClick, which branches on the
 * view id. unbind clears only the view fields and leaves the listeners on the views.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.widget.RichEditor;

public class TaskAdd1Activity$$ViewBinder<T extends com.renletix.xixuetang.ui.task.add.TaskAdd1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description, such as "field 'etTitle'", when source
   * lacks the id. Binding therefore stops at the first missing view, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = (TextView) finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
    target.lin_rich_bar_text_size = (LinearLayout) finder.castView(view, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
    view = finder.findRequiredView(source, R.id.lin_rich_bar_text_size_divider, "field 'lin_rich_bar_text_size_divider'");
    // No cast is needed because the field is declared as a plain View.
    target.lin_rich_bar_text_size_divider = view;
    view = finder.findRequiredView(source, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
    // The field name differs from the view id; the description names the field so a failure points
    // at mEtEditDiaryContent.
    target.mEtEditDiaryContent = (RichEditor) finder.castView(view, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // DebouncingOnClickListener suppresses clicks that arrive in rapid succession and passes the
    // rest on through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through unchanged, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_bold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_strike_through, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_bullet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_list_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_color, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_insert_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_underline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_default_text_size, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_increase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rich_bar_text_size_decrease, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the five view fields so the activity no longer holds its views. Click listeners set in
   * bind are not removed, and fields such as fontSize and id are left as they are.
   */
  @Override public void unbind(T target) {
    target.etTitle = null;
    target.tvSubjectName = null;
    target.lin_rich_bar_text_size = null;
    target.lin_rich_bar_text_size_divider = null;
    target.mEtEditDiaryContent = null;
  }
}
