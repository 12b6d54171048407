/*
 * Lists the grades of the school question bank by name; SelectGradeActivity's item listener
 * handles the tap.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;

import com.renletix.xixuetang.model.ClassInfo;

import java.util.List;

public class GradeListAdapter extends NameListAdapter<ClassInfo> {

    public GradeListAdapter(Context context, List<ClassInfo> data) {
        super(context, data, false);
    }

    @Override
    protected String nameOf(ClassInfo item) {
        return item.getName();
    }
}
