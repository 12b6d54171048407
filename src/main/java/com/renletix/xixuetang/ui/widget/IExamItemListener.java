/*
 * Callbacks that ExamItemView fires from onClick, each passing the item view the user tapped.
 */
package com.renletix.xixuetang.ui.widget;

public interface IExamItemListener {
    public void onRemoveItem(ExamItemView examItemView);

    void onPictureClick(ExamItemView examItemView);

    void onPenClick(ExamItemView examItemView);

    void onBrowserClick(ExamItemView examItemView);
}
