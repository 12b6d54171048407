/*
 * The same folder row as IconTreeItemHolder, under its own type.
 */
package com.renletix.xixuetang.ui.holder;

import android.content.Context;

/**
 * 树的第一层节点
 */
public class ProfileHolder extends IconTreeItemHolder {

    public ProfileHolder(Context context) {
        super(context);
    }
}
