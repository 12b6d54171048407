/*
 * Binds the number and count labels and the chip container of SubGroupErrorListAdapter.ViewHolder
 * by id, and nulls them on unbind.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class SubGroupErrorListAdapter$ViewHolder$$ViewBinder<T extends SubGroupErrorListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the row layout and match its field's type, or binding fails with a
   * message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvCount = null;
    target.hsvContainer = null;
  }
}
