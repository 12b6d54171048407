/*
 * Fills and clears the ViewHolder fields of PaperStuListAdapter's rows. ButterKnife.bind in the
 * holder's constructor finds this binder by its class name.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class PaperStuListAdapter$ViewHolder$$ViewBinder<T extends PaperStuListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name when the layout lacks an id, and castView
    // converts the found view to the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.imgUser, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.cbStu, "field 'cbStu'");
    target.cbStu = finder.castView(view, R.id.cbStu, "field 'cbStu'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.imgUser = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvScore = null;
    target.cbStu = null;
  }
}
