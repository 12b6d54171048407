/*
 * Base for centred dialogs with no title bar, a transparent background and a width derived from
 * the display. The constructors configure the window and store the layout id. onCreate later
 * inflates that layout, binds the subclass's annotated fields against it and sizes the window.
 * Only then does it call initView, so subclasses can use bound views there.
 */
package com.renletix.xixuetang.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public abstract class BaseDialog extends Dialog {

    private int layoutResID;
    public Context context;
    public View root;

    private Window dialogWindow;
    /**
     * Chooses the width rule in onCreate: true gives four fifths of the display width, false gives
     * one third.
     */
    private boolean isFull = false;

    public BaseDialog(Context context, int layoutResID) {
        super(context);
        // Has to precede setContentView, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.TopAnimation);
        this.layoutResID = layoutResID;
    }


    /**
     * Same setup as the two-argument constructor, plus the width-rule flag.
     */
    public BaseDialog(Context context, int layoutResID,boolean isFull) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.TopAnimation);
        this.layoutResID = layoutResID;
        this.isFull = isFull;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = LayoutInflater.from(context).inflate(layoutResID, null);
        setContentView(root);
        ButterKnife.bind(this,root);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        if (isFull) {
            // Multiplying before dividing keeps integer precision: a 1920-pixel-wide display gives
            // 1536 here and 640 in the else branch.
            lp.width = d.getWidth() * 4 / 5;  //宽度
        } else {
            lp.width = d.getWidth() / 3;  //宽度
        }
        dialogWindow.setAttributes(lp);
        // Called last so the bound views and the window size are already in place.
        initView();
    }



    public abstract void initView();
}
