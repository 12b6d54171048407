package com.renletix.xixuetang.ui.score;

import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

/**
 * Binds SelectLessonActivity's views by id into its fields and sends clicks on tvScore to its
 * onClick method; unbind clears those fields again. A required view that is missing from the
 * layout makes binding fail instead of leaving a field null.
 */
public class SelectLessonActivity$$ViewBinder<T extends SelectLessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gvClass, "field 'gvClass'");
    target.gvClass = finder.castView(view, R.id.gvClass, "field 'gvClass'");
    view = finder.findRequiredView(source, R.id.spGrade, "field 'spGrade'");
    target.spGrade = finder.castView(view, R.id.spGrade, "field 'spGrade'");
    view = finder.findRequiredView(source, R.id.spLesson, "field 'spLesson'");
    target.spLesson = finder.castView(view, R.id.spLesson, "field 'spLesson'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // tvScore is looked up only to attach a listener and is not stored in a field;
    // DebouncingOnClickListener drops rapid repeated clicks before onClick runs.
    view = finder.findRequiredView(source, R.id.tvScore, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the tvScore listener stays attached.
    target.gvClass = null;
    target.spGrade = null;
    target.spLesson = null;
    target.tvDate = null;
  }
}
