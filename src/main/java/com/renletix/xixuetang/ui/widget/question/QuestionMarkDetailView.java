/*
 * The view of one answer-card item in a paper the teacher marks (PaperAnswer status 2): the
 * question and the student's answer as QuestionAnswerDetailView shows them, and under them the
 * marking bar. 对 gives the item's full score, 错 gives 0, and 给分 gives the score typed in (from 0
 * to the full score); each posts the mark for this student's item and shows it once saved.
 */
package com.renletix.xixuetang.ui.widget.question;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Answer;
import com.renletix.xixuetang.model.QuestionItem;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * The superclass lays out the question and the answer; this constructor then appends the marking
 * bar inside the superclass's first child, which must be a ViewGroup.
 */
public class QuestionMarkDetailView extends QuestionAnswerDetailView {
    private QuestionItem item;
    /**
     * Never null: a missing answer is replaced by an empty Answer, so showMark and mark can read
     * its score and student id. The superclass still receives the original argument.
     */
    private Answer answer;
    private TextView tvMark;
    private EditText etMark;

    public QuestionMarkDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer) {
        super(context, questionNumber, questionItem, answer);
        this.item = questionItem;
        this.answer = answer == null ? new Answer() : answer;
        // Inflated without a parent, then added into the superclass's content on the next line.
        View bar = inflate(context, R.layout.widget_question_mark_bar, null);
        ((ViewGroup) getChildAt(0)).addView(bar);
        tvMark = (TextView) bar.findViewById(R.id.tvMark);
        etMark = (EditText) bar.findViewById(R.id.etMark);
        // Shows any score already saved when the view is built.
        showMark(this.answer.getScore());
        bar.findViewById(R.id.btnRight).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the item right by posting its full score.
                mark(item.score);
            }
        });
        bar.findViewById(R.id.btnWrong).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the item wrong by posting 0.
                mark(0);
            }
        });
        bar.findViewById(R.id.btnScore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is trimmed first. Empty or non-numeric text fails parsing and
                // shows 请输入得分 without posting anything.
                String typed = etMark.getText().toString().trim();
                double score;
                try {
                    score = Double.parseDouble(typed);
                } catch (NumberFormatException e) {
                    CommonUtils.showToast("请输入得分");
                    return;
                }
                // Both ends of the range are allowed. With a full score of 5, typing 5 or 0 posts,
                // while 6 or -1 shows the range message.
                if (score < 0 || score > item.score) {
                    CommonUtils.showToast("得分应在0到" + item.score + "之间");
                    return;
                }
                mark(score);
            }
        });
    }

    /**
     * A null or blank score shows 未批阅; otherwise the score is shown as given. Both forms end with
     * the full score, for example 得分：3.0（满分5）.
     */
    private void showMark(String score) {
        tvMark.setText((StringUtil.isEmpty(score) ? "未批阅" : "得分：" + score) + "（满分" + item.score + "）");
    }

    /**
     * Every button ends here. The request is sent at once, and the label and stored score change
     * only after the server reports success.
     */
    private void mark(double score) {
        RequestParams params = new RequestParams();
        params.put("paperId", item.getPaperId());
        params.put("stuId", answer.getStuId());
        params.put("questionItemId", item.getId());
        // The score is sent in Java's double form, so the full-score button with 5 posts "5.0".
        params.put("score", String.valueOf(score));
        AppHttpClient.getHttpClient(getContext()).postXXJZ("/mark/SaveScore", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("批阅", rawJsonResponse);
                // The reply is parsed again from the raw text. Its d field holds the saved score
                // and its m field the error message.
                BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (result.isSucced()) {
                    // Stores the server's value in the answer and shows it, so the label reflects
                    // what was actually saved.
                    answer.setScore(result.getD());
                    showMark(result.getD());
                    CommonUtils.showToast("批阅成功");
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }
        });
    }
}
