/*
 * Base of the two-level pickers of the question banks (edition -> book, grade -> edition): groups
 * open to show their children, and tapping a child marks it as the one chosen (a second tap elsewhere
 * moves the mark). The screens read the choice back when the title-bar action is tapped.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.List;

public abstract class SelectableExpandableAdapter<G, C> extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /** The caller's list, refreshed in place. */
    private List<G> groups;
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public SelectableExpandableAdapter(Context context, List<G> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    protected abstract List<C> childrenOf(G group);

    protected abstract String groupName(G group);

    protected abstract String childName(C child);

    /** The group of the chosen child, or null before a choice. */
    protected G selectedGroup() {
        return selectedGroup < 0 || selectedGroup >= groups.size() ? null : groups.get(selectedGroup);
    }

    /** The chosen child, or null before a choice. */
    protected C selectedChild() {
        G group = selectedGroup();
        return group == null ? null : getChild(selectedGroup, selectedChild);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = childrenOf(groups.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return childrenOf(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groupName(groups.get(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView tv = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        tv.setText(childName(getChild(groupPosition, childPosition)));
        tv.setChecked(groupPosition == selectedGroup && childPosition == selectedChild);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGroup = groupPosition;
                selectedChild = childPosition;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
