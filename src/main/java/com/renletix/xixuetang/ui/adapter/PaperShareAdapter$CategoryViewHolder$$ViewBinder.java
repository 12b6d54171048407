/*
 * Binds the single tvName header view of a PaperShareAdapter.CategoryViewHolder and clears it on
 * unbind. A row without that id makes bind fail with the quoted field description.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class PaperShareAdapter$CategoryViewHolder$$ViewBinder<T extends PaperShareAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
    }
}
