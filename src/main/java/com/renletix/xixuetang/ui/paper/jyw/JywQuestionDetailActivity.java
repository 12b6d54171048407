/*
 * One Jyw question with its answer and analysis, shown as the server's detail page. The page can
 * add the question to the cart through the bridge; the title-bar action opens the questions related
 * to it (JywRelativeActivity).
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.paper.BankWebActivity;
import com.renletix.xixuetang.uitls.ConstantsUtil;

public class JywQuestionDetailActivity extends BankWebActivity {
    private Subject subject;
    private String questionId;

    public static void actionStart(Context context, Subject subject, String questionId) {
        Intent intent = new Intent(context, JywQuestionDetailActivity.class);
        intent.putExtra("bundle", subject);
        intent.putExtra(ConstantsUtil.BUNDLE_QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        questionId = getIntent().getStringExtra(ConstantsUtil.BUNDLE_QUESTION_ID);
        mTitleBar.setTitle("试题详情");
        mTitleBar.setAction("相关试题");
        mTitleBar.setActionVisible(View.VISIBLE);
        super.initView(savedInstanceState);
    }

    @Override
    public void onActionClicked() {
        JywRelativeActivity.actionStart(this, subject, questionId);
    }

    @Override
    protected String pageUrl() {
        return AppHttpClient.getXXJZResourceUrl() + "/tapi/jyw/questiondetail?subject=" + subject.getCode()
                + "&questionId=" + questionId;
    }

    @Override
    protected String addQuestionPath() {
        return "/Jyw/AddQuestionCart";
    }
}
