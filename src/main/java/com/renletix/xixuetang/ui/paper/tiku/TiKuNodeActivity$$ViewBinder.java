/*
 * Wires TiKuNodeActivity's annotated fields and click handler to the inflated layout. bind looks
 * up each id, casts it into the matching field, and routes clicks on llCenter, llLeft and llRight
 * to the single onClick, which switches on the view id. findRequiredView throws when an id is
 * absent from the layout, naming the field or method in the message. The debouncing listeners drop
 * a click that follows another too quickly. unbind clears only the fields.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class TiKuNodeActivity$$ViewBinder<T extends TiKuNodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.imgArrow, "field 'imgArrow'");
    // llCenter is both a stored field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onClick'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llLeft and llRight are never stored; only their click listener is set.
    view = finder.findRequiredView(source, R.id.llLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the field references are cleared.
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imgArrow = null;
    target.llCenter = null;
  }
}
