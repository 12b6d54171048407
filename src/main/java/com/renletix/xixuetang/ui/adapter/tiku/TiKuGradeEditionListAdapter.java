/*
 * The TiKu grades, each opening to the textbook editions used in it; the edition tapped last and
 * its grade are what TiKuEditionActivity returns.
 */
package com.renletix.xixuetang.ui.adapter.tiku;

import android.content.Context;

import com.renletix.xixuetang.model.tiku.TiKuEdition;
import com.renletix.xixuetang.model.tiku.TiKuGrade;
import com.renletix.xixuetang.ui.adapter.SelectableExpandableAdapter;

import java.util.List;

public class TiKuGradeEditionListAdapter extends SelectableExpandableAdapter<TiKuGrade, TiKuEdition> {

    public TiKuGradeEditionListAdapter(Context context, List<TiKuGrade> data) {
        super(context, data);
    }

    public TiKuGrade getSelectedGrade() {
        return selectedGroup();
    }

    public TiKuEdition getSelectedEdition() {
        return selectedChild();
    }

    @Override
    protected List<TiKuEdition> childrenOf(TiKuGrade group) {
        return group.getEditionList();
    }

    @Override
    protected String groupName(TiKuGrade group) {
        return group.getName();
    }

    @Override
    protected String childName(TiKuEdition child) {
        return child.getName();
    }
}
