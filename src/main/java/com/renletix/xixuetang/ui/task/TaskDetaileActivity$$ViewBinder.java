/*
 * Connects TaskDetaileActivity's annotated fields and its click handler to the views of its
 * layout. bind looks up each view by id in source, casts it to the field's type and stores it on
 * the target. It then attaches click listeners to the four header rows, and unbind clears the
 * field references again.
 */
package com.renletix.xixuetang.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class TaskDetaileActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.task.TaskDetaileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by findRequiredView followed by castView. The quoted text names the field
   * or method, so a missing view or a wrong type can be reported against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view id absent from the layout makes findRequiredView fail, so every bound id here must
    // exist in activity_task_detaile.
    view = finder.findRequiredView(source, R.id.txtTaskName, "field 'txtTaskName'");
    target.txtTaskName = finder.castView(view, R.id.txtTaskName, "field 'txtTaskName'");
    view = finder.findRequiredView(source, R.id.txtSubjectName, "field 'txtSubjectName'");
    target.txtSubjectName = finder.castView(view, R.id.txtSubjectName, "field 'txtSubjectName'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtGroupAndUser, "field 'txtGroupAndUser'");
    target.txtGroupAndUser = finder.castView(view, R.id.txtGroupAndUser, "field 'txtGroupAndUser'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llGroupAndUser, "field 'llGroupAndUser'");
    target.llGroupAndUser = finder.castView(view, R.id.llGroupAndUser, "field 'llGroupAndUser'");
    view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.llResource, "field 'llResource'");
    target.llResource = finder.castView(view, R.id.llResource, "field 'llResource'");
    view = finder.findRequiredView(source, R.id.txtGroup, "field 'txtGroup'");
    target.txtGroup = finder.castView(view, R.id.txtGroup, "field 'txtGroup'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.imgGroupAndUser, "field 'imgGroupAndUser'");
    target.imgGroupAndUser = finder.castView(view, R.id.imgGroupAndUser, "field 'imgGroupAndUser'");
    view = finder.findRequiredView(source, R.id.imgCourse, "field 'imgCourse'");
    target.imgCourse = finder.castView(view, R.id.imgCourse, "field 'imgCourse'");
    view = finder.findRequiredView(source, R.id.imgResource, "field 'imgResource'");
    target.imgResource = finder.castView(view, R.id.imgResource, "field 'imgResource'");
    view = finder.findRequiredView(source, R.id.llTaskResource, "field 'llTaskResource'");
    target.llTaskResource = finder.castView(view, R.id.llTaskResource, "field 'llTaskResource'");
    view = finder.findRequiredView(source, R.id.llTaskCourse, "field 'llTaskCourse'");
    target.llTaskCourse = finder.castView(view, R.id.llTaskCourse, "field 'llTaskCourse'");
    // The four header rows each get their own DebouncingOnClickListener, and all of them forward
    // to the same target.onClick. That method tells the rows apart by view id, so an id added here
    // also needs a case there.
    view = finder.findRequiredView(source, R.id.llGroupClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is the callback DebouncingOnClickListener runs for a click it accepts. It hands
      // the clicked view on unchanged.
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContentClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCourseClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llResourceClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fifteen view fields are set back to null here. The click listeners attached in bind
   * stay on their views, and target.onClick is not detached.
   */
  @Override public void unbind(T target) {
    target.txtTaskName = null;
    target.txtSubjectName = null;
    target.txtDate = null;
    target.txtGroupAndUser = null;
    target.llContent = null;
    target.llGroupAndUser = null;
    target.llCourse = null;
    target.llResource = null;
    target.txtGroup = null;
    target.imgContent = null;
    target.imgGroupAndUser = null;
    target.imgCourse = null;
    target.imgResource = null;
    target.llTaskResource = null;
    target.llTaskCourse = null;
  }
}
