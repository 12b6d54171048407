/*
 * Puts the jp.wasabeef.richeditor editor under the app's widget package, passing each of its three
 * constructors straight through and adding no behavior of its own.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 富文本编辑器：沿用 jp.wasabeef.richeditor 的编辑器
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation uses when the editor is declared in XML.
     */
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
