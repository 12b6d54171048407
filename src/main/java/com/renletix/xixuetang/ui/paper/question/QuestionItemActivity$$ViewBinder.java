/*
 * Binds QuestionItemActivity's ptrlistView, llEmpty and pageTv fields: bind finds each view by id
 * in the source, failing if one is absent, and casts it into the field's type; unbind sets all
 * three fields back to null so the views are no longer referenced.
 */
package com.renletix.xixuetang.ui.paper.question;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class QuestionItemActivity$$ViewBinder<T extends QuestionItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
  }

  @Override
  public void unbind(T target) {
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
