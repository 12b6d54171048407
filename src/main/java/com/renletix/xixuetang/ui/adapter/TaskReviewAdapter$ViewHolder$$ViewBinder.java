/*
 * Fills the eight fields of TaskReviewAdapter.ViewHolder from a review row. Each required id is
 * looked up, and a missing id fails with the quoted field description. The view is then cast to
 * the field's type. unbind clears the same eight fields so the holder drops its view references.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.widget.RoundImageView2;

public class TaskReviewAdapter$ViewHolder$$ViewBinder<T extends TaskReviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // imgPhoto must be a RoundImageView2 in the layout, because castView converts it to the
        // field's type.
        view = finder.findRequiredView(source, R.id.imgPhoto, "field 'photo'");
        target.photo = finder.castView(view, R.id.imgPhoto, "field 'photo'");
        view = finder.findRequiredView(source, R.id.txtStuName, "field 'stuName'");
        target.stuName = finder.castView(view, R.id.txtStuName, "field 'stuName'");
        // Field names drop the txt prefix of their ids, so txtDownloadCount fills downloadCount
        // and txtWarchCount fills warchCount, as the descriptions record.
        view = finder.findRequiredView(source, R.id.txtDownloadCount, "field 'downloadCount'");
        target.downloadCount = finder.castView(view, R.id.txtDownloadCount, "field 'downloadCount'");
        view = finder.findRequiredView(source, R.id.txtWarchCount, "field 'warchCount'");
        target.warchCount = finder.castView(view, R.id.txtWarchCount, "field 'warchCount'");
        view = finder.findRequiredView(source, R.id.btnDetaile, "field 'detaile'");
        target.detaile = finder.castView(view, R.id.btnDetaile, "field 'detaile'");
        view = finder.findRequiredView(source, R.id.txtCostTime, "field 'txtCostTime'");
        target.txtCostTime = finder.castView(view, R.id.txtCostTime, "field 'txtCostTime'");
        view = finder.findRequiredView(source, R.id.cbStu, "field 'cbStu'");
        target.cbStu = finder.castView(view, R.id.cbStu, "field 'cbStu'");
        view = finder.findRequiredView(source, R.id.txtGroupName, "field 'txtGroupName'");
        target.txtGroupName = finder.castView(view, R.id.txtGroupName, "field 'txtGroupName'");
    }

    /**
     * After unbind every holder field reads null, so the holder cannot be used by getView again
     * until it is bound anew.
     */
    @Override
    public void unbind(T target) {
        target.photo = null;
        target.stuName = null;
        target.downloadCount = null;
        target.warchCount = null;
        target.detaile = null;
        target.txtCostTime = null;
        target.cbStu = null;
        target.txtGroupName = null;
    }
}
