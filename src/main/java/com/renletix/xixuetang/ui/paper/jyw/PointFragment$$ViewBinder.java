/*
 * Finds the required container view in PointFragment's layout and stores it in its field, and
 * unbind sets that field back to null. No listeners are attached, since the fragment declares no
 * click handlers.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class PointFragment$$ViewBinder<T extends PointFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
    }
}
