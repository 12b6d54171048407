/*
 * Shows one student's answers to a paper, one question item at a time, so they can be viewed or
 * marked. On creation the fragment reads the paper, the student and a starting item from its
 * arguments, then posts the paper and student ids to the server. The response builds one hidden
 * detail view per question item and one spinner entry per item. Views are keyed
 * "questionNumber_itemNumber". Spinner selection is the only step that changes which view is
 * visible; the previous and next buttons just move the selection. qKeyList and qNumberList are
 * filled in the same order, so a key's index is also its spinner position.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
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

public class PaperMarkItemFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Argument keys for the paper and the starting item; the student is read under the literal key
     * "bundle" instead.
     */
    public final static String GROUP_EXTRA = "paper_mark_group";
    public final static String REMARK_EXTRA = "paper_mark_remark";
    public final static String QUESTION_ITEM_EXTRA = "paper_mark_question_item";

    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.userName)
    TextView userName;

    private List<String> qKeyList = new ArrayList<>();
    /**
     * Every item view added to the layout, keyed the same way as qKeyList, so the current numbers
     * can look up the visible view.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * currentCount and currentItemCount hold the question number and item number of the visible
     * view; together they form its key.
     */
    private int currentCount;
    private int questionCount;
    private int currentItemCount;
    private PaperInfo paperInfo;
    private PaperUser userInfo;
    private PaperItem paperItem;
    QuestionSpinnerAdapter adapter;
    PaperAnswer paperAnswer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paper_markitem, container, false);
        ButterKnife.bind(this, view);
        this.paperInfo = (PaperInfo) getArguments().getSerializable(GROUP_EXTRA);
        this.userInfo = (PaperUser) getArguments().getSerializable("bundle");
        paperItem = (PaperItem) getArguments().getSerializable(QUESTION_ITEM_EXTRA);
        // Without a starting item, no adapter is set and no request is sent, so the screen stays
        // empty apart from the layout.
        if (paperItem != null) {
            userName.setText(userInfo.getStuName());
            spinnerCurrent.setOnItemSelectedListener(this);
            // The adapter wraps the same list instance that getData fills later, so
            // notifyDataSetChanged is enough to show the new entries.
            adapter = new QuestionSpinnerAdapter(getActivity(), qNumberList);
            spinnerCurrent.setAdapter(adapter);
            getData();
        }

        return view;
    }

    @OnClick({R.id.btnPre, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        QuestionNumber qNumber = qNumberList.get(position);
        // The old view must be hidden before the numbers change, because getCurrentView reads
        // them; for example, moving from "3_1" to "3_2" hides 3_1, sets the fields to 3 and 2,
        // then shows 3_2.
        QuestionDetailView currentView = getCurrentView();
        currentView.setVisibility(View.GONE);
        currentCount = qNumber.getQuestionNumber();
        currentItemCount = qNumber.getQuestionItemNumber();
        currentView = getCurrentView();
        currentView.setVisibility(View.VISIBLE);

        ProjectApp.stop();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * For question 3, item 2 the key is "3_2"; the map returns null for a key that was never
     * built.
     */
    private QuestionDetailView getCurrentView() {
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * b true steps forward and false steps back, stopping at the ends: with 5 keys, next at index
     * 4 stays at 4 and previous at 4 gives 3. The new index goes to the spinner, whose listener
     * swaps the views.
     */
    private void setCurrentView(boolean b) {
        int current = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (b) {
            if (current != -1 && current < qKeyList.size() - 1) {
                current = current + 1;
            }
        } else {
            if (current != -1 && current > 0) {
                current = current - 1;
            }
        }
        spinnerCurrent.setSelection(current);
    }

    private void getData() {
        RequestParams params = new RequestParams();

        // The server finds the student's answers from the paper id and student id.
        params.add("id", Integer.toString(paperInfo.getId()));
        params.add("stuId", Integer.toString(userInfo.getStuId()));

        AppHttpClient.getHttpClient(getActivity()).postXXJZ("/mark/mark", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                if (getActivity() == null) {
                    return;
                }
                // The handler is typed to String, so the raw JSON is parsed again with the
                // PaperAnswer type to reach the payload.
                BaseResult<PaperAnswer> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
                });
                if (result.isSucced()) {
                    paperAnswer = result.getD();
                    List<Question> qList = paperAnswer.getQuestionList();
                    List<Answer> answerList = paperAnswer.getAnswerList();
                    // The server's current position is only a default. getData runs only when
                    // paperItem is set, so the item's numbers always replace it.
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
                            // Single-item questions show just the number and a space; otherwise
                            // the item's 1-based position is added, e.g. question 4, second of
                            // three items gives "4 (2)".
                            String qNumber = q.getNumber() + " " + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                            // Unanswered items get an empty Answer, so every view receives a
                            // non-null answer, and the spinner entry is marked unanswered.
                            Answer answer = new Answer();
                            boolean isAnswered = false;
                            // Linear search for the first answer whose question item id matches
                            // this item; later matches are ignored.
                            for (Answer ans : answerList) {
                                if (ans.getQuestionItemId() == qItem.getId()) {
                                    answer = ans;
                                    isAnswered = true;
                                    break;
                                }
                            }
                            QuestionDetailView detailView;
                            //若是批改,新增批改页面
                            if (paperAnswer.getStatus() == 2) {
                                detailView = new QuestionMarkDetailView(getContext(), qNumber, qItem, answer);
                            } else {
                                detailView = new QuestionAnswerDetailView(getContext(), qNumber, qItem, answer);
                            }
                            detailView.setVisibility(View.GONE);
                            question.addView(detailView);
                            // The key uses the item's own number, while the label above uses the
                            // loop position i + 1.
                            questionHashMap.put(q.getNumber() + "_" + qItem.getNumber(), detailView);
                            qKeyList.add(q.getNumber() + "_" + qItem.getNumber());
                            QuestionNumber qn = new QuestionNumber();
                            qn.setQuestionCount(questionCount);
                            qn.setQuestionNumber(q.getNumber());
                            qn.setQuestionItemNumber(qItem.getNumber());
                            qn.setShowNumber(qNumber);
                            qn.setAnswered(isAnswered);
                            qNumberList.add(qn);
                        }
                    }
                    // The list is refreshed before the selection is set, so the start key's index
                    // is valid when onItemSelected shows the matching view.
                    adapter.notifyDataSetChanged();
                    spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));

                } else {
                    // On a server-side failure, no views are built and only the server's message
                    // is shown.
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // Transport failures are only logged; the spinner and the question layout stay
                // empty.
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }
}
