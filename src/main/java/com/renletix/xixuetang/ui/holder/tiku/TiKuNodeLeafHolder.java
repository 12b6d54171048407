/*
 * Draws a leaf of the tree: the same row as TiKuNodeHolder, with the expand icon hidden because a leaf
 * has no children to open.
 */
package com.renletix.xixuetang.ui.holder.tiku;

import android.content.Context;
import android.view.View;

import com.renletix.xixuetang.model.tiku.ITiKuNode;
import com.unnamed.b.atv.model.TreeNode;

public class TiKuNodeLeafHolder extends TiKuNodeHolder {

    public TiKuNodeLeafHolder(Context context, TiKuHolderOnClickListener listener) {
        super(context, listener);
    }

    @Override
    public View createNodeView(TreeNode node, ITiKuNode value) {
        View view = super.createNodeView(node, value);
        imgIcon.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void toggle(boolean active) {
    }
}
