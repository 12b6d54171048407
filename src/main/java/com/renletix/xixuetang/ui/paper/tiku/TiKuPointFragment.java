/*
 * Shows the knowledge-point tree for a phase and subject and turns a tapped node into a question
 * search. getData posts the ids to /TiKu/Points, replaces knowledgeList with the reply, and
 * setTree rebuilds an AndroidTreeView inside container. A tap combines the node's three levels
 * with any filter condition stored by setCondition and opens TiKuQuestionActivity. refresh swaps
 * the phase and subject and repeats the fetch and rebuild.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.model.tiku.ITiKuNode;
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.model.tiku.TiKuKnowledge;
import com.renletix.xixuetang.model.tiku.TiKuSearchCondition;
import com.renletix.xixuetang.ui.holder.tiku.TiKuHolderOnClickListener;
import com.renletix.xixuetang.ui.holder.tiku.TiKuNodeHolder;
import com.renletix.xixuetang.ui.holder.tiku.TiKuNodeLeafHolder;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.ConstantsUtil;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuPointFragment extends Fragment implements TiKuHolderOnClickListener {
    /**
     * This list is replaced wholesale by each successful response, never merged.
     */
    private List<TiKuKnowledge> knowledgeList = new ArrayList<>();
    @Bind(R.id.container)
    FrameLayout container;
    private AndroidTreeView tView;
    private Pharse pharse;
    private Subject subject;
    /**
     * Null until the activity forwards a condition from its filter dialog.
     */
    private TiKuSearchCondition condition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiku_point, container, false);
        ButterKnife.bind(this, view);
        // Both keys must be present in the arguments, which the activity sets in loadView.
        pharse = (Pharse) getArguments().getSerializable(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) getArguments().getSerializable("bundle");
        // A fetch starts every time the view is created, so recreating the view reloads the tree.
        getData();
        return view;
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pharseId", pharse.getId());
        params.put("subjectId", subject.getId());
        AppHttpClient.getHttpClient(getActivity()).postXXJZ("/TiKu/Points", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                BaseResult<List<TiKuKnowledge>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<TiKuKnowledge>>>() {
                });
                Log.e("学科", rawJsonResponse);
                if (baseResult.isSucced()) {
                    // A successful reply replaces the list, and the tree is rebuilt from it at
                    // once.
                    knowledgeList = baseResult.getD();
                    setTree();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", "" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showDialog("数据加载……");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).dismissDialog();
                }
            }
        });
    }

    private void setTree() {
        if (getActivity() == null) {
            return;
        }
        // Clearing the container first makes a refresh replace the old tree instead of stacking a
        // second one.
        container.removeAllViews();
        TreeNode root = TreeNode.root();
        setChildTree(root, knowledgeList);
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        container.addView(tView.getView());
    }

    private void setChildTree(TreeNode rootTree, List<TiKuKnowledge> data) {
        // Recursion depth follows the nesting of childList; a null list stops descent, and an
        // empty list adds nothing.
        for (TiKuKnowledge tiKuKnowledge : data) {
            TreeNode node = getTreeNode(tiKuKnowledge);
            rootTree.addChild(node);
            if (tiKuKnowledge.getChildList() != null) {
                setChildTree(node, tiKuKnowledge.getChildList());
            }
        }
    }

    @NonNull
    private TreeNode getTreeNode(TiKuKnowledge tiKuKnowledge) {
        // A node with children such as [a, b] gets the expandable TiKuNodeHolder; a null or empty
        // childList gets the leaf holder.
        return tiKuKnowledge.getChildList() != null && tiKuKnowledge.getChildList().size() > 0
                ? new TreeNode(tiKuKnowledge).setViewHolder(new TiKuNodeHolder(getActivity(), this))
                : new TreeNode(tiKuKnowledge).setViewHolder(new TiKuNodeLeafHolder(getActivity(), this));
    }

    @Override
    public void onClick(ITiKuNode tiKuNode) {
        TiKuSearchCondition searchCondition = new TiKuSearchCondition();
        searchCondition.setPharse(pharse);
        searchCondition.setSubject(subject);
        // The levels come from the tapped node, so one tap fixes which part of the tree the search
        // covers.
        searchCondition.setKnowledgeLevel1(tiKuNode.getLevel1());
        searchCondition.setKnowledgeLevel2(tiKuNode.getLevel2());
        searchCondition.setKnowledgeLevel3(tiKuNode.getLevel3());
        // Without a stored condition, the filter fields keep whatever TiKuSearchCondition holds by
        // default.
        if (condition != null) {
            searchCondition.setQuestionType(condition.getQuestionType());
            searchCondition.setDiff(condition.getDiff());
            searchCondition.setPaperType(condition.getPaperType());
            searchCondition.setTime(condition.getTime());
        }
        TiKuQuestionActivity.actionStart(getActivity(), searchCondition);
    }

    /**
     * Called by the activity when the subject changes; it fetches again and then rebuilds the
     * tree.
     */
    public void refresh(Pharse pharse, Subject subject) {
        this.pharse = pharse;
        this.subject = subject;
        getData();
    }

    public void setCondition(TiKuSearchCondition condition) {
        this.condition = condition;
    }
}
