/*
 * Looks up the required container view in the inflated layout, casts it and stores it in
 * FileListFragment.containerLayout, reporting the field name if the view is missing or has the
 * wrong type. unbind clears the field again.
 */
package com.renletix.xixuetang.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class FileListFragment$$ViewBinder<T extends FileListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.container, "field \'containerLayout\'");
        target.containerLayout = (LinearLayout) finder.castView(view, R.id.container, "field \'containerLayout\'");
    }

    @Override
    public void unbind(T target) {
        target.containerLayout = null;
    }
}
