/*
 * Loads a folder tree from the server and shows it as an expandable tree whose leaves open a
 * folder's courses. onCreateView picks the request path from the "bundle" argument, a grade code
 * or none, and posts it. On success, setTree turns the List<TreeData> into TreeNodes through
 * addChildren, and each leaf carries its folder id. onClick hands that id to the hosting
 * SelectCourseFolderActivity, so the fragment only works inside that activity.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.renletix.xixuetang.ui.holder.SelectableItemHolder;
import com.renletix.xixuetang.ui.task.add.SelectCourseFolderActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 选择微课的文件夹树：参数 "bundle" 为空时是我的微课文件夹，否则是该年级的校本目录；
 * 点到末级文件夹时由 SelectCourseFolderActivity 列出其中的微课
 */
public class CourseTreeFragment extends Fragment implements TreeNode.TreeNodeClickListener {
    /**
     * Filled in onCreateView and used later by setTree when the reply arrives, so it must be set
     * before the request is sent.
     */
    private ViewGroup containerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selectable_nodes, container, false);
        rootView.findViewById(R.id.status).setVisibility(View.GONE);
        containerView = (ViewGroup) rootView.findViewById(R.id.container);
        String gradeCode = getArguments().getString("bundle");
        RequestParams params = new RequestParams();
        String url = "/taskadd/FolderTree";
        // A null or empty grade code keeps the folder-tree path with no parameters. Any other
        // value is sent as "grade" and switches the request to the grade's data path.
        if (gradeCode != null && !gradeCode.equals("")) {
            params.put("grade", gradeCode);
            url = "/taskadd/GetSubData";
        }
        AppHttpClient.getHttpClient(getActivity()).postXXY(url, params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The handler is typed for String, so the raw JSON is parsed again here as a list
                // of TreeData to get the nested children.
                BaseResult<List<TreeData>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<TreeData>>>() {
                });
                if (baseResult.isSucced()) {
                    setTree(baseResult.getD());
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }
        });
        return rootView;
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // Only a node with a non-zero folder id opens the course dialog, and addChildren sets that
        // id just on leaves.
        if (node.getFolderId() != 0) {
            ((SelectCourseFolderActivity) getActivity()).showCourseDialog(node.getFolderId());
        }
    }

    private void setTree(List<TreeData> treeDatas) {
        // The reply can arrive after the fragment is detached. Without an activity the holders
        // cannot be built, so the result is dropped.
        if (getActivity() == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        addChildren(root, treeDatas);
        AndroidTreeView tView = new AndroidTreeView(getActivity(), root);
        // Every node uses this fragment as its click listener, so onClick sees folders and leaves
        // alike.
        tView.setDefaultNodeClickListener(this);
        containerView.addView(tView.getView());
    }

    /**
     * 有下级的是文件夹节点，没有下级的是可选的末级文件夹
     */
    private void addChildren(TreeNode parent, List<TreeData> treeDatas) {
        for (TreeData tree : treeDatas) {
            TreeNode node;
            // A non-empty child list makes a folder row, which is filled recursively; null or
            // empty children make a selectable leaf. Example: two units with three folders each
            // give two folder rows and six leaves.
            if (tree.getChildren() != null && !tree.getChildren().isEmpty()) {
                node = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, tree.getText()))
                        .setViewHolder(new IconTreeItemHolder(getActivity()));
                addChildren(node, tree.getChildren());
            } else {
                node = new TreeNode(tree.getText()).setViewHolder(new SelectableItemHolder(getActivity()));
                node.setFolderId(tree.getId());
            }
            parent.addChild(node);
        }
    }
}
