/*
 * Lists the subjects of the chosen TiKu phase by name; tapping one hands it to
 * TiKuSubjectActivity.toCart, which opens that subject's cart.
 */
package com.renletix.xixuetang.ui.adapter.tiku;

import android.content.Context;

import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.adapter.NameListAdapter;
import com.renletix.xixuetang.ui.paper.tiku.TiKuSubjectActivity;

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
        ((TiKuSubjectActivity) context).toCart(item);
    }
}
