/*
 * Custom title bar that inflates its own layout into itself and reads a title, an action label and
 * an action icon from the TitleBar styled attributes. It routes clicks on the back area, the home
 * button and the action button to one ITitleBar listener. The styled attributes decide the initial
 * layout: an action label swaps the home button for the action button. The setters and hide/show
 * methods change the pieces later.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.uitls.StringUtil;

/**
 * 自定义TitleBar
 *
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

    protected LinearLayout mLeftIcon_IV;
    protected TextView mTitle_TV;
    /**
     * Single receiver of all three click callbacks; while it is null, clicks are ignored.
     */
    protected ITitleBar mITitleBar;
    protected LinearLayout toHome;
    protected LinearLayout action;
    protected ImageView action_IV;
    protected TextView action_TV;
    private View root;

    public TitleBar(Context context) {
        super(context);
        init(null, 0);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Called from every constructor. In the one-argument case attrs is null, so only the style and
     * theme defaults apply.
     */
    public void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray tArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.TitleBar, defStyle, 0);
        // Inflating with this as the root attaches the layout's views to the title bar itself,
        // which is why the findViewById calls below find them.
        root = inflate(getContext(), R.layout.widget_titlebar, this);

        mLeftIcon_IV = (LinearLayout) findViewById(R.id.llLeft);
        mTitle_TV = (TextView) findViewById(R.id.titlebar_title);
        toHome = (LinearLayout) findViewById(R.id.titlebar_home);
        action = (LinearLayout) findViewById(R.id.titlebar_action);
        action_IV = (ImageView) findViewById(R.id.titlebar_action_iv);
        action_TV = (TextView) findViewById(R.id.titlebar_action_tv);

        // 读取自定义参数
        String title = tArray.getString(0);
        // Indexes 0, 1 and 2 are read by position from the TitleBar styleable, so their order must
        // match the attribute order there.
        String actionString = tArray.getString(1);
        Drawable actionDrawable = tArray.getDrawable(2);
        tArray.recycle();

        // 默认参数
        if (!StringUtil.isEmpty(title)) {
            mTitle_TV.setText(title);
        }

        // A non-empty action label hides the home button and shows the action button in its place;
        // without one, the layout's default visibility stays.
        if(!StringUtil.isEmpty(actionString)) {
            toHome.setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
            action_TV.setText(actionString);
            if(actionDrawable != null) {
                action_IV.setImageDrawable(actionDrawable);
            }
        }

        mLeftIcon_IV.setOnClickListener(this);
        toHome.setOnClickListener(this);
        action.setOnClickListener(this);
    }

    public void setTitlebarListener(ITitleBar listener) {
        mITitleBar = listener;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored references, so only the three
        // registered views trigger callbacks.
        if(mITitleBar != null) {
            if(v == toHome) {
                mITitleBar.onToHomeClicked();
            } else if(v == mLeftIcon_IV) {
                mITitleBar.onLeftClicked();
            } else if(v == action) {
                mITitleBar.onActionClicked();
            }
        }
    }

    public void hiddenLeftIcon() {
        mLeftIcon_IV.setVisibility(GONE);
    }

    public void hiddenToHomeView() {
        toHome.setVisibility(GONE);
    }

    public void showLeftIcon() {
        mLeftIcon_IV.setVisibility(VISIBLE);
    }

    public void hiddenTitle() {
        mTitle_TV.setVisibility(GONE);
    }

    public void setTitle(String title) {
        mTitle_TV.setText(title);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setActionVisible(int visibility) {
        action.setVisibility(visibility);
    }

    public void setAction(String actionString) {
        action_TV.setText(actionString);
    }

}
