/*
 * Shows a knowledge-point tree for one grade inside a fragment. onCreateView binds the container,
 * reads the grade code from the arguments and starts getData, whose success callback stores the
 * returned list and calls setTree. setTree builds a TreeNode hierarchy through the recursive
 * setChildTree, which uses getTreeNode to pick a branch or leaf view holder for each item, then
 * places the resulting AndroidTreeView inside the container.
 */
package com.renletix.xixuetang.ui.paper.question;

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
import com.renletix.xixuetang.model.TreeData;
import com.renletix.xixuetang.ui.holder.SchNodeHolder;
import com.renletix.xixuetang.ui.holder.SchNodeLeafHolder;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NodeFragment extends Fragment {
    /**
     * Top-level items from the last successful response; replaced as a whole on each success, not
     * merged.
     */
    private List<TreeData> chapterList = new ArrayList<>();
    @Bind(R.id.container)
    FrameLayout container;
    private AndroidTreeView tView;
    /**
     * Grade code sent as the grade request parameter, taken from the arguments under the key
     * bundle.
     */
    String gradeCode = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point, container, false);
        ButterKnife.bind(this, view);
        // getArguments() is used without a check, so the fragment must be created with an
        // arguments Bundle; a missing key leaves gradeCode null.
        gradeCode = getArguments().getString("bundle");
        getData();
        return view;
    }

    private void getData() {

        RequestParams params = new RequestParams();
        params.put("grade", gradeCode);
        params.put("showSpecial", true);
        // The request is asynchronous, so the returned view stays empty until the success callback
        // builds the tree.
        AppHttpClient.getHttpClient(getActivity()).postXXJZ("/KnowledgeNode/GetSubData", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw text is parsed again with the list type because the handler's own result
                // is typed as String.
                BaseResult<List<TreeData>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<TreeData>>>() {
                });
                Log.e("学科", rawJsonResponse);
                if (baseResult.isSucced()) {
                    chapterList = baseResult.getD();
                    setTree();
                } else {
                    // A server-side failure only shows the message; no tree is built and the
                    // container stays empty.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setTree() {
        if (getActivity() == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        setChildTree(root, chapterList);
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        container.addView(tView.getView());
    }


    private void setChildTree(TreeNode rootTree, List<TreeData> data) {
        // Leaf nodes may come without a children list
        if (data == null) {
            return;
        }
        // Depth-first: each node is attached to its parent before its own children are added, so
        // the tree keeps the response order.
        for (TreeData chapter : data) {
            TreeNode node = getTreeNode(chapter);
            node.setNodePath(chapter.getPath());
            rootTree.addChild(node);
            setChildTree(node, chapter.getChildren());
        }
    }

    @NonNull
    private TreeNode getTreeNode(TreeData chapter) {
        // An item is a branch only if its children list is non-null and non-empty; an item with an
        // empty list gets the leaf holder, the same as one with null.
        return chapter.getChildren() != null && chapter.getChildren().size() > 0 ? new TreeNode(chapter).setViewHolder(new SchNodeHolder(getActivity())) : new TreeNode(chapter).setViewHolder(new SchNodeLeafHolder(getActivity()));
    }
}
