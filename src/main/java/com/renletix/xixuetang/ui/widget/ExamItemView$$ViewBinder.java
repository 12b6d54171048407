/*
 * ButterKnife binder for ExamItemView that finds every annotated view, stores it in its field and
 * attaches a debouncing click listener to each view named in @OnClick. Every listener forwards to
 * the single onClick method, which switches on the view id. unbind clears all the field
 * references.
 */
package com.renletix.xixuetang.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class ExamItemView$$ViewBinder<T extends ExamItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The number label is display-only, so it gets a field but no listener.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // Each of the six choice labels forwards to onClick, which sends it to onSelectClick to flip
    // its tag and rebuild the result. The debouncing listener stops a double tap in the same frame
    // from flipping the selection twice.
    view = finder.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'onClick'");
    target.tvA = finder.castView(view, R.id.tvA, "field 'tvA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'onClick'");
    target.tvB = finder.castView(view, R.id.tvB, "field 'tvB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'onClick'");
    target.tvC = finder.castView(view, R.id.tvC, "field 'tvC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'onClick'");
    target.tvD = finder.castView(view, R.id.tvD, "field 'tvD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvE, "field 'tvE' and method 'onClick'");
    target.tvE = finder.castView(view, R.id.tvE, "field 'tvE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvF, "field 'tvF' and method 'onClick'");
    target.tvF = finder.castView(view, R.id.tvF, "field 'tvF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The notice label has no listener; initData only changes its visibility for type 2 items.
    view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
    // The add button forwards to onClick, which raises the option count by one up to 6.
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remove button forwards to onClick, which lowers the option count by one down to 2.
    view = finder.findRequiredView(source, R.id.ivRemove, "field 'ivRemove' and method 'onClick'");
    target.ivRemove = finder.castView(view, R.id.ivRemove, "field 'ivRemove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button forwards to onClick, which asks the listener to remove this item view.
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear-file button forwards to onClick, which empties the result file and hides the
    // button again.
    view = finder.findRequiredView(source, R.id.ivCleanFile, "field 'ivCleanFile' and method 'onClick'");
    target.ivCleanFile = finder.castView(view, R.id.ivCleanFile, "field 'ivCleanFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the read-only view, tvFile here only shows the file name and gets no listener.
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
    // The browser, pen and picture buttons each forward to onClick, which hands this view to the
    // matching IExamItemListener callback.
    view = finder.findRequiredView(source, R.id.tvBrowser, "field 'tvBrowser' and method 'onClick'");
    target.tvBrowser = finder.castView(view, R.id.tvBrowser, "field 'tvBrowser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPen, "field 'tvPen' and method 'onClick'");
    target.tvPen = finder.castView(view, R.id.tvPen, "field 'tvPen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPicture, "field 'tvPicture' and method 'onClick'");
    target.tvPicture = finder.castView(view, R.id.tvPicture, "field 'tvPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields does not detach the listeners already set on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvNotice = null;
    target.ivAdd = null;
    target.ivRemove = null;
    target.ivCancel = null;
    target.ivCleanFile = null;
    target.tvFile = null;
    target.tvBrowser = null;
    target.tvPen = null;
    target.tvPicture = null;
  }
}
