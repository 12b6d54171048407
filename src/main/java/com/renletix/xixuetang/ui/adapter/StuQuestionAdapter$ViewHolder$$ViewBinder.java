/*
 * Binds the six row views of StuQuestionAdapter.ViewHolder by id, and nulls them again on unbind.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.widget.RoundImageView2;

public class StuQuestionAdapter$ViewHolder$$ViewBinder<T extends StuQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view and then cast to the field's type; the string names
   * the field in the error raised when the id is missing or the type differs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
    view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
    target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
    view = finder.findRequiredView(source, R.id.txtGroupName, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.txtGroupName, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.txtCreateTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.txtCreateTime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.btnDetaile, "field 'detaile'");
    target.detaile = finder.castView(view, R.id.btnDetaile, "field 'detaile'");
    view = finder.findRequiredView(source, R.id.cbStu, "field 'cbStu'");
    target.cbStu = finder.castView(view, R.id.cbStu, "field 'cbStu'");
  }

  /**
   * Nulls every bound field so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.stuName = null;
    target.groupName = null;
    target.createTime = null;
    target.detaile = null;
    target.cbStu = null;
  }
}
