/*
 * Connects TiKuSubjectActivity's view fields to the views in its layout and sends clicks on five
 * of them to the activity's single onClick method. Each findRequiredView call throws if the id is
 * absent, naming the field and, where one is bound, the method in its message, and castView
 * converts the view to the field's type. Every click listener is a DebouncingOnClickListener;
 * these share one enabled flag, so after one click is handled, further clicks on any of these
 * views are ignored until the main thread's next pass, and a quick double tap does not run onClick
 * twice.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class TiKuSubjectActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.paper.tiku.TiKuSubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.imgArrow, "field 'imgArrow'");
    // onClick sends this id to onLeftClicked.
    view = finder.findRequiredView(source, R.id.llLeft, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.llLeft, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // onClick uses this id to open or close the phase dropdown.
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onClick'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llSchool, "field 'llSchool'");
    target.llSchool = finder.castView(view, R.id.llSchool, "field 'llSchool'");
    // The high, middle and primary rows each choose their phase through onClick and then reload
    // the title and subjects.
    view = finder.findRequiredView(source, R.id.llHigh, "field 'llHigh' and method 'onClick'");
    target.llHigh = finder.castView(view, R.id.llHigh, "field 'llHigh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Bound both as a field and to onClick, while the other two phase labels, tvMiddle and
    // tvPrimary below, are bound as fields only.
    view = finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh' and method 'onClick'");
    target.tvHigh = finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llMiddle, "field 'llMiddle' and method 'onClick'");
    target.llMiddle = finder.castView(view, R.id.llMiddle, "field 'llMiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMiddle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.tvMiddle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.llPrimary, "field 'llPrimary' and method 'onClick'");
    target.llPrimary = finder.castView(view, R.id.llPrimary, "field 'llPrimary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrimary, "field 'tvPrimary'");
    target.tvPrimary = finder.castView(view, R.id.tvPrimary, "field 'tvPrimary'");
    // initData sets the adapter on this field, so it must be bound before initData runs.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Sets each field back to null so the activity stops holding its views; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgArrow = null;
    target.llLeft = null;
    target.llCenter = null;
    target.llSchool = null;
    target.llHigh = null;
    target.tvHigh = null;
    target.llMiddle = null;
    target.tvMiddle = null;
    target.llPrimary = null;
    target.tvPrimary = null;
    target.listView = null;
  }
}
