/*
 * Binds ReviewDetaileActivity's annotated fields and its click handler to views in the layout.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it in the target. The two header rows llFileClick and llContentClick get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the view fields so the
 * activity stops holding them.
 */
package com.renletix.xixuetang.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class ReviewDetaileActivity$$ViewBinder<T extends ReviewDetaileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'userName'");
    target.userName = finder.castView(view, R.id.txtUserName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.txtReviewTime, "field 'reviewTime'");
    target.reviewTime = finder.castView(view, R.id.txtReviewTime, "field 'reviewTime'");
    view = finder.findRequiredView(source, R.id.txtContent, "field 'content'");
    target.content = finder.castView(view, R.id.txtContent, "field 'content'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.imgFile, "field 'imgFile'");
    target.imgFile = finder.castView(view, R.id.imgFile, "field 'imgFile'");
    view = finder.findRequiredView(source, R.id.llReviewFile, "field 'llReviewFile'");
    target.llReviewFile = finder.castView(view, R.id.llReviewFile, "field 'llReviewFile'");
    // Both header rows share one onClick method, which tells them apart by the id of the view
    // passed as p0.
    view = finder.findRequiredView(source, R.id.llFileClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContentClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.userName = null;
    target.reviewTime = null;
    target.content = null;
    target.llContent = null;
    target.llFile = null;
    target.imgContent = null;
    target.imgFile = null;
    target.llReviewFile = null;
  }
}
