/*
 * Fills every field of TaskAdapter.ViewHolder from a task row. For each id the finder returns the
 * view, or fails with the quoted field description if the layout lacks that id. castView then
 * converts the view to the field's declared type. unbind sets all thirteen fields back to null.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class TaskAdapter$ViewHolder$$ViewBinder<T extends TaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One reused local holds each looked-up view between the lookup and the cast-and-assign
        // step.
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvResourceFile, "field 'tvResourceFile'");
        target.tvResourceFile = finder.castView(view, R.id.tvResourceFile, "field 'tvResourceFile'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
        target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
        // The four label text views are bound as well; getView works only with the layouts around
        // them, setting listeners and visibility.
        view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
        target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
        view = finder.findRequiredView(source, R.id.tvShowReview, "field 'tvShowReview'");
        target.tvShowReview = finder.castView(view, R.id.tvShowReview, "field 'tvShowReview'");
        view = finder.findRequiredView(source, R.id.tvExam, "field 'tvExam'");
        target.tvExam = finder.castView(view, R.id.tvExam, "field 'tvExam'");
        // The sections are bound as LinearLayout because getView attaches click listeners to them
        // and toggles the visibility of the exam section.
        view = finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.llDetail, "field 'llDetail'");
        view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
        target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
        view = finder.findRequiredView(source, R.id.llShowReview, "field 'llShowReview'");
        target.llShowReview = finder.castView(view, R.id.llShowReview, "field 'llShowReview'");
        view = finder.findRequiredView(source, R.id.llExam, "field 'llExam'");
        target.llExam = finder.castView(view, R.id.llExam, "field 'llExam'");
        // viewExam is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.viewExam, "field 'viewExam'");
        target.viewExam = view;
    }

    /**
     * Clearing the fields drops the holder's references to the row's views; any read of a field
     * after unbind gives null.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvResourceFile = null;
        target.tvDate = null;
        target.tvGroup = null;
        target.tvDetail = null;
        target.tvQuestion = null;
        target.tvShowReview = null;
        target.tvExam = null;
        target.llDetail = null;
        target.llQuestion = null;
        target.llShowReview = null;
        target.llExam = null;
        target.viewExam = null;
    }
}
