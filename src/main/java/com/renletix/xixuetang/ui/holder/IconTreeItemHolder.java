/*
 * Builds a folder row for the tree: an icon string and the name side by side, indented by depth.
 * toggle recolours the icon as the node expands or collapses.
 */
package com.renletix.xixuetang.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

/**
 * 树中带图标的文件夹节点：图标文字和名称一行，按层级缩进，展开时图标变色
 */
public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    /**
     * Kept from createNodeView so toggle can recolour it, which ties each holder instance to one
     * node's row.
     */
    private TextView tvIcon;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        LinearLayout row = new LinearLayout(context);
        int padding = dp(10);
        // The indent grows by 20dp per level below the first. Example: level 3 at density 2 gives
        // 40*2+20 = 100px left padding.
        row.setPadding(dp(20) * (node.getLevel() - 1) + padding, padding, padding, padding);
        tvIcon = new TextView(context);
        tvIcon.setText(context.getString(value.icon) + " ");
        row.addView(tvIcon);
        TextView tvName = new TextView(context);
        tvName.setText(value.text);
        row.addView(tvName);
        return row;
    }

    @Override
    public void toggle(boolean active) {
        // Active, meaning expanded, shows orange; otherwise the icon is dark grey.
        tvIcon.setTextColor(active ? 0xFFFF8F00 : 0xFF333333);
    }

    protected int dp(int value) {
        // Converts dp to pixels, truncating toward zero.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 节点的图标（字符串资源）和名称
     */
    public static class IconTreeItem {
        public int icon;
        public String text;

        public IconTreeItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }
}
