/*
 * Binds the six view fields of a PaperShareAdapter.ViewHolder from a shared-paper row and nulls
 * them on unbind. Each field is filled by a required lookup of its id in the source, followed by a
 * cast to the field's type.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class PaperShareAdapter$ViewHolder$$ViewBinder<T extends PaperShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view of the wrong type, makes bind fail with the quoted field
        // description, so the row layout must hold all six ids with matching view types.
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvPaperName, "field 'tvPaperName'");
        target.tvPaperName = finder.castView(view, R.id.tvPaperName, "field 'tvPaperName'");
        view = finder.findRequiredView(source, R.id.tvQuestionMsg, "field 'tvQuestionMsg'");
        target.tvQuestionMsg = finder.castView(view, R.id.tvQuestionMsg, "field 'tvQuestionMsg'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.llDetail, "field 'llDetail'");
        view = finder.findRequiredView(source, R.id.llUse, "field 'llUse'");
        target.llUse = finder.castView(view, R.id.llUse, "field 'llUse'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind sets, so after unbind the holder keeps no row views.
        target.tvUserName = null;
        target.tvPaperName = null;
        target.tvQuestionMsg = null;
        target.tvDate = null;
        target.llDetail = null;
        target.llUse = null;
    }
}
