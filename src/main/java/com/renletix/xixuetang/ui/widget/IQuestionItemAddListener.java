/*
 * Callbacks for taps on the content, content-file and result-file picture or browser choices, plus
 * a combined upload that receives the tapped view.
 */
package com.renletix.xixuetang.ui.widget;

import android.view.View;

public interface IQuestionItemAddListener {
    void onContentPictureClicked();
    void onContentBrowserClicked();
    void onContentFilePictureClicked();
    void onContentFileBrowserClicked();
    void onResultFilePictureClicked();
    void onResultFileBrowserClicked();
    void onCombineUploadClicked(View v);
}
