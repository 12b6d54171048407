/*
 * Connects PaperEditActivity's annotated fields and click method to its layout. bind looks up each
 * required view by id and casts it into the matching field, then attaches one debouncing listener
 * to each of the six clickable ids. All six listeners forward to target.onClick, which switches on
 * the view id. unbind clears the nine view fields so the activity stops holding them.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;

public class PaperEditActivity$$ViewBinder<T extends PaperEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is fetched with findRequiredView, so a layout without one of these ids fails
     * here. The description string, such as "field 'tvPaperName'", names the missing member in
     * that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvPaperName, "field 'tvPaperName'");
        target.tvPaperName = finder.castView(view, R.id.tvPaperName, "field 'tvPaperName'");
        view = finder.findRequiredView(source, R.id.tvPaperType, "field 'tvPaperType'");
        target.tvPaperType = finder.castView(view, R.id.tvPaperType, "field 'tvPaperType'");
        view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
        target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
        view = finder.findRequiredView(source, R.id.tvPaperDesc, "field 'tvPaperDesc'");
        target.tvPaperDesc = finder.castView(view, R.id.tvPaperDesc, "field 'tvPaperDesc'");
        view = finder.findRequiredView(source, R.id.tvPaperPdf, "field 'tvPaperPdf'");
        target.tvPaperPdf = finder.castView(view, R.id.tvPaperPdf, "field 'tvPaperPdf'");
        view = finder.findRequiredView(source, R.id.cbShare, "field 'cbShare'");
        target.cbShare = finder.castView(view, R.id.cbShare, "field 'cbShare'");
        view = finder.findRequiredView(source, R.id.tvFolder, "field 'tvFolder'");
        target.tvFolder = finder.castView(view, R.id.tvFolder, "field 'tvFolder'");
        view = finder.findRequiredView(source, R.id.llFileContainer, "field 'llFileContainer'");
        target.llFileContainer = finder.castView(view, R.id.llFileContainer, "field 'llFileContainer'");
        view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
        target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
        // The same target.onClick receives the view that was clicked, so all six buttons share one
        // handler and are told apart only by view.getId().
        view = finder.findRequiredView(source, R.id.tvStep1, "method 'onClick'");
        // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap on a step
        // or publish button starts a single activity or request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvStep2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvStep3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvPublish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShowGroup, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShowStu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the view fields are nulled; the click listeners stay on the views, and the activity's
     * data fields such as infoAll and the two lists are left untouched.
     */
    @Override public void unbind(T target) {
        target.tvPaperName = null;
        target.tvPaperType = null;
        target.tvSubjectName = null;
        target.tvPaperDesc = null;
        target.tvPaperPdf = null;
        target.cbShare = null;
        target.tvFolder = null;
        target.llFileContainer = null;
        target.llFile = null;
    }
}
