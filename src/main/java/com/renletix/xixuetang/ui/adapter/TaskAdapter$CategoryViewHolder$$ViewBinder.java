/*
 * Looks up the required tvName view in a header row and assigns it to the holder as a TextView;
 * unbind clears the field so the holder drops that view.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class TaskAdapter$CategoryViewHolder$$ViewBinder<T extends TaskAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {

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
