/*
 * Links the activity's six annotated view fields to their layout ids and sends clicks on the
 * search icon and the select button to the activity's onClick. findRequiredView throws if a view
 * is missing from the layout, so every id must exist in the inflated layout. Each click goes
 * through a DebouncingOnClickListener, which ignores a second click that arrives before the first
 * one has been handled. unbind clears the view fields but not the click listeners.
 */
package com.renletix.xixuetang.ui.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.R;

public class PaperGroupStuListActivity$$ViewBinder<T extends PaperGroupStuListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: the view is looked up, then cast to the field's declared
        // type, and the string names the field in any error.
        view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
        target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
        target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
        view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
        target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
        view = finder.findRequiredView(source, R.id.llStuNames, "field 'llStuNames'");
        target.llStuNames = finder.castView(view, R.id.llStuNames, "field 'llStuNames'");
        view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
        // Both buttons share one onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, so the activity must not touch these views later.
        target.ptrlistView = null;
        target.llEmpty = null;
        target.pageTv = null;
        target.etKey = null;
        target.llStuNames = null;
        target.tvTip = null;
    }
}
