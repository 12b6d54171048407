/*
 * Binds SelectGradeActivity's four annotated fields to views in its layout and clears those
 * references on unbind.
 */
package com.renletix.xixuetang.ui.paper.question;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class SelectGradeActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.paper.question.SelectGradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout; the quoted field name is used
    // only in that error message.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    // castView checks the found view against the field type, so a layout view of another class
    // fails here rather than later.
    target.ptrlistView = (ListView) finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = (LinearLayout) finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = (HorizontalScrollView) finder.castView(view, R.id.hsv, "field 'hsv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity stops holding view references; the fields read as
    // null after unbind.
    target.ptrlistView = null;
    target.llEmpty = null;
    target.hsvContainer = null;
    target.hsv = null;
  }
}
