/*
 * Draws a leaf of the tree: the same row as SchNodeHolder, with the expand icon hidden because a leaf
 * has no children to open.
 */
package com.renletix.xixuetang.ui.holder;

import android.content.Context;
import android.view.View;

import com.renletix.xixuetang.model.TreeData;
import com.unnamed.b.atv.model.TreeNode;

public class SchNodeLeafHolder extends SchNodeHolder {

    public SchNodeLeafHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, TreeData value) {
        View view = super.createNodeView(node, value);
        imgIcon.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void toggle(boolean active) {
    }
}
