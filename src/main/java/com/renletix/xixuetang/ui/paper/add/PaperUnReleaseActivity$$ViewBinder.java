/*
 * Binds PaperUnReleaseActivity's annotated fields and its click handler to the views of its
 * layout. bind looks up each required id in source, casts it to the field's type and stores it on
 * the target. It then gives the three paper-source entries a debouncing listener that forwards to
 * target.onClick. unbind clears the stored view references.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.R;

public class PaperUnReleaseActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.paper.add.PaperUnReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method for the error raised when the id is missing
    // from the layout.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = (View) finder.findRequiredView(source, R.id.llPaper, "field 'llPaper'");
    target.llPaper = (LinearLayout) finder.castView(view, R.id.llPaper, "field 'llPaper'");
    view = (View) finder.findRequiredView(source, R.id.tvQuestionPaper, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvJyeooPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSchoolPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay on their views.
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.llPaper = null;
  }
}
