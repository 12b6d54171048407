/*
 * Fills the five fields of TaskExamAdapter.ViewHolder from a student row. Several field names
 * differ from their layout ids, such as photo for imgPhoto and detaile for btnDetaile. The quoted
 * description therefore names the field that a failed lookup was meant to fill. unbind clears all
 * five fields.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.widget.RoundImageView2;

public class TaskExamAdapter$ViewHolder$$ViewBinder<T extends TaskExamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // imgPhoto is cast to RoundImageView2, so the layout must declare that view type at this
        // id.
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
        target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
        view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
        target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
        view = finder.findRequiredView(source, R.id.btnDetaile, "field 'detaile'");
        target.detaile = finder.castView(view, R.id.btnDetaile, "field 'detaile'");
        view = finder.findRequiredView(source, R.id.cbStu, "field 'cbStu'");
        target.cbStu = finder.castView(view, R.id.cbStu, "field 'cbStu'");
        view = finder.findRequiredView(source, R.id.txtGroupName, "field 'txtGroupName'");
        target.txtGroupName = finder.castView(view, R.id.txtGroupName, "field 'txtGroupName'");
    }

    @Override
    public void unbind(T target) {
        target.photo = null;
        target.stuName = null;
        target.detaile = null;
        target.cbStu = null;
        target.txtGroupName = null;
    }
}
