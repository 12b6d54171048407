/*
 * Fills a CourseAdapter row holder. bind looks up the course name, score, download, up and watch
 * views in the row and casts each into its field, failing if any id is missing. unbind clears all
 * five fields so the holder drops its references to the row.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class CourseAdapter$ViewHolder$$ViewBinder<T extends CourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvDownload, "field 'tvDownload'");
    target.tvDownload = finder.castView(view, R.id.tvDownload, "field 'tvDownload'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvWatch, "field 'tvWatch'");
    target.tvWatch = finder.castView(view, R.id.tvWatch, "field 'tvWatch'");
  }

  /**
   * Every field bound above is cleared here, so a newly bound field needs a matching line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.tvCourseName = null;
    target.tvScore = null;
    target.tvDownload = null;
    target.tvUp = null;
    target.tvWatch = null;
  }
}
