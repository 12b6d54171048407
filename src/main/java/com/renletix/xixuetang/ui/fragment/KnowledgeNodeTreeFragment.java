/*
 * Loads knowledge-node data for the grade code passed under "bundle" and shows it as a three-level
 * expandable tree. onCreateView keeps the saved state and starts a POST request. When the response
 * reports success, the parsed TreeData list replaces the contents of treeDatas and setTree builds the nodes.
 * Top-level items use ProfileHolder, second-level items use SelectableHeaderHolder, and
 * third-level leaves use SelectableItemHolder and carry an id and a path. The tree's expansion
 * state is saved under "tState" and restored only after the asynchronous response has built the
 * tree.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.TreeData;
import com.renletix.xixuetang.ui.holder.IconTreeItemHolder;
import com.renletix.xixuetang.ui.holder.ProfileHolder;
import com.renletix.xixuetang.ui.holder.SelectableHeaderHolder;
import com.renletix.xixuetang.ui.holder.SelectableItemHolder;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeNodeTreeFragment extends Fragment implements TreeNode.TreeNodeClickListener {
    ViewGroup containerView;
    private AndroidTreeView tView;
    private List<TreeData> treeDatas = new ArrayList<>();

    /**
     * Kept in a field because the tree is built later, inside the network callback, where the
     * original Bundle is no longer available.
     */
    Bundle savedInstanceState;
    String gradeCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selectable_nodes, null, false);
        // The layout's status view is hidden for this screen.
        rootView.findViewById(R.id.status).setVisibility(View.GONE);
        gradeCode = getArguments().getString("bundle");
        containerView = (ViewGroup) rootView.findViewById(R.id.container);
        this.savedInstanceState = savedInstanceState;
        getData();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // the tree only exists once the data has loaded
        if (tView != null) {
            outState.putString("tState", tView.getSaveState());
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        if (node.getFolderId() != 0) {
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("grade", gradeCode);
        params.put("showSpecial", Boolean.valueOf(true));

        AppHttpClient.getHttpClient(getActivity()).postXXJZ("/KnowledgeNode/GetSubData", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("知识节点", rawJsonResponse);
                // The raw JSON is parsed again with a TypeReference because the handler is typed
                // to String. The TypeReference keeps the generic list element type, so getD()
                // returns TreeData objects rather than untyped maps.
                BaseResult<List<TreeData>> baseResult = JSON.parseObject(rawJsonResponse
                        , new TypeReference<BaseResult<List<TreeData>>>() {
                        });

                if (baseResult.isSucced()) {
                    // Replaces the existing list contents, then builds the tree
                    // from everything in treeDatas.
                    treeDatas.clear();
                    treeDatas.addAll(baseResult.getD());
                    setTree();
                } else {
                    // When the response reports failure, the server's message is shown as a toast
                    // and no tree is built.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A transport failure is only logged with its status code; the container stays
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

    /**
     * Runs from the response callback, so it needs the fragment to still have an activity and
     * containerView to still be set.
     */
    private void setTree() {
        if (getActivity() == null) {
            return;
        }
        TreeNode root = TreeNode.root();

        for (TreeData tree : treeDatas) {
            TreeNode s1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, tree.getText()))
                    .setViewHolder(new ProfileHolder(getActivity()));
            setChildTree(s1, tree.getChildren());
            root.addChild(s1);
        }

        // The tree view is created only after every node has been attached, so the initial render
        // includes the whole hierarchy.
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        tView.setDefaultNodeClickListener(this);
        containerView.addView(tView.getView());

        // Restores the string written by onSaveInstanceState. This has to follow addView, because
        // the state is applied to an existing tree.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                tView.restoreState(state);
            }
        }
    }

    /**
     * Expects a non-null children list for each node. Each child becomes a second-level header,
     * and its own children are passed on as leaves.
     */
    private void setChildTree(TreeNode rootTree, List<TreeData> data) {
        for (TreeData tree : data) {
            TreeNode file = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, tree.getText()))
                    .setViewHolder(new SelectableHeaderHolder(getActivity()));
            rootTree.addChild(file);
            setChildTree2(file, tree.getChildren());
        }
    }

    private void setChildTree2(TreeNode rootTree, List<TreeData> data) {
        for (TreeData tree : data) {
            // Leaves store the node id and path for click handling. Any children below this third
            // level are not added to the tree.
            TreeNode file = new TreeNode(tree.getText()).setViewHolder(new SelectableItemHolder(getActivity()));
            file.setFolderId(tree.getId());
            file.setNodePath(tree.getPath());
            rootTree.addChild(file);
        }
    }

}
