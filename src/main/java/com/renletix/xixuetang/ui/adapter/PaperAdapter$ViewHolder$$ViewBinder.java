/*
 * Binds the nine view fields of a PaperAdapter.ViewHolder from a paper row. Each field is found by
 * id in the source through the Finder and cast to the field's type. unbind nulls all nine, so the
 * holder drops its views.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class PaperAdapter$ViewHolder$$ViewBinder<T extends PaperAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: if the row layout lacks any of these ids, bind fails with that
        // field's quoted description, and later fields stay unset.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
        target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
        view = finder.findRequiredView(source, R.id.tvCopy, "field 'tvCopy'");
        target.tvCopy = finder.castView(view, R.id.tvCopy, "field 'tvCopy'");
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.tvModify, "field 'tvModify'");
        target.tvModify = finder.castView(view, R.id.tvModify, "field 'tvModify'");
        // These three fields are LinearLayout, and castView reports the field description if the
        // view found under the id is another type.
        view = finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.llDetail, "field 'llDetail'");
        view = finder.findRequiredView(source, R.id.llAnswer, "field 'llAnswer'");
        target.llAnswer = finder.castView(view, R.id.llAnswer, "field 'llAnswer'");
        view = finder.findRequiredView(source, R.id.llShowGroup, "field 'llShowGroup'");
        target.llShowGroup = finder.castView(view, R.id.llShowGroup, "field 'llShowGroup'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the set of fields that bind fills; a field bound above but not cleared
        // here would keep its view after unbind.
        target.tvName = null;
        target.tvDate = null;
        target.tvGroup = null;
        target.tvCopy = null;
        target.tvCancel = null;
        target.tvModify = null;
        target.llDetail = null;
        target.llAnswer = null;
        target.llShowGroup = null;
    }
}
