/*
 * Fills the tvName field of a PaperAdapter.CategoryViewHolder from a header row and nulls it on
 * unbind. The lookup fails with the field description when the row lacks that id.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class PaperAdapter$CategoryViewHolder$$ViewBinder<T extends PaperAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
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
