/*
 * The Jyw questions of a search condition (subject, book chapter or knowledge point, and the
 * category, difficulty, style and source filters), shown as the server's question page. The page
 * calls back through the bridge to add a question to the cart, open a question's detail or open
 * the cart.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.JywSearchCondition;
import com.renletix.xixuetang.ui.paper.BankWebActivity;

public class JywQuestionActivity extends BankWebActivity {
    private JywSearchCondition condition;

    public static void actionStart(Context context, JywSearchCondition condition) {
        Intent intent = new Intent(context, JywQuestionActivity.class);
        intent.putExtra("bundle", condition);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        condition = (JywSearchCondition) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(condition.getSubject().getName() + "试题");
        super.initView(savedInstanceState);
    }

    @Override
    protected String pageUrl() {
        JywSearchCondition c = condition;
        return AppHttpClient.getXXJZResourceUrl() + "/tapi/jyw/question"
                + "?subject=" + c.getSubject().getCode() + "&flag=" + c.getFlag()
                + "&bookId=" + c.getBookId() + "&chapterId=" + c.getChapterId() + "&pointNo=" + c.getPointNo()
                + "&cate=" + c.getCate() + "&degree=" + c.getDegree() + "&fg=" + c.getFg()
                + "&source=" + c.getSource();
    }

    @Override
    protected String addQuestionPath() {
        return "/Jyw/AddQuestionCart";
    }

    @Override
    protected Object bridge() {
        return new WebHost();
    }

    public class WebHost extends Bridge {
        @JavascriptInterface
        public void startQuestionDetail(String questionId) {
            JywQuestionDetailActivity.actionStart(JywQuestionActivity.this, condition.getSubject(), questionId);
        }

        @JavascriptInterface
        public void startCart() {
            JywCartActivity.actionStart(JywQuestionActivity.this, condition.getSubject());
        }
    }
}
