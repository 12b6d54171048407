/*
 * Wires JywSubjectActivity's views. Each required view is looked up by id in the source, cast, and
 * stored in the matching field. Clickable views get a listener that forwards to the activity's
 * single onClick method, which then branches on the view id. findRequiredView fails when an id is
 * absent from the inflated layout, so the layout must contain every id used here. unbind clears
 * the view fields once the activity no longer needs them.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

/**
 * Typed on any subclass of the activity, so the same wiring also serves subclasses.
 */
public class JywSubjectActivity$$ViewBinder<T extends JywSubjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
        target.imgArrow = finder.castView(view, R.id.imgArrow, "field 'imgArrow'");
        // The description string names both the field and the handler, so a missing-view error
        // says which binding needed the view.
        view = finder.findRequiredView(source, R.id.llLeft, "field 'llLeft' and method 'onClick'");
        target.llLeft = finder.castView(view, R.id.llLeft, "field 'llLeft'");
        // DebouncingOnClickListener ignores further debounced clicks until the main thread has
        // handled the current one, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onClick'");
        target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llSchool is bound as a field only; it gets no listener, and its visibility is toggled by
        // the activity.
        view = finder.findRequiredView(source, R.id.llSchool, "field 'llSchool'");
        target.llSchool = finder.castView(view, R.id.llSchool, "field 'llSchool'");
        view = finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh' and method 'onClick'");
        target.tvHigh = finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMiddle, "field 'tvMiddle' and method 'onClick'");
        target.tvMiddle = finder.castView(view, R.id.tvMiddle, "field 'tvMiddle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvPrimary, "field 'tvPrimary' and method 'onClick'");
        target.tvPrimary = finder.castView(view, R.id.tvPrimary, "field 'tvPrimary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // llRight is bound for its click only: the activity has no field for it, so it is looked
        // up and given a listener but not stored.
        view = finder.findRequiredView(source, R.id.llRight, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.imgArrow = null;
        target.llLeft = null;
        target.llCenter = null;
        target.llSchool = null;
        target.tvHigh = null;
        target.tvMiddle = null;
        target.tvPrimary = null;
        target.listView = null;
    }
}
