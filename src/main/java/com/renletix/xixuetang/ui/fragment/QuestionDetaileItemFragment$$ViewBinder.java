/*
 * Wires QuestionDetaileItemFragment to its layout. bind looks up each annotated id in the source
 * view, casts it to the field's type and stores it in the target. It also attaches click listeners
 * that forward to target.onClick for the six ids listed in the fragment's @OnClick. unbind clears
 * every view field, but the listeners stay on the views. The description strings only label each
 * lookup, naming the field or method that needs the view, for the error raised when a required
 * view is absent.
 */
package com.renletix.xixuetang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class QuestionDetaileItemFragment$$ViewBinder<T extends QuestionDetaileItemFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners capture it. A single local view is reused for
   * every lookup, so each listener goes on the view found just before it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView demands that the id be present in source, so a layout missing any of these
    // ids fails the whole bind.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'userName'");
    target.userName = finder.castView(view, R.id.txtUserName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.txtQuestionTime, "field 'questionTime'");
    target.questionTime = finder.castView(view, R.id.txtQuestionTime, "field 'questionTime'");
    view = finder.findRequiredView(source, R.id.txtContent, "field 'content'");
    target.content = finder.castView(view, R.id.txtContent, "field 'content'");
    view = finder.findRequiredView(source, R.id.txtRContent, "field 'rContent'");
    target.rContent = finder.castView(view, R.id.txtRContent, "field 'rContent'");
    view = finder.findRequiredView(source, R.id.uploadFile, "field 'uploadFile'");
    target.uploadFile = finder.castView(view, R.id.uploadFile, "field 'uploadFile'");
    view = finder.findRequiredView(source, R.id.lineButton, "field 'lineButton'");
    target.lineButton = finder.castView(view, R.id.lineButton, "field 'lineButton'");
    // lineReplyFile is both a field and a click target, so one lookup serves both and its
    // description names both.
    view = finder.findRequiredView(source, R.id.lineReplyFile, "field 'lineReplyFile' and method 'onClick'");
    target.lineReplyFile = finder.castView(view, R.id.lineReplyFile, "field 'lineReplyFile'");
    // DebouncingOnClickListener filters rapid repeat clicks; doClick then passes the clicked view
    // on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewRFile, "field 'viewRFile'");
    // viewRFile is declared as a plain View, so it is stored without a cast.
    target.viewRFile = view;
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.llRContentClick, "field 'llRContentClick' and method 'onClick'");
    target.llRContentClick = finder.castView(view, R.id.llRContentClick, "field 'llRContentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRContent, "field 'llRContent'");
    target.llRContent = finder.castView(view, R.id.llRContent, "field 'llRContent'");
    view = finder.findRequiredView(source, R.id.viewRContent, "field 'viewRContent'");
    target.viewRContent = view;
    view = finder.findRequiredView(source, R.id.lineReplyFile2, "field 'lineReplyFile2'");
    target.lineReplyFile2 = finder.castView(view, R.id.lineReplyFile2, "field 'lineReplyFile2'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.imgFile, "field 'imgFile'");
    target.imgFile = finder.castView(view, R.id.imgFile, "field 'imgFile'");
    view = finder.findRequiredView(source, R.id.imgRContent, "field 'imgRContent'");
    target.imgRContent = finder.castView(view, R.id.imgRContent, "field 'imgRContent'");
    view = finder.findRequiredView(source, R.id.imgRFile, "field 'imgRFile'");
    target.imgRFile = finder.castView(view, R.id.imgRFile, "field 'imgRFile'");
    view = finder.findRequiredView(source, R.id.llReplyContent, "field 'llReplyContent'");
    target.llReplyContent = finder.castView(view, R.id.llReplyContent, "field 'llReplyContent'");
    view = finder.findRequiredView(source, R.id.llQuestionFile, "field 'llQuestionFile'");
    target.llQuestionFile = finder.castView(view, R.id.llQuestionFile, "field 'llQuestionFile'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // upload and reply have no field; they are looked up only to carry a listener.
    view = finder.findRequiredView(source, R.id.upload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llContentClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFileClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this call the fragment must not touch these views, since every field is null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.userName = null;
    target.questionTime = null;
    target.content = null;
    target.rContent = null;
    target.uploadFile = null;
    target.lineButton = null;
    target.lineReplyFile = null;
    target.viewRFile = null;
    target.llContent = null;
    target.llFile = null;
    target.llRContentClick = null;
    target.llRContent = null;
    target.viewRContent = null;
    target.lineReplyFile2 = null;
    target.imgContent = null;
    target.imgFile = null;
    target.imgRContent = null;
    target.imgRFile = null;
    target.llReplyContent = null;
    target.llQuestionFile = null;
    target.llReplyFile = null;
  }
}
