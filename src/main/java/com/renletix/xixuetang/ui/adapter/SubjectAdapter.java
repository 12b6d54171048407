/*
 * Lists the Jyw subjects by name; tapping one opens its question cart (JywCartActivity).
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;

import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.paper.jyw.JywCartActivity;

import java.util.List;

public class SubjectAdapter extends NameListAdapter<Subject> {

    public SubjectAdapter(Context context, List<Subject> data) {
        super(context, data, true);
    }

    @Override
    protected String nameOf(Subject item) {
        return item.getName();
    }

    @Override
    protected void onRowClick(Subject item) {
        JywCartActivity.actionStart(context, item);
    }
}
