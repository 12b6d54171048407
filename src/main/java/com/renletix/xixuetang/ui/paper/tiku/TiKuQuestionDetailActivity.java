/*
 * One TiKu question with its answer and analysis, shown as the server's detail page. The page can
 * add the question to the cart through the bridge; the title-bar action opens the questions related
 * to it (TiKuRelativeActivity).
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.ui.paper.BankWebActivity;
import com.renletix.xixuetang.uitls.ConstantsUtil;

/**
 * Holds the phase only so it can be passed on to the related-questions screen.
 */
public class TiKuQuestionDetailActivity extends BankWebActivity {
    private Pharse pharse;
    private Subject subject;
    private String questionId;

    /**
     * The extra keys here must match the ones initView reads: the subject under "bundle", the
     * phase under BUNDLE_PHARSE and the id under BUNDLE_QUESTION_ID.
     */
    public static void actionStart(Context context, Pharse pharse, Subject subject, String questionId) {
        Intent intent = new Intent(context, TiKuQuestionDetailActivity.class);
        intent.putExtra("bundle", subject);
        intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
        intent.putExtra(ConstantsUtil.BUNDLE_QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All three extras are read before super.initView, so they are set when the base setup
        // runs.
        pharse = (Pharse) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        questionId = getIntent().getStringExtra(ConstantsUtil.BUNDLE_QUESTION_ID);
        mTitleBar.setTitle("试题详情");
        mTitleBar.setAction("相关试题");
        // The title-bar action is shown on this screen; onActionClicked handles the tap.
        mTitleBar.setActionVisible(View.VISIBLE);
        super.initView(savedInstanceState);
    }

    @Override
    public void onActionClicked() {
        // Passes on the same phase, subject and id that this screen was started with.
        TiKuRelativeActivity.actionStart(this, pharse, subject, questionId);
    }

    @Override
    protected String pageUrl() {
        // Only the question id is sent. The Jyw detail page also sends the subject code.
        return AppHttpClient.getXXJZResourceUrl() + "/tapi/tiku/questiondetail?questionId=" + questionId;
    }

    @Override
    protected String addQuestionPath() {
        // Uses the same endpoint as TiKuQuestionActivity, so both screens add to the TiKu cart.
        return "/TiKu/AddQuestionCart";
    }
}
