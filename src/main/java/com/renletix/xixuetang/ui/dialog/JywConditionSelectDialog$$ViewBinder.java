/*
 * Wires the condition dialog to its layout. Each of the four grids is found by id, cast to
 * GridLayout and assigned to the target, and tvSave clicks reach target.onClick through
 * ButterKnife's DebouncingOnClickListener, which ignores a second click that comes too soon after
 * the first. unbind sets the grid fields to null.
 */
package com.renletix.xixuetang.ui.dialog;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class JywConditionSelectDialog$$ViewBinder<T extends JywConditionSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.glType, "field 'glType'");
    target.glType = finder.castView(view, R.id.glType, "field 'glType'");
    view = finder.findRequiredView(source, R.id.glDiff, "field 'glDiff'");
    target.glDiff = finder.castView(view, R.id.glDiff, "field 'glDiff'");
    view = finder.findRequiredView(source, R.id.glClass, "field 'glClass'");
    target.glClass = finder.castView(view, R.id.glClass, "field 'glClass'");
    view = finder.findRequiredView(source, R.id.glSource, "field 'glSource'");
    target.glSource = finder.castView(view, R.id.glSource, "field 'glSource'");
    // The description names the handler method and appears in the error raised when tvSave is
    // absent.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The save button's listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.glType = null;
    target.glDiff = null;
    target.glClass = null;
    target.glSource = null;
  }
}
