/*
 * The view of one answer-card item in a paper whose answers are being marked (PaperAnswer status
 * 2): the question and the student's answer as QuestionAnswerDetailView shows them.
 */
package com.renletix.xixuetang.ui.widget.question;

import android.content.Context;

import com.renletix.xixuetang.model.Answer;
import com.renletix.xixuetang.model.QuestionItem;

public class QuestionMarkDetailView extends QuestionAnswerDetailView {

    public QuestionMarkDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer) {
        super(context, questionNumber, questionItem, answer);
    }
}
