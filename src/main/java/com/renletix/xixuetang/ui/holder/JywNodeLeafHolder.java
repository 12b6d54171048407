/*
 * Draws a leaf of the tree: the same row as JywNodeHolder, with the expand icon hidden because a leaf
 * has no children to open.
 */
package com.renletix.xixuetang.ui.holder;

import android.content.Context;
import android.view.View;

import com.renletix.xixuetang.model.Chapter;
import com.unnamed.b.atv.model.TreeNode;

public class JywNodeLeafHolder extends JywNodeHolder {

    public JywNodeLeafHolder(Context context, JywHolderOnClickListener listener) {
        super(context, listener);
    }

    @Override
    public View createNodeView(TreeNode node, Chapter value) {
        View view = super.createNodeView(node, value);
        imgIcon.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void toggle(boolean active) {
    }
}
