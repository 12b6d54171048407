/*
 * Shows one paper read-only, as the editor's overview does (/paperadd/Edit): its name in the
 * title, type, subject, folder, description, the PDF (tap to open) and the answer card, one line
 * per item with its kind, answer and score. Opened from a row of the paper list or of the school's
 * shared papers with the paper's id and name.
 */
package com.renletix.xixuetang.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.model.Question;
import com.renletix.xixuetang.model.QuestionItem;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * initView reads the id before initData posts it, so paperId is set before the request.
 */
public class PaperDetailActivity extends BaseActivity {
    /** Item kinds by QuestionItem.getType(): 1 choice, 2 blank filling, 3 other, 4 true/false. */
    private static final String[] KINDS = {"", "选择题", "填空题", "其他", "判断题"};

    /**
     * Read from the intent. If the extra is missing it is 0, and 0 is still sent as the id.
     */
    private int paperId;
    private TextView tvPaperType;
    private TextView tvSubjectName;
    private TextView tvFolder;
    private TextView tvPaperDesc;
    private TextView tvPaperPdf;
    private LinearLayout llQuestion;

    /**
     * The name goes straight into the title; the id goes into the request.
     */
    public static void actionStart(Context context, int paperId, String paperName) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("paperName", paperName);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperId = getIntent().getIntExtra("paperId", 0);
        // The title comes from the caller, not from the server's answer.
        mTitleBar.setTitle(getIntent().getStringExtra("paperName"));
        tvPaperType = (TextView) findViewById(R.id.tvPaperType);
        tvSubjectName = (TextView) findViewById(R.id.tvSubjectName);
        tvFolder = (TextView) findViewById(R.id.tvFolder);
        tvPaperDesc = (TextView) findViewById(R.id.tvPaperDesc);
        tvPaperPdf = (TextView) findViewById(R.id.tvPaperPdf);
        llQuestion = (LinearLayout) findViewById(R.id.llQuestion);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RequestParams params = new RequestParams();
        params.put("id", paperId);
        // The loading dialog shows from onStart to onFinish, so it is dismissed whatever the
        // result.
        httpClient.postXXJZ("/paperadd/Edit", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("试卷详情", rawJsonResponse);
                // The raw JSON is parsed again as a PaperEdit result. On failure only the server
                // message is shown, and the fields keep their laid-out text.
                BaseResult<PaperEdit> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperEdit>>() {
                });
                if (result.isSucced()) {
                    setData(result.getD());
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    private void setData(final PaperEdit paper) {
        tvPaperType.setText(paper.getPaperTypeName());
        tvSubjectName.setText(paper.getSubjectName());
        // Shows "parent-folder" when a parent name exists and the folder name alone otherwise.
        // Example: parent Unit 1 and folder Quiz give Unit 1-Quiz.
        tvFolder.setText(StringUtil.isEmpty(paper.getParentFolderName()) ? paper.getFolderName()
                : paper.getParentFolderName() + "-" + paper.getFolderName());
        tvPaperDesc.setText(paper.getPaper().getDescription());
        // Only a non-empty file path makes the PDF line clickable. The path is appended to a fixed
        // file host, and DownloadUtil fetches or opens the file.
        if (StringUtil.isNotEmpty(paper.getPaper().getPaperFilePath())) {
            tvPaperPdf.setText("试卷pdf");
            tvPaperPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(PaperDetailActivity.this, "http://files.example/" + paper.getPaper().getPaperFilePath());
                }
            });
        } else {
            tvPaperPdf.setText("无");
        }
        // Earlier rows are cleared so a repeated load does not stack duplicate lines. A null
        // question list leaves the answer card empty.
        llQuestion.removeAllViews();
        if (paper.getQuestionList() == null) {
            return;
        }
        for (Question q : paper.getQuestionList()) {
            // One line per item. A question with several items numbers them as sub-parts starting
            // at (1).
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem item = q.getItemList().get(i);
                TextView tv = new TextView(this);
                // Types outside 1 to 4 show no kind instead of indexing past the table, and index
                // 0 is never read.
                String kind = item.getType() >= 1 && item.getType() <= 4 ? KINDS[item.getType()] : "";
                // An empty answer drops the whole answer part, label included.
                String answer = StringUtil.isEmpty(item.getResult()) ? "" : "  答案：" + item.getResult();
                // Example: for question 5 with two items, the second reads 5(2). followed by its
                // kind, answer and score. A single-item question has no (n).
                tv.setText(q.getNumber() + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")") + ". " + kind
                        + answer + "  分值：" + item.score);
                // The 8 is raw pixels, not dp.
                tv.setPadding(0, 8, 0, 8);
                llQuestion.addView(tv);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on every resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
