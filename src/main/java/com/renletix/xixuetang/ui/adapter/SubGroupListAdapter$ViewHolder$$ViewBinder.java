/*
 * Binds the five views of SubGroupListAdapter.ViewHolder, three labels and two tappable layouts,
 * by id, and nulls them on unbind.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class SubGroupListAdapter$ViewHolder$$ViewBinder<T extends SubGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found as required and cast to its field's type; a missing id or wrong type stops
   * binding with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.tvMemberName, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tvMemberName, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.llMember, "field 'llMember'");
    target.llMember = finder.castView(view, R.id.llMember, "field 'llMember'");
    view = finder.findRequiredView(source, R.id.llError, "field 'llError'");
    target.llError = finder.castView(view, R.id.llError, "field 'llError'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  /**
   * Clearing the fields means the holder keeps no reference to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.tvMemberName = null;
    target.llMember = null;
    target.llError = null;
    target.tvScore = null;
  }
}
