/*
 * Shows a subject's knowledge-point tree and opens a question list when a point is tapped. The
 * subject comes from the arguments under "bundle". getData posts its code to "/Jyw/point", and the
 * returned list of Chapter objects is built into a tree of expandable and leaf nodes. There is no
 * book choice here: a search is keyed by the point's number with flag 1.
 */
package com.renletix.xixuetang.ui.paper.jyw;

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
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Chapter;
import com.renletix.xixuetang.model.JywSearchCondition;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.holder.JywHolderOnClickListener;
import com.renletix.xixuetang.ui.holder.JywNodeHolder;
import com.renletix.xixuetang.ui.holder.JywNodeLeafHolder;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PointFragment extends Fragment implements JywHolderOnClickListener {
    @Bind(R.id.container)
    FrameLayout container;
    /**
     * Top level of the last fetched point tree; each success replaces the list object rather than
     * refilling it.
     */
    private List<Chapter> chapterList = new ArrayList<>();
    private AndroidTreeView tView;
    private Subject subject;
    private JywSearchCondition condition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point, container, false);
        ButterKnife.bind(this, view);
        // The arguments must hold the subject before the view is built, because the request reads
        // its code immediately.
        subject = (Subject) getArguments().getSerializable("bundle");
        getData();
        return view;
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("subject", subject.getCode());
        AppHttpClient.getHttpClient(getActivity()).postXXJZ("/Jyw/point", requestParams, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw body is parsed again as a list of chapters.
                BaseResult<List<Chapter>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<Chapter>>>() {
                });
                Log.e("学科", rawJsonResponse);
                // On a server-reported failure only a toast is shown, and the current tree stays.
                if (baseResult.isSucced()) {
                    chapterList = baseResult.getD();
                    if (getActivity() != null) {
                        setTree();
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable exception) {
                super.onFailure(statusCode, headers, responseString, exception);
                Log.e("失败", statusCode + "");
            }

            // No loading dialog is shown, so a fetch does not block the screen.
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

    private void setTree() {
        // Clearing first makes each reload replace the tree. A root is built even when the list is
        // null, so an empty tree view is shown.
        container.removeAllViews();
        TreeNode root = TreeNode.root();
        setChildTree(root, chapterList);
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        container.addView(tView.getView());
    }

    /**
     * Depth-first, keeping the server's order: each node is added to its parent before its own
     * children are attached.
     */
    private void setChildTree(TreeNode rootTree, List<Chapter> data) {
        // leaf points may carry no children list
        if (data == null) {
            return;
        }
        for (Chapter chapter : data) {
            TreeNode child = getTreeNode(chapter);

            rootTree.addChild(child);
            setChildTree(child, chapter.getChildren());
        }
    }

    @NonNull
    private TreeNode getTreeNode(Chapter chapter) {
        TreeNode treeNode;
        // Points with at least one child are expandable and the rest are leaves; both holders
        // route taps to onClick.
        if (chapter.getChildren() != null && chapter.getChildren().size() > 0) {
            treeNode = new TreeNode(chapter).setViewHolder(new JywNodeHolder(getActivity(), this));
        } else {
            treeNode = new TreeNode(chapter).setViewHolder(new JywNodeLeafHolder(getActivity(), this));
        }
        return treeNode;
    }

    @Override
    public void onClick(Chapter chapter) {
        JywSearchCondition condition = new JywSearchCondition();
        condition.setSubject(subject);
        condition.setPointNo(chapter.getNo());
        condition.setFlag(1);
        if(this.condition!=null){
            condition.setCate(this.condition.getCate());
            condition.setDegree(this.condition.getDegree());
            condition.setFg(this.condition.getFg());
            condition.setSource(this.condition.getSource());
        }
        JywQuestionActivity.actionStart(getActivity(), condition);
    }

    /**
     * Replaces the subject and fetches the whole tree again.
     */
    public void refresh(Subject subject) {
        this.subject = subject;
        getData();
    }

    public void setCondition(JywSearchCondition condition){
        this.condition = condition;
    }
}
