/*
 * Looks up the container and the edition line in NodeFragment's view and stores them in its
 * fields. Taps on the edition line are forwarded to onViewClick. unbind clears both fields. Both
 * ids are required, so the layout must contain them.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class NodeFragment$$ViewBinder<T extends NodeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.tvEdition, "field 'tvEdition' and method 'onViewClick'");
        target.tvEdition = finder.castView(view, R.id.tvEdition, "field 'tvEdition'");
        // Debounced, so several quick taps open the edition picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.tvEdition = null;
    }
}
