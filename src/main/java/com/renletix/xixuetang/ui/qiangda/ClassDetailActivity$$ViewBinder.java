/*
 * Connects ClassDetailActivity's annotated fields and its onClick handler to views found in the
 * given source. bind looks up each required view by id, casts it into the matching field, and
 * installs click listeners that all forward to target.onClick; unbind clears the fields again.
 * btnRefresh is both a field and a click target. llRandom, llAnswer, llTimer and llTimerDown are
 * click targets only, so they get no fields.
 */
package com.renletix.xixuetang.ui.qiangda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

/**
 * The type parameter T lets the same binder serve subclasses of the activity.
 */
public class ClassDetailActivity$$ViewBinder<T extends ClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvStartAnswer, "field 'tvStartAnswer'");
    target.tvStartAnswer = finder.castView(view, R.id.tvStartAnswer, "field 'tvStartAnswer'");
    view = finder.findRequiredView(source, R.id.tvShowText, "field 'tvShowText'");
    target.tvShowText = finder.castView(view, R.id.tvShowText, "field 'tvShowText'");
    view = finder.findRequiredView(source, R.id.tvShowTime, "field 'tvShowTime'");
    target.tvShowTime = finder.castView(view, R.id.tvShowTime, "field 'tvShowTime'");
    view = finder.findRequiredView(source, R.id.tvShowTime2, "field 'tvShowTime2'");
    target.tvShowTime2 = finder.castView(view, R.id.tvShowTime2, "field 'tvShowTime2'");
    view = finder.findRequiredView(source, R.id.imgStart, "field 'imgStart'");
    target.imgStart = finder.castView(view, R.id.imgStart, "field 'imgStart'");
    view = finder.findRequiredView(source, R.id.imgStartTimer, "field 'imgStartTimer'");
    target.imgStartTimer = finder.castView(view, R.id.imgStartTimer, "field 'imgStartTimer'");
    view = finder.findRequiredView(source, R.id.imgStartTimerDown, "field 'imgStartTimerDown'");
    target.imgStartTimerDown = finder.castView(view, R.id.imgStartTimerDown, "field 'imgStartTimerDown'");
    view = finder.findRequiredView(source, R.id.tvStartTimer, "field 'tvStartTimer'");
    target.tvStartTimer = finder.castView(view, R.id.tvStartTimer, "field 'tvStartTimer'");
    view = finder.findRequiredView(source, R.id.tvStartTimerDown, "field 'tvStartTimerDown'");
    target.tvStartTimerDown = finder.castView(view, R.id.tvStartTimerDown, "field 'tvStartTimerDown'");
    // btnRefresh is looked up once for both uses, so the description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = finder.castView(view, R.id.btnRefresh, "field 'btnRefresh'");
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, making a rapid
    // double tap less likely to start and stop a tool at once. Every listener passes the view to
    // the single onClick switch, which dispatches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llShowRefresh, "field 'llShowRefresh'");
    target.llShowRefresh = finder.castView(view, R.id.llShowRefresh, "field 'llShowRefresh'");
    // Click-only binding: the layout is looked up just to attach a listener, and the local view
    // variable is reused for each one.
    view = finder.findRequiredView(source, R.id.llRandom, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llAnswer, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llTimer, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llTimerDown, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the activity no longer holds views; the click listeners remain on
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.tvStartAnswer = null;
    target.tvShowText = null;
    target.tvShowTime = null;
    target.tvShowTime2 = null;
    target.imgStart = null;
    target.imgStartTimer = null;
    target.imgStartTimerDown = null;
    target.tvStartTimer = null;
    target.tvStartTimerDown = null;
    target.btnRefresh = null;
    target.llShowRefresh = null;
  }
}
