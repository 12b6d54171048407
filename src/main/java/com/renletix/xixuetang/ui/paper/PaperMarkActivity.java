/*
 * Shows one student's answers to a paper, one question item at a time. getData posts the paper and
 * student ids to the server. The reply builds three things for every question item, all in the
 * same order: a detail view, a lookup key and a spinner entry. The spinner decides which view is
 * visible: onItemSelected hides the view under the current key, moves the key and shows the new
 * view. The previous and next buttons only move the spinner selection. The intent extras read in
 * initView feed the title and the request.
 */
package com.renletix.xixuetang.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Answer;
import com.renletix.xixuetang.model.PaperAnswer;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.PaperItem;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.model.Question;
import com.renletix.xixuetang.model.QuestionItem;
import com.renletix.xixuetang.model.QuestionNumber;
import com.renletix.xixuetang.ui.adapter.QuestionSpinnerAdapter;
import com.renletix.xixuetang.ui.widget.question.QuestionAnswerDetailView;
import com.renletix.xixuetang.ui.widget.question.QuestionDetailView;
import com.renletix.xixuetang.ui.widget.question.QuestionMarkDetailView;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaperMarkActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Extra keys with the same string values as those in PaperMarkListActivity; the student itself
     * travels under the plain key "bundle".
     */
    public static final String GROUP_EXTRA = "paper_mark_group";
    public static final String REMARK_EXTRA = "paper_mark_remark";
    public static final String QUESTION_ITEM_EXTRA = "paper_mark_question_item";

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;

    private PaperUser userInfo;
    private PaperItem paperItem;
    private PaperInfo paperInfo;
    PaperAnswer paperAnswer;

    /**
     * Keys of the form question number, underscore, item number, e.g. "3_2", in display order; a
     * key's index here equals its spinner position, which setCurrentView relies on.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps the same keys to their detail views, which all sit in the question layout and start
     * hidden.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<>();

    QuestionSpinnerAdapter adapter;
    /**
     * Spinner entries, appended in the same order as qKeyList.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * currentCount and currentItemCount together form the key of the visible item; questionCount
     * is the server's total, copied into every spinner entry.
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;

    private boolean isRemark = false;

    /**
     * Opens on the position saved by the server; the remark flag is passed as an extra and read
     * into isRemark.
     */
    public static void actionStart(Context context, PaperInfo paperInfo, PaperUser userInfo, boolean isRemark) {
        Intent i = new Intent(context, PaperMarkActivity.class);
        i.putExtra("bundle", userInfo);
        i.putExtra(GROUP_EXTRA, paperInfo);
        i.putExtra(REMARK_EXTRA, isRemark);
        context.startActivity(i);
    }

    /**
     * Opens on a given item: once data arrives, this PaperItem's question and item numbers replace
     * the server's position.
     */
    public static void actionStart(Context context, PaperInfo paperInfo, PaperUser userInfo, PaperItem questionItem) {
        Intent i = new Intent(context, PaperMarkActivity.class);
        i.putExtra("bundle", userInfo);
        i.putExtra(GROUP_EXTRA, paperInfo);
        i.putExtra(QUESTION_ITEM_EXTRA, questionItem);
        context.startActivity(i);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // userInfo and paperInfo must be present, since the title dereferences both; paperItem is
        // null when the first actionStart was used.
        paperInfo = (PaperInfo) getIntent().getSerializableExtra(GROUP_EXTRA);
        userInfo = (PaperUser) getIntent().getSerializableExtra("bundle");
        paperItem = (PaperItem) getIntent().getSerializableExtra(QUESTION_ITEM_EXTRA);
        isRemark = getIntent().getBooleanExtra(REMARK_EXTRA, false);
        mTitleBar.setTitle(userInfo.getStuName()+" - "+paperInfo.getName());
    }

    @Override
    protected void initListener() {
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter wraps qNumberList itself, so entries added after the response appear once
        // notifyDataSetChanged is called.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on every resume and removed only on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btnPre, R.id.btnNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        Log.e("ParperAnswerActivity", "" + pos);
        // pos indexes qNumberList directly because entries were appended in spinner order.
        QuestionNumber questionNumber = qNumberList.get(pos);
        // The old view must be hidden before the counters change; afterwards its key would be lost
        // and it would stay visible beside the new one.
        getCurrentView().setVisibility(View.GONE);
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);
        ProjectApp.stop();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    private QuestionDetailView getCurrentView() {
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    private void setCurrentView(boolean isNext) {
        // Steps one place along qKeyList and leaves the switch to onItemSelected via the spinner.
        // At either end the index stays put: from 0, Pre keeps 0, and from the last index, Next
        // keeps it.
        int currentId = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (currentId != -1 && currentId < qKeyList.size() - 1) {
                currentId++;
            }
        } else {
            if (currentId != -1 && currentId > 0) {
                currentId--;
            }
        }
        spinnerCurrent.setSelection(currentId);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", Integer.toString(paperInfo.getId()));
        params.add("stuId", Integer.toString(userInfo.getStuId()));
        httpClient.postXXJZ("/mark/mark", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                  BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                // The raw JSON is parsed again so the payload comes back typed as PaperAnswer
                // rather than String.
                BaseResult<PaperAnswer> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
                });
                if (baseResult.isSucced()) {
                    paperAnswer = baseResult.getD();
                    List<Question> qList = paperAnswer.getQuestionList();
                    List<Answer> answerList = paperAnswer.getAnswerList();
                    // The start position comes from the server unless a PaperItem was passed in,
                    // in which case its numbers win.
                    currentCount = paperAnswer.getCurrentCount();
                    currentItemCount = paperAnswer.getCurrentItemCount();
                    if (paperItem != null) {
                        currentCount = paperItem.getQuestionNumber();
                        currentItemCount = paperItem.getQuestionItemNumber();
                    }
                    questionCount = paperAnswer.getQuestionCount();
                    for (Question q : qList) {
                        for (int i = 0; i < q.getItemList().size(); i++) {
                            QuestionItem qItem = q.getItemList().get(i);
                            // Display label: a single-item question shows its number with a
                            // trailing space, e.g. "3 ". Items of a multi-item question show "3
                            // (1)", "3 (2)" by list position, not by the item's own number.
                            String number = q.getNumber()+" "+(q.getItemList().size()==1?"":"("+(i+1)+")");
                            Answer answer = new Answer();
                            boolean isAnswered = false;
                            // Takes the first answer whose item id matches; with no match, a new
                            // empty Answer is passed and the entry is marked unanswered.
                            for (Answer item : answerList) {
                                if (item.getQuestionItemId() == qItem.getId()) {
                                    answer = item;
                                    isAnswered = true;
                                    break;
                                }
                            }
                            QuestionDetailView v;
                            // A status of 2 selects the marking view; any other status gets the
                            // answer view.
                            if (paperAnswer.getStatus() == 2) {
                                v = new QuestionMarkDetailView(PaperMarkActivity.this, number, qItem,
                                        answer);
                            } else {
                                v = new QuestionAnswerDetailView(PaperMarkActivity.this, number, qItem,
                                        answer);
                            }
                            // Every view starts hidden, so onItemSelected is what makes exactly
                            // one of them visible.
                            v.setVisibility(View.GONE);
                            question.addView(v);
                            // The key uses the item's own number, unlike the label; a repeated key
                            // would overwrite the map entry while still adding a second list
                            // entry.
                            questionHashMap.put(q.getNumber() + "_" + qItem.getNumber(), v);
                            qKeyList.add(q.getNumber() + "_" + qItem.getNumber());

                            QuestionNumber questionNumber = new QuestionNumber();
                            questionNumber.setQuestionCount(questionCount);
                            questionNumber.setQuestionNumber(q.getNumber());
                            questionNumber.setQuestionItemNumber(qItem.getNumber());
                            questionNumber.setShowNumber(number);
                            questionNumber.setAnswered(isAnswered);
                            qNumberList.add(questionNumber);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Selecting the start key's index goes through onItemSelected, which reveals
                    // the starting view.
                    spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                } else {
                    // When the server reports failure, its message is shown and no views are
                    // built.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Request failures are only logged, so the question area stays empty.
                Log.e("失败", "" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in onFinish, which runs after both success and
                // failure.
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }
}
