package com.renletix.xixuetang.ui.widget;

/**
 * 自定义TitleBar
 *
 */

public interface ITitleBar {

    /**
     * 返回上一页
     */
    void onLeftClicked();

    /**
     * 返回主页
     */
    void onToHomeClicked();

    /**
     * titlebar action
     */
    void onActionClicked();
}
