/*
 * Wires FormPaperActivity to its layout for ButterKnife: bind looks up each required view by id,
 * casts it into the matching activity field, and for the clickable ids attaches a debouncing
 * listener that forwards to the activity's single onClick. Fields and listeners are set up in one
 * pass, so the activity can use its fields only after bind has run. unbind nulls every field it
 * set and leaves the listeners in place.
 */
package com.renletix.xixuetang.ui.paper.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

/**
 * T is bounded by FormPaperActivity so the binder can assign its package-visible fields directly.
 */
public class FormPaperActivity$$ViewBinder<T extends FormPaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each view is cast into its field and, where needed, given a click
    // listener before the variable moves on.
    View view;
    // The description string only feeds ButterKnife's error message when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etDescription, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.etDescription, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.spFolder, "field 'spFolder'");
    target.spFolder = finder.castView(view, R.id.spFolder, "field 'spFolder'");
    view = finder.findRequiredView(source, R.id.listViewXz, "field 'listViewXz'");
    target.listViewXz = finder.castView(view, R.id.listViewXz, "field 'listViewXz'");
    view = finder.findRequiredView(source, R.id.listViewTk, "field 'listViewTk'");
    target.listViewTk = finder.castView(view, R.id.listViewTk, "field 'listViewTk'");
    view = finder.findRequiredView(source, R.id.listViewPd, "field 'listViewPd'");
    target.listViewPd = finder.castView(view, R.id.listViewPd, "field 'listViewPd'");
    view = finder.findRequiredView(source, R.id.listViewQt, "field 'listViewQt'");
    target.listViewQt = finder.castView(view, R.id.listViewQt, "field 'listViewQt'");
    // The four toggle labels are both fields and click targets, so each is stored first and then
    // given a listener.
    view = finder.findRequiredView(source, R.id.tvXzShow, "field 'tvXzShow' and method 'onClick'");
    target.tvXzShow = finder.castView(view, R.id.tvXzShow, "field 'tvXzShow'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener filters rapid repeated clicks before forwarding; every
          // listener here forwards to the same onClick, which switches on the view id.
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvTkShow, "field 'tvTkShow' and method 'onClick'");
    target.tvTkShow = finder.castView(view, R.id.tvTkShow, "field 'tvTkShow'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvPdShow, "field 'tvPdShow' and method 'onClick'");
    target.tvPdShow = finder.castView(view, R.id.tvPdShow, "field 'tvPdShow'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvQtShow, "field 'tvQtShow' and method 'onClick'");
    target.tvQtShow = finder.castView(view, R.id.tvQtShow, "field 'tvQtShow'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // Count labels, section layouts and score fields have no click handler, so they are only
    // looked up and cast.
    view = finder.findRequiredView(source, R.id.tvXzCount, "field 'tvXzCount'");
    target.tvXzCount = finder.castView(view, R.id.tvXzCount, "field 'tvXzCount'");
    view = finder.findRequiredView(source, R.id.tvTkCount, "field 'tvTkCount'");
    target.tvTkCount = finder.castView(view, R.id.tvTkCount, "field 'tvTkCount'");
    view = finder.findRequiredView(source, R.id.tvPdCount, "field 'tvPdCount'");
    target.tvPdCount = finder.castView(view, R.id.tvPdCount, "field 'tvPdCount'");
    view = finder.findRequiredView(source, R.id.tvQtCount, "field 'tvQtCount'");
    target.tvQtCount = finder.castView(view, R.id.tvQtCount, "field 'tvQtCount'");
    view = finder.findRequiredView(source, R.id.llXz, "field 'llXz'");
    target.llXz = finder.castView(view, R.id.llXz, "field 'llXz'");
    view = finder.findRequiredView(source, R.id.llTk, "field 'llTk'");
    target.llTk = finder.castView(view, R.id.llTk, "field 'llTk'");
    view = finder.findRequiredView(source, R.id.llPd, "field 'llPd'");
    target.llPd = finder.castView(view, R.id.llPd, "field 'llPd'");
    view = finder.findRequiredView(source, R.id.llQt, "field 'llQt'");
    target.llQt = finder.castView(view, R.id.llQt, "field 'llQt'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.etXzScore, "field 'etXzScore'");
    target.etXzScore = finder.castView(view, R.id.etXzScore, "field 'etXzScore'");
    view = finder.findRequiredView(source, R.id.etTkScore, "field 'etTkScore'");
    target.etTkScore = finder.castView(view, R.id.etTkScore, "field 'etTkScore'");
    view = finder.findRequiredView(source, R.id.etPdScore, "field 'etPdScore'");
    target.etPdScore = finder.castView(view, R.id.etPdScore, "field 'etPdScore'");
    view = finder.findRequiredView(source, R.id.etQtScore, "field 'etQtScore'");
    target.etQtScore = finder.castView(view, R.id.etQtScore, "field 'etQtScore'");
    // tvQuestion, tvSave and the four batch-score buttons are click targets with no field, so only
    // a listener is attached.
    view = finder.findRequiredView(source, R.id.tvQuestion, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvXzScore, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvTkScore, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvPdScore, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvQtScore, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Drops the references to the views so the activity no longer holds them; listeners already set
   * on the views are not removed.
   */
  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etDesc = null;
    target.spFolder = null;
    target.listViewXz = null;
    target.listViewTk = null;
    target.listViewPd = null;
    target.listViewQt = null;
    target.tvXzShow = null;
    target.tvTkShow = null;
    target.tvPdShow = null;
    target.tvQtShow = null;
    target.tvXzCount = null;
    target.tvTkCount = null;
    target.tvPdCount = null;
    target.tvQtCount = null;
    target.llXz = null;
    target.llTk = null;
    target.llPd = null;
    target.llQt = null;
    target.llEmpty = null;
    target.etXzScore = null;
    target.etTkScore = null;
    target.etPdScore = null;
    target.etQtScore = null;
  }
}
