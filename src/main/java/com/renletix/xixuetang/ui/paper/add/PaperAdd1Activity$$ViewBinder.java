/*
 * Binds PaperAdd1Activity's annotated fields to views in its layout and routes the clear, save and
 * browse buttons to its single onClick.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class PaperAdd1Activity$$ViewBinder<T extends PaperAdd1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given description, when the id is missing from the
    // layout, so every bound id must exist in activity_paper_add1.
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.etDesc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.etDesc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.etPdf, "field 'etPdf'");
    target.etPdf = finder.castView(view, R.id.etPdf, "field 'etPdf'");
    view = finder.findRequiredView(source, R.id.cbShare, "field 'cbShare'");
    target.cbShare = finder.castView(view, R.id.cbShare, "field 'cbShare'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.imgPdfClear, "field 'imgPdfClear' and method 'onClick'");
    target.imgPdfClear = finder.castView(view, R.id.imgPdfClear, "field 'imgPdfClear'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spType, "field 'spType'");
    target.spType = finder.castView(view, R.id.spType, "field 'spType'");
    view = finder.findRequiredView(source, R.id.spFolder, "field 'spFolder'");
    target.spFolder = finder.castView(view, R.id.spFolder, "field 'spFolder'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPdfBrowser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etTitle = null;
    target.etDesc = null;
    target.etPdf = null;
    target.cbShare = null;
    target.tvSubjectName = null;
    target.imgPdfClear = null;
    target.spType = null;
    target.spFolder = null;
  }
}
