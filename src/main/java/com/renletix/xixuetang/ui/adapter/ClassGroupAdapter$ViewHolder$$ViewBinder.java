/*
 * Fills a ClassGroupAdapter row holder. bind looks up text, spScore and llBg in the inflated row
 * and casts each into its field, failing on any missing id. unbind sets all three back to null so
 * the holder no longer references the row's views.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class ClassGroupAdapter$ViewHolder$$ViewBinder<T extends ClassGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.spScore, "field 'spScore'");
    target.spScore = finder.castView(view, R.id.spScore, "field 'spScore'");
    view = finder.findRequiredView(source, R.id.llBg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.llBg, "field 'llBg'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.spScore = null;
    target.llBg = null;
  }
}
