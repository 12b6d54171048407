/*
 * Base for LinearLayout views that hold one question item. Subclasses expose the entered content,
 * content file, result file, result and score as strings, plus a flag for whether the item is
 * scored. They take an existing QuestionItem with its score through setData and forward their taps
 * to an IQuestionItemAddListener set through setListener.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renletix.xixuetang.model.QuestionItem;

public abstract class QuestionItemAddView extends LinearLayout {

    public QuestionItemAddView(Context context) {
        // Delegates with null attributes, so both constructors end in the same LinearLayout super
        // call with default style 0.
        this(context, null);
    }

    public QuestionItemAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public abstract String getContent();

    public abstract String getContentFile();

    public abstract String getResultFile();

    public abstract String getResult();

    public abstract String getScore();

    public abstract boolean getIsScore();

    public abstract IQuestionItemAddListener getListener();

    public abstract void setContent(String content);

    public abstract void setContentFile(String contentFile);

    public abstract void setResultFile(String resultFile);

    public abstract void setData(QuestionItem questionItem, String score);

    public abstract QuestionItem getQuestionItem();

    public abstract void setListener(IQuestionItemAddListener questionItemAddListener);
}
