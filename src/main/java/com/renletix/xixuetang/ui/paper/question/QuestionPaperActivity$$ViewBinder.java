/*
 * Satisfies ButterKnife's ViewBinder for QuestionPaperActivity with empty bind and unbind, as it
 * binds no views.
 */
package com.renletix.xixuetang.ui.paper.question;

import butterknife.ButterKnife;

public class QuestionPaperActivity$$ViewBinder<T extends com.renletix.xixuetang.ui.paper.question.QuestionPaperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override
  public void unbind(T target) {
  }
}
