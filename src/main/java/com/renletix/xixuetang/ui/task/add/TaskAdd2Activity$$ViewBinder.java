/*
 * Connects TaskAdd2Activity to its views: bind looks up each annotated id in source, casts it into
 * the matching field, and attaches a listener to each of the six buttons. All six listeners
 * forward to the one onClick, which tells them apart by view id. findRequiredView fails when an id
 * is missing, and its description string names the field or method involved.
 */
package com.renletix.xixuetang.ui.task.add;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the same binder fill in any subclass of the activity.
 */
public class TaskAdd2Activity$$ViewBinder<T extends TaskAdd2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagCourse, "field 'tagCourse'");
    target.tagCourse = finder.castView(view, R.id.tagCourse, "field 'tagCourse'");
    view = finder.findRequiredView(source, R.id.tagResource, "field 'tagResource'");
    target.tagResource = finder.castView(view, R.id.tagResource, "field 'tagResource'");
    view = finder.findRequiredView(source, R.id.tvDataCourse, "field 'tvDataCourse'");
    target.tvDataCourse = finder.castView(view, R.id.tvDataCourse, "field 'tvDataCourse'");
    view = finder.findRequiredView(source, R.id.tvDataResource, "field 'tvDataResource'");
    target.tvDataResource = finder.castView(view, R.id.tvDataResource, "field 'tvDataResource'");
    view = finder.findRequiredView(source, R.id.tvDataExam, "field 'tvDataExam'");
    target.tvDataExam = finder.castView(view, R.id.tvDataExam, "field 'tvDataExam'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps a quick double tap on tvSave from sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCourse, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCourse2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvResource, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvResource2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExam, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tagCourse = null;
    target.tagResource = null;
    target.tvDataCourse = null;
    target.tvDataResource = null;
    target.tvDataExam = null;
  }
}
