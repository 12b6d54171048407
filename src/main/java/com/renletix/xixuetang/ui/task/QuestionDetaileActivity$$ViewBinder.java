/*
 * Connects the fields and click handler of QuestionDetaileActivity to its layout. bind looks up
 * each view by id in the given source, casts it to the field's declared type and stores it on the
 * target. For six ids it also installs a debounced listener that forwards the click to
 * target.onClick, which then switches on the view id. unbind clears the same fields so the
 * activity no longer holds its views; the listeners stay attached to the views themselves.
 */
package com.renletix.xixuetang.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

/**
 * The type bound on T lets one binder serve QuestionDetaileActivity and any subclass of it.
 */
public class QuestionDetaileActivity$$ViewBinder<T extends QuestionDetaileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail, and the text passed with
   * it names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps, a find and then a cast. The id is passed again so that a cast
    // error can name the view.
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
    // lineReplyFile is both stored in a field and used as a click source, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.lineReplyFile, "field 'lineReplyFile' and method 'onClick'");
    target.lineReplyFile = finder.castView(view, R.id.lineReplyFile, "field 'lineReplyFile'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewRFile, "field 'viewRFile'");
    // viewRFile and viewRContent are declared as plain View, so they are assigned without a cast.
    target.viewRFile = view;
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    // llRContentClick is the second view that is both a field and a click source; its taps toggle
    // llRContent.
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
    view = finder.findRequiredView(source, R.id.llQuestionFile, "field 'llQuestionFile'");
    target.llQuestionFile = finder.castView(view, R.id.llQuestionFile, "field 'llQuestionFile'");
    view = finder.findRequiredView(source, R.id.llReplyContent, "field 'llReplyContent'");
    target.llReplyContent = finder.castView(view, R.id.llReplyContent, "field 'llReplyContent'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // upload, reply, llContentClick and llFileClick get only a listener; no field keeps a
    // reference to them.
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
    // Taps here reach the llContentClick case of onClick, which toggles llContent and imgContent.
    view = finder.findRequiredView(source, R.id.llContentClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps here reach the llFileClick case, which toggles llFile and imgFile.
    view = finder.findRequiredView(source, R.id.llFileClick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind filled. The listeners set in bind are not removed here.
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
    target.llQuestionFile = null;
    target.llReplyContent = null;
    target.llReplyFile = null;
  }
}
