/*
 * Binds gvGroup and tvScoreTeaName to their layout ids. It also sends clicks on tvScore to
 * GroupScoreActivity.onClick through a DebouncingOnClickListener, which ignores a burst of rapid
 * repeat taps, so a quick double tap does not post the scores twice.
 */
package com.renletix.xixuetang.ui.score;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class GroupScoreActivity$$ViewBinder<T extends GroupScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gvGroup, "field 'gvGroup'");
    target.gvGroup = finder.castView(view, R.id.gvGroup, "field 'gvGroup'");
    view = finder.findRequiredView(source, R.id.tvScoreTeaName, "field 'tvScoreTeaName'");
    target.tvScoreTeaName = finder.castView(view, R.id.tvScoreTeaName, "field 'tvScoreTeaName'");
    // The view is looked up only to attach the listener; the text names the method in the error
    // raised if tvScore is missing.
    view = finder.findRequiredView(source, R.id.tvScore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays attached to the tvScore view.
    target.gvGroup = null;
    target.tvScoreTeaName = null;
  }
}
