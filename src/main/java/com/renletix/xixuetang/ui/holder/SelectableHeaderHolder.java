/*
 * An IconTreeItemHolder with nothing of its own, under a separate type.
 */
package com.renletix.xixuetang.ui.holder;

import android.content.Context;

/**
 * 树的中间层节点
 */
public class SelectableHeaderHolder extends IconTreeItemHolder {

    public SelectableHeaderHolder(Context context) {
        super(context);
    }
}
