/*
 * Connects TaskAdd3Activity to its layout for ButterKnife. bind looks up each required view by id,
 * casts it, and stores it in the matching field of the target. Clicks on the seven action views
 * all go to the target's single onClick, which branches on the view id. unbind sets the view
 * fields back to null.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the same binder serve TaskAdd3Activity or any subclass of it.
 */
public class TaskAdd3Activity$$ViewBinder<T extends TaskAdd3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the layout lacks this id; every
    // view here is mandatory.
    view = finder.findRequiredView(source, R.id.editEnd, "field 'editEnd'");
    target.editEnd = (EditText) finder.castView(view, R.id.editEnd, "field 'editEnd'");
    view = finder.findRequiredView(source, R.id.editStart, "field 'editStart'");
    target.editStart = (EditText) finder.castView(view, R.id.editStart, "field 'editStart'");
    view = finder.findRequiredView(source, R.id.tagGroup, "field 'tagGroup'");
    target.tagGroup = (TagFlowLayout) finder.castView(view, R.id.tagGroup, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.tagStu, "field 'tagStu'");
    target.tagStu = (TagFlowLayout) finder.castView(view, R.id.tagStu, "field 'tagStu'");
    view = finder.findRequiredView(source, R.id.tvDataGroup, "field 'tvDataGroup'");
    target.tvDataGroup = (TextView) finder.castView(view, R.id.tvDataGroup, "field 'tvDataGroup'");
    view = finder.findRequiredView(source, R.id.tvDataStu, "field 'tvDataStu'");
    target.tvDataStu = (TextView) finder.castView(view, R.id.tvDataStu, "field 'tvDataStu'");
    view = finder.findRequiredView(source, R.id.llTea, "field 'llTea'");
    target.llTea = (LinearLayout) finder.castView(view, R.id.llTea, "field 'llTea'");
    view = finder.findRequiredView(source, R.id.llMyGroup, "field 'llMyGroup'");
    target.llMyGroup = (LinearLayout) finder.castView(view, R.id.llMyGroup, "field 'llMyGroup'");
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = (LinearLayout) finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.llStu, "field 'llStu'");
    target.llStu = (LinearLayout) finder.castView(view, R.id.llStu, "field 'llStu'");
    view = finder.findRequiredView(source, R.id.tagTeaGroup, "field 'tagTeaGroup'");
    target.tagTeaGroup = (TagFlowLayout) finder.castView(view, R.id.tagTeaGroup, "field 'tagTeaGroup'");
    view = finder.findRequiredView(source, R.id.tvDataTea, "field 'tvDataTea'");
    target.tvDataTea = (TextView) finder.castView(view, R.id.tvDataTea, "field 'tvDataTea'");
    view = finder.findRequiredView(source, R.id.switchAgent, "field 'switchAgent'");
    target.switchAgent = (Switch) finder.castView(view, R.id.switchAgent, "field 'switchAgent'");
    view = finder.findRequiredView(source, R.id.switchMyGroup, "field 'switchMyGroup'");
    target.switchMyGroup = (Switch) finder.castView(view, R.id.switchMyGroup, "field 'switchMyGroup'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // The debouncing listener ignores a repeat tap that comes before the first tap's click has
    // been handled. This keeps a quick double tap on save from starting two posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewEnd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewStart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectGroup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectStu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectDefaultGroup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectTea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editEnd = null;
    target.editStart = null;
    target.tagGroup = null;
    target.tagStu = null;
    target.tvDataGroup = null;
    target.tvDataStu = null;
    target.llTea = null;
    target.llMyGroup = null;
    target.llGroup = null;
    target.llStu = null;
    target.tagTeaGroup = null;
    target.tvDataTea = null;
    target.switchAgent = null;
    target.switchMyGroup = null;
  }
}
