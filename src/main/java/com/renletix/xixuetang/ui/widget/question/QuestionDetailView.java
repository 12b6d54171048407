/*
 * Common base for question detail views, which expose the question item they show and its display
 * number.
 */
package com.renletix.xixuetang.ui.widget.question;

import android.content.Context;
import android.widget.RelativeLayout;

import com.renletix.xixuetang.model.QuestionItem;

public abstract class QuestionDetailView extends RelativeLayout {
    public QuestionDetailView(Context context) {
        super(context);
    }

    public abstract QuestionItem getQuestionItem();

    public abstract String getQuestionNumber();
}
