/*
 * Builds a three-level folder tree for choosing a resource folder, fetched from one of two server
 * endpoints chosen by the grade code argument. When the request succeeds, the parsed TreeData list
 * replaces the contents of treeDatas and setTree turns it into TreeNode levels: top nodes with
 * ProfileHolder, a middle level with SelectableHeaderHolder, and leaves with SelectableItemHolder
 * carrying a folder id. The tree view is added to the container only after data arrives, and any
 * state saved under "tState" is restored then. Tapping a leaf with a non-zero folder id asks the
 * hosting SelectResourceFolderActivity to show that folder's resources.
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
import com.renletix.xixuetang.ui.task.add.SelectResourceFolderActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ResourceTreeFragment extends Fragment implements TreeNode.TreeNodeClickListener {
    /**
     * Holds the tree view; set in onCreateView but only filled in setTree once a response arrives.
     */
    ViewGroup containerView;
    /**
     * Kept because the tree is built later in a network callback, when setTree needs the saved
     * "tState" string.
     */
    Bundle savedInstanceState;
    private AndroidTreeView tView;
    /**
     * Each successful response replaces the contents here and setTree builds the tree from the whole list.
     */
    private List<TreeData> treeDatas = new ArrayList();
    /**
     * An empty code selects the folder tree request; any other value is sent as the grade
     * parameter.
     */
    String gradeCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_selectable_nodes, null, false);
        rootView.findViewById(R.id.status).setVisibility(View.GONE);
        // The "bundle" string must be present, since equals is called on it directly below.
        gradeCode = getArguments().getString("bundle");
        containerView = (ViewGroup) rootView.findViewById(R.id.container);
        this.savedInstanceState = savedInstanceState;
        // An empty grade loads the folder tree, otherwise the grade's sub data
        if (gradeCode.equals("")) {
            getData();
        } else {
            getData2();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tView != null) {
            // Saved only once the tree exists; setTree reads this key back on recreation.
            outState.putString("tState", tView.getSaveState());
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // Only leaves get a folder id assigned in setChildTree2, so clicks on a node whose id is 0
        // do nothing. The cast requires the host activity to be SelectResourceFolderActivity.
        if (node.getFolderId() != 0) {
            ((SelectResourceFolderActivity) getActivity()).showResourceDialog(node.getFolderId());
        }
    }

    private void getData() {
        // Posted with no parameters; the tree comes from the raw response body rather than the
        // handler's String-typed result.
        AppHttpClient.getHttpClient(getActivity()).postXXY("/taskadd/FolderTree2", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("其他资源文件夹", rawJsonResponse);
                // The raw JSON is parsed again into a list-typed BaseResult because the handler is
                // declared with String and cannot carry the tree.
                BaseResult<List<TreeData>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<TreeData>>>() {
                });
                // When the server reports failure its message is shown and no tree is built.
                if (baseResult.isSucced()) {
                    treeDatas.clear();
                    treeDatas.addAll(baseResult.getD());
                    setTree();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A failed request is only logged, so the container stays empty.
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

    private void getData2() {
        RequestParams requestParams = new RequestParams();
        // The grade code chosen by the caller selects which sub data the server returns.
        requestParams.put("grade", gradeCode);
        AppHttpClient.getHttpClient(getActivity()).postXXY("/taskadd/GetSubData", requestParams, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("其他资源校本", rawJsonResponse);
                BaseResult<List<TreeData>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<TreeData>>>() {
                });
                if (baseResult.isSucced()) {
                    treeDatas.clear();
                    treeDatas.addAll(baseResult.getD());
                    setTree();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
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

    private void setTree() {
        if (getActivity() == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        // Each top-level entry becomes a ProfileHolder node whose children are built two levels
        // deep before it is attached to the root.
        for (TreeData tree : treeDatas) {
            TreeNode s1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, tree.getText())).setViewHolder(new ProfileHolder(getActivity()));
            setChildTree(s1, tree.getChildren());
            root.addChild(s1);
        }
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        // Registering this fragment as the default listener routes every node click to onClick.
        tView.setDefaultNodeClickListener(this);
        containerView.addView(tView.getView());
        // Restored after the view is attached, so expansion saved before recreation is reapplied
        // to the freshly built nodes.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                tView.restoreState(state);
            }
        }
    }

    /**
     * Middle level: each child becomes a SelectableHeaderHolder node, then its own children become
     * leaves; deeper levels in the data are not shown.
     */
    private void setChildTree(TreeNode rootTree, List<TreeData> data) {
        for (TreeData tree : data) {
            TreeNode file = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, tree.getText())).setViewHolder(new SelectableHeaderHolder(getActivity()));
            rootTree.addChild(file);
            setChildTree2(file, tree.getChildren());
        }
    }

    private void setChildTree2(TreeNode rootTree, List<TreeData> data) {
        for (TreeData tree : data) {
            // Leaves hold the plain text as their value and carry the TreeData id that onClick
            // passes to the activity.
            TreeNode file = new TreeNode(tree.getText()).setViewHolder(new SelectableItemHolder(getActivity()));
            file.setFolderId(tree.getId());
            rootTree.addChild(file);
        }
    }
}
