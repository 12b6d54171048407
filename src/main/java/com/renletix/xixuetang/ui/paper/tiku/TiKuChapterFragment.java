/*
 * Shows the chapter tree of a textbook for the chosen Pharse and Subject, and turns a tapped node
 * into a question search. onCreateView reads both values from the arguments and requests
 * /TiKu/Chapter. The TiKuBook in the reply updates the current grade and edition, the header label
 * and a newly built AndroidTreeView. Tapping the label opens TiKuEditionActivity for a result, and
 * a returned grade and edition start another request limited to that pair. A node tap combines the
 * current selection, the node's levels and its knowledge id with filters from setCondition into a
 * TiKuSearchCondition for TiKuQuestionActivity. refresh swaps Pharse and Subject and clears grade
 * and edition before loading again.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.model.tiku.ITiKuNode;
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.model.tiku.TiKuBook;
import com.renletix.xixuetang.model.tiku.TiKuChapter;
import com.renletix.xixuetang.model.tiku.TiKuEdition;
import com.renletix.xixuetang.model.tiku.TiKuGrade;
import com.renletix.xixuetang.model.tiku.TiKuSearchCondition;
import com.renletix.xixuetang.ui.holder.tiku.TiKuHolderOnClickListener;
import com.renletix.xixuetang.ui.holder.tiku.TiKuNodeHolder;
import com.renletix.xixuetang.ui.holder.tiku.TiKuNodeLeafHolder;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.ConstantsUtil;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TiKuChapterFragment extends Fragment implements TiKuHolderOnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the edition picker's reply.
     */
    private static final int REQ_EDITON = 25;
    private Pharse pharse;
    private Subject subject;
    private TiKuBook book;
    /**
     * Extra filters supplied by the host through setCondition. Until it is called this is null,
     * and searches then carry no question type, difficulty, paper type or time.
     */
    private TiKuSearchCondition condition;
    /**
     * Current grade and edition. They are set by the picker result or by the book in the reply,
     * and cleared by refresh.
     */
    private TiKuGrade chooseGrade;
    private TiKuEdition chooseEdition;
    private AndroidTreeView tView;

    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.tvEdition)
    TextView tvEdition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiku_chapter, container, false);
        ButterKnife.bind(this, view);
        // Both argument extras must be present, because getData reads their ids right away.
        pharse = (Pharse) getArguments().getSerializable(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) getArguments().getSerializable("bundle");
        // The request starts before the view is returned; setView writes into the bound views
        // later, when the reply arrives.
        getData();
        return view;
    }

    @OnClick({R.id.tvEdition})
    public void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tvEdition:
                intent = new Intent(getContext(), TiKuEditionActivity.class);
                intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
                intent.putExtra("bundle", subject);
                // Called on the fragment rather than on the activity, so the result is delivered
                // to this fragment's onActivityResult.
                startActivityForResult(intent, REQ_EDITON);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a result other than OK, and the current grade and edition
        // stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_EDITON:
                    chooseGrade = (TiKuGrade) data.getSerializableExtra(ConstantsUtil.BUNDLE_GRADE);
                    chooseEdition = (TiKuEdition) data.getSerializableExtra(ConstantsUtil.BUNDLE_EDITION);
                    // Reloads chapters for the picked pair; the book in the reply can still
                    // replace the pair in setView.
                    getData();
                    break;
            }
        }

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pharseId", pharse.getId());
        params.put("subjectId", subject.getId());
        // Grade and edition are sent only as a pair. If either is missing, both are left out and
        // the book in the reply sets them in setView.
        if(chooseGrade != null && chooseEdition != null) {
            params.put("gradeId", chooseGrade.getId());
            params.put("editionId", chooseEdition.getId());
        }
        AppHttpClient.getHttpClient(getActivity()).postXXJZ("/TiKu/Chapter", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                BaseResult<TiKuBook> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<TiKuBook>>() {
                        });
                Log.e("学科", rawJsonResponse);
                if (baseResult.isSucced()) {
                    book = baseResult.getD();
                    setView();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setView() {
        // A reply without a book, or one that lands after the screen closed, leaves the label and
        // the tree unchanged.
        if (book == null || getActivity() == null)
            return;
        // A non-null grade or edition in the book replaces the current choice; a null one keeps
        // the earlier choice.
        if(book.getGrade() != null){
            chooseGrade = book.getGrade();
        }
        if(book.getEdition() != null){
            chooseEdition = book.getEdition();
        }
        setEdition();
        setTree();
    }

    private void setEdition() {
        // The label is left unchanged unless both values are known. When they are, it reads
        // "<grade name>:<edition name>" followed by the "(点此设置)" hint.
        if (chooseGrade != null && chooseEdition != null) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(chooseGrade.getName());
            sb.append(":");
            sb.append(chooseEdition.getName());
            SpannableString spannableString = new SpannableString("(点此设置)");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_light)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(spannableString);
            tvEdition.setText(sb);
        }
    }


    private void setTree() {
        // Old views are removed first so repeated loads do not stack trees; a null chapter list
        // leaves the container empty.
        container.removeAllViews();
        List<TiKuChapter> chapterList = book.getChapterList();
        if (chapterList == null)
            return;
        TreeNode root = TreeNode.root();
        setChildTree(root, chapterList);
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        container.addView(tView.getView());
    }

    /**
     * Depth-first build that follows each chapter's child list; a null child list ends that
     * branch. For example, a chapter with two units of sections gives a tree three levels deep.
     */
    private void setChildTree(@NonNull TreeNode rootTree, @NonNull List<TiKuChapter> data) {
        for (TiKuChapter tc : data) {
            TreeNode tiKu = getTreeNode(tc);
            rootTree.addChild(tiKu);
            if (tc.getChildList() != null) {
                setChildTree(tiKu, tc.getChildList());
            }
        }
    }

    @NonNull
    private TreeNode getTreeNode(TiKuChapter tc) {
        // A node with at least one child gets the expandable TiKuNodeHolder; a null or empty child
        // list gets the leaf holder. Both holders report taps to this fragment.
        return tc.getChildList() != null && tc.getChildList().size() > 0 ? new TreeNode(tc).setViewHolder(new TiKuNodeHolder(getActivity(), this)) : new TreeNode(tc).setViewHolder(new TiKuNodeLeafHolder(getActivity(), this));
    }

    @Override
    public void onClick(ITiKuNode tiKuNode) {
        // Each tap builds a new condition, so conditions already passed to earlier searches are
        // never changed.
        TiKuSearchCondition condition = new TiKuSearchCondition();
        condition.setPharse(pharse);
        condition.setSubject(subject);
        if(chooseGrade != null) {
            condition.setGradeId(chooseGrade.getId());
        }
        if(chooseEdition != null){
            condition.setEditionId(chooseEdition.getId());
        }
        condition.setChapterOrder(tiKuNode.getLevel1());
        condition.setUnitOrder(tiKuNode.getLevel2());
        condition.setSectionOrder(tiKuNode.getLevel3());
        condition.setKnowledgeId(tiKuNode.getKnowledgeId());
        // Only four filters are copied from the host's condition; grade, edition, chapter levels
        // and knowledge id always come from this fragment.
        if(this.condition != null) {
            condition.setQuestionType(this.condition.getQuestionType());
            condition.setDiff(this.condition.getDiff());
            condition.setPaperType(this.condition.getPaperType());
            condition.setTime(this.condition.getTime());
        }
        TiKuQuestionActivity.actionStart(getActivity(), condition);
    }

    /**
     * Clearing grade and edition lets the new subject's book supply its own pair.
     */
    public void refresh(Pharse pharse,Subject subject) {
        this.pharse = pharse;
        this.subject = subject;
        chooseGrade = null;
        chooseEdition = null;
        getData();
    }

    public void setCondition(TiKuSearchCondition condition) {
        this.condition = condition;
    }
}
