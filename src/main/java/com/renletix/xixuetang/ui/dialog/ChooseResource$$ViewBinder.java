/*
 * Connects ChooseResource's title, close, three tag-flow panels and submit fields to the views
 * with those ids in the dialog's root, and routes taps on close and submit to the dialog's
 * onClick. Each lookup uses findRequiredView, which fails with the quoted description if the id is
 * missing from the layout. unbind only nulls the fields; the click listeners stay attached to the
 * views.
 */
package com.renletix.xixuetang.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChooseResource$$ViewBinder<T extends com.renletix.xixuetang.ui.dialog.ChooseResource> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a rapid double tap on close calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tagFlowLeft, "field 'tagFlowLeft'");
    target.tagFlowLeft = finder.castView(view, R.id.tagFlowLeft, "field 'tagFlowLeft'");
    view = finder.findRequiredView(source, R.id.tagFlowRight, "field 'tagFlowRight'");
    target.tagFlowRight = finder.castView(view, R.id.tagFlowRight, "field 'tagFlowRight'");
    view = finder.findRequiredView(source, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    target.tagFlowBottom = finder.castView(view, R.id.tagFlowBottom, "field 'tagFlowBottom'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Same debounced routing for submit; there onClick calls the listener and dismisses, so a
    // second pass would report the picks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; choosed and the adapters are left as they are.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.close = null;
    target.tagFlowLeft = null;
    target.tagFlowRight = null;
    target.tagFlowBottom = null;
    target.submit = null;
  }
}
