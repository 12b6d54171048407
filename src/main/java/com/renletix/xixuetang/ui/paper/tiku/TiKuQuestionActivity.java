/*
 * The TiKu questions that match a search condition (phase, subject, chapter or knowledge point,
 * question type, difficulty, paper type and time), shown as the server's question page. The page
 * calls back through the bridge to add a question to the cart, open a question's detail or open the
 * cart.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.tiku.TiKuSearchCondition;
import com.renletix.xixuetang.ui.paper.BankWebActivity;

/**
 * The base BankWebActivity provides the web page; this subclass supplies the page URL, the cart
 * path and a bridge that adds two callbacks.
 */
public class TiKuQuestionActivity extends BankWebActivity {
    /**
     * Read from the Intent in initView, then used by pageUrl and by both WebHost callbacks to pass
     * the phase and subject on to later screens.
     */
    private TiKuSearchCondition condition;

    /**
     * The condition travels as a Serializable extra under "bundle", the key initView reads back.
     */
    public static void actionStart(Context context, TiKuSearchCondition condition) {
        Intent intent = new Intent(context, TiKuQuestionActivity.class);
        intent.putExtra("bundle", condition);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The condition and title are set before super.initView, so they are ready when the base
        // class's setup runs.
        condition = (TiKuSearchCondition) getIntent().getSerializableExtra("bundle");
        // The title is the subject's name followed by 试题; for a subject named 数学 it reads 数学试题.
        mTitleBar.setTitle(condition.getSubject().getName() + "试题");
        super.initView(savedInstanceState);
    }

    @Override
    protected String pageUrl() {
        TiKuSearchCondition c = condition;
        // Each search field becomes a query parameter, joined by plain string concatenation
        // without URL encoding. An object value that is null appears as the text null, for example
        // &knowledgeId=null.
        return AppHttpClient.getXXJZResourceUrl() + "/tapi/tiku/question"
                + "?pharseId=" + c.getPharse().getId() + "&subjectId=" + c.getSubject().getId()
                + "&gradeId=" + c.getGradeId() + "&editionId=" + c.getEditionId()
                + "&chapterOrder=" + c.getChapterOrder() + "&unitOrder=" + c.getUnitOrder()
                + "&sectionOrder=" + c.getSectionOrder() + "&knowledgeId=" + c.getKnowledgeId()
                + "&knowledgeLevel1=" + c.getKnowledgeLevel1() + "&knowledgeLevel2=" + c.getKnowledgeLevel2()
                + "&knowledgeLevel3=" + c.getKnowledgeLevel3() + "&questionType=" + c.getQuestionType()
                + "&diff=" + c.getDiff() + "&paperType=" + c.getPaperType() + "&time=" + c.getTime();
    }

    /**
     * Cart endpoint for TiKu questions. The Jyw screens post to /Jyw/AddQuestionCart instead.
     */
    @Override
    protected String addQuestionPath() {
        return "/TiKu/AddQuestionCart";
    }

    /**
     * Returns WebHost in place of the base bridge. Because WebHost extends Bridge, the inherited
     * callbacks stay available alongside the two added here.
     */
    @Override
    protected Object bridge() {
        return new WebHost();
    }

    /**
     * An inner, non-static class, so the page's calls can reach the activity and its condition.
     */
    public class WebHost extends Bridge {
        @JavascriptInterface
        public void startQuestionDetail(String questionId) {
            // The current phase and subject go to the detail screen along with the id, so its
            // related-questions action stays within the same search.
            TiKuQuestionDetailActivity.actionStart(TiKuQuestionActivity.this, condition.getPharse(),
                    condition.getSubject(), questionId);
        }

        @JavascriptInterface
        public void startCart() {
            // Opens the TiKu cart for the same phase and subject.
            TiKuCartActivity.actionStart(TiKuQuestionActivity.this, condition.getPharse(), condition.getSubject());
        }
    }
}
