/*
 * Attaches ReviewDetaileItemFragment's annotated fields and click handler to the views of its
 * inflated layout. bind looks up each id with findRequiredView, which fails with the given field
 * or method description if the layout lacks that id. It then casts the view into the matching
 * field. Both header rows get a DebouncingOnClickListener that forwards to target.onClick, so
 * rapid repeat taps are dropped. unbind clears only the view fields; the click listeners stay on
 * the views.
 */
package com.renletix.xixuetang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class ReviewDetaileItemFragment$$ViewBinder<T extends ReviewDetaileItemFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view given to ButterKnife.bind; every lookup searches inside it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // Both clickable rows share one handler, and onClick tells them apart by view id, so a new
    // clickable id also needs a case there.
    view = finder.findRequiredView(source, R.id.llFileClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContentClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the view references once the view is torn down; the fragment must
   * not touch them afterwards.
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
