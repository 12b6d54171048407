/*
 * Connects PaperAdd3Activity to its layout. bind looks up every view the activity uses by resource
 * id, fails if a required one is absent, casts it to the field's type and stores it, so the fields
 * are usable once binding has run. It also routes clicks on the save, picker and date views to the
 * activity's single onClick, which tells them apart by view id. unbind clears the view fields
 * afterwards.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T may be PaperAdd3Activity or any subclass, so the same binding serves both.
 */
public class PaperAdd3Activity$$ViewBinder<T extends PaperAdd3Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so a layout change that drops one
   * of these views fails here at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView uses the description text only to name the field in its error if the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.switchAgent, "field 'switchAgent'");
    target.switchAgent = finder.castView(view, R.id.switchAgent, "field 'switchAgent'");
    view = finder.findRequiredView(source, R.id.switchMyGroup, "field 'switchMyGroup'");
    target.switchMyGroup = finder.castView(view, R.id.switchMyGroup, "field 'switchMyGroup'");
    view = finder.findRequiredView(source, R.id.editEnd, "field 'editEnd'");
    target.editEnd = finder.castView(view, R.id.editEnd, "field 'editEnd'");
    view = finder.findRequiredView(source, R.id.editStart, "field 'editStart'");
    target.editStart = finder.castView(view, R.id.editStart, "field 'editStart'");
    view = finder.findRequiredView(source, R.id.tagGroup, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tagGroup, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.tagStu, "field 'tagStu'");
    target.tagStu = finder.castView(view, R.id.tagStu, "field 'tagStu'");
    view = finder.findRequiredView(source, R.id.tvDataGroup, "field 'tvDataGroup'");
    target.tvDataGroup = finder.castView(view, R.id.tvDataGroup, "field 'tvDataGroup'");
    view = finder.findRequiredView(source, R.id.tvDataStu, "field 'tvDataStu'");
    target.tvDataStu = finder.castView(view, R.id.tvDataStu, "field 'tvDataStu'");
    view = finder.findRequiredView(source, R.id.spDate, "field 'spDate'");
    target.spDate = finder.castView(view, R.id.spDate, "field 'spDate'");
    view = finder.findRequiredView(source, R.id.cbGroupMark, "field 'cbGroupMark'");
    target.cbGroupMark = finder.castView(view, R.id.cbGroupMark, "field 'cbGroupMark'");
    view = finder.findRequiredView(source, R.id.cbStuMark, "field 'cbStuMark'");
    target.cbStuMark = finder.castView(view, R.id.cbStuMark, "field 'cbStuMark'");
    view = finder.findRequiredView(source, R.id.cbSelfMark, "field 'cbSelfMark'");
    target.cbSelfMark = finder.castView(view, R.id.cbSelfMark, "field 'cbSelfMark'");
    view = finder.findRequiredView(source, R.id.llTea, "field 'llTea'");
    target.llTea = finder.castView(view, R.id.llTea, "field 'llTea'");
    view = finder.findRequiredView(source, R.id.llMyGroup, "field 'llMyGroup'");
    target.llMyGroup = finder.castView(view, R.id.llMyGroup, "field 'llMyGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.llStu, "field 'llStu'");
    target.llStu = finder.castView(view, R.id.llStu, "field 'llStu'");
    view = finder.findRequiredView(source, R.id.tagTeaGroup, "field 'tagTeaGroup'");
    target.tagTeaGroup = finder.castView(view, R.id.tagTeaGroup, "field 'tagTeaGroup'");
    view = finder.findRequiredView(source, R.id.tvDataTea, "field 'tvDataTea'");
    target.tvDataTea = finder.castView(view, R.id.tvDataTea, "field 'tvDataTea'");
    // All seven clickable views share one onClick; DebouncingOnClickListener passes a click
    // through to doClick, and onClick then branches on the view id.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewEnd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewStart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectGroup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectStu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectDefaultGroup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectTea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.switchAgent = null;
    target.switchMyGroup = null;
    target.editEnd = null;
    target.editStart = null;
    target.tagGroup = null;
    target.tagStu = null;
    target.tvDataGroup = null;
    target.tvDataStu = null;
    target.spDate = null;
    target.cbGroupMark = null;
    target.cbStuMark = null;
    target.cbSelfMark = null;
    target.llTea = null;
    target.llMyGroup = null;
    target.llGroup = null;
    target.llStu = null;
    target.tagTeaGroup = null;
    target.tvDataTea = null;
  }
}
