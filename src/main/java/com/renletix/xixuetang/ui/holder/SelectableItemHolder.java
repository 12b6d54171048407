/*
 * Draws a leaf as one line of text holding its name.
 */
package com.renletix.xixuetang.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

/**
 * 树的叶子节点：只显示名称，按层级缩进
 */
public class SelectableItemHolder extends TreeNode.BaseNodeViewHolder<String> {

    public SelectableItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, String value) {
        TextView tvName = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        // Uses the same indent rule as IconTreeItemHolder, 20dp per level below the first plus
        // 10dp, so leaves line up with folders at the same depth.
        tvName.setPadding(2 * padding * (node.getLevel() - 1) + padding, padding, padding, padding);
        tvName.setText(value);
        return tvName;
    }
}
