/*
 * Wires JywNodeActivity's bound fields and its click handler to views in its layout. bind looks up
 * each id with findRequiredView, which fails when the view is missing, then casts the view into
 * its field. Three tappable views all call the one onClick method, which tells them apart by id.
 * unbind clears only the fields.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class JywNodeActivity$$ViewBinder<T extends JywNodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.imgArrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onClick'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llLeft and llRight have no field; they are looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.llLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imgArrow = null;
    target.llCenter = null;
  }
}
