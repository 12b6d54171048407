/*
 * Fills the six view fields of a GroupAdapter.ViewHolder from a row and clears them again. bind
 * looks up each id in the source through the Finder and casts the result into the matching field.
 * unbind sets the same fields back to null, so the holder no longer keeps the row's views.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class GroupAdapter$ViewHolder$$ViewBinder<T extends GroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // id bound here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName'");
        // castView converts the found view to the field's type and reports the same field
        // description when the view is of another type.
        target.tvGroupName = finder.castView(view, R.id.tvGroupName, "field 'tvGroupName'");
        view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
        target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
        view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
        target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
        view = finder.findRequiredView(source, R.id.tvShareCourseCount, "field 'tvShareCourseCount'");
        target.tvShareCourseCount = finder.castView(view, R.id.tvShareCourseCount, "field 'tvShareCourseCount'");
        view = finder.findRequiredView(source, R.id.llMember, "field 'llMember'");
        target.llMember = finder.castView(view, R.id.llMember, "field 'llMember'");
        view = finder.findRequiredView(source, R.id.llSubGroup, "field 'llSubGroup'");
        target.llSubGroup = finder.castView(view, R.id.llSubGroup, "field 'llSubGroup'");
    }

    @Override
    public void unbind(T target) {
        target.tvGroupName = null;
        target.tvTeacherName = null;
        target.tvSubjectName = null;
        target.tvShareCourseCount = null;
        target.llMember = null;
        target.llSubGroup = null;
    }
}
