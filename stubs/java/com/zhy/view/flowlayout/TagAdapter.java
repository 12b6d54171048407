/* Stand-in for the com.zhy flowlayout library, which no registry serves: only the members this app calls. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies one tag view per item of a list to a TagFlowLayout, and keeps the positions that the
 * app marks as selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private Set<Integer> selectedPositions = new HashSet<Integer>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the attached layout's tags from the list as it is now. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuildTags();
        }
    }

    /** Replaces the selection with these positions. */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<Integer>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    /** Replaces the selection with these positions. */
    public void setSelectedList(Set<Integer> positions) {
        selectedPositions = new HashSet<Integer>(positions);
        if (layout != null) {
            layout.applySelection();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    boolean isPositionSelected(int position) {
        return selectedPositions.contains(position);
    }
}
