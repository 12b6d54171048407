/*
 * Shows the resources of one folder or catalogue node as tags and lets the user toggle each one in
 * or out of the choice held by SelectResourceFolderActivity. initView builds the tag adapter over
 * data and then calls getData, whose reply refills data and pre-selects the tags already in
 * choosed. A tag tap calls the activity's add or remove and keeps the list it returns as the new
 * choosed, so later checks see the change. The dialog's context must be that activity.
 */
package com.renletix.xixuetang.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.ui.task.add.SelectResourceFolderActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择资源：列出文件夹（type 1）或校本目录节点（type 2）中的资源，点击标签加入或移出已选
 */
public class SelectResourceDialog extends BaseDialog {
    private List<BaseData> data = new ArrayList<>();
    /**
     * The current choice, replaced on every tag tap by the list the activity returns, and matched
     * against loaded resources by id.
     */
    private List<BaseData> choosed;
    private TagAdapter<BaseData> resourceAdapter;
    private int folderId;
    private int type;

    public SelectResourceDialog(Context context, int layoutResID, boolean isFull, int folderId, int type, List<BaseData> choosed) {
        super(context, layoutResID, isFull);
        this.folderId = folderId;
        this.type = type;
        this.choosed = choosed;
    }

    @Override
    public void initView() {
        ((TextView) root.findViewById(R.id.title)).setText("选择资源");
        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TagFlowLayout tagFlowRight = (TagFlowLayout) root.findViewById(R.id.tagFlowRight);
        resourceAdapter = new TagAdapter<BaseData>(data) {
            @Override
            public View getView(FlowLayout parent, int position, BaseData baseData) {
                // Each tag view is inflated anew with no parent; no view is reused.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.choose_resource_item, null);
                tv.setText(baseData.getName());
                return tv;
            }
        };
        tagFlowRight.setAdapter(resourceAdapter);
        tagFlowRight.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SelectResourceFolderActivity activity = (SelectResourceFolderActivity) context;
                // Membership is checked before the call: a resource already in choosed is removed,
                // any other is added.
                choosed = isContain(data.get(position)) ? activity.remove(data.get(position)) : activity.add(data.get(position));
                return false;
            }
        });
        // Called last, so resourceAdapter already exists when the reply arrives.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        String url = "/taskadd/ResourceList";
        // type 1 asks /taskadd/ResourceList by id; every other type asks /taskadd/ResourceByNodeId
        // by nodeId, with folderId as the value either way.
        if (type == 1) {
            params.put("id", folderId);
        } else {
            params.put("nodeId", folderId);
            url = "/taskadd/ResourceByNodeId";
        }
        AppHttpClient.getHttpClient(context).postXXY(url, params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                BaseResult<List<BaseData>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<BaseData>>>() {
                });
                if (baseResult.isSucced()) {
                    data.clear();
                    if (baseResult.getD() != null) {
                        data.addAll(baseResult.getD());
                    }
                    // Collects the positions of loaded resources that are already chosen so they
                    // start selected: with loaded ids 5, 8 and 9 and id 8 in choosed, the set is
                    // {1}.
                    Set<Integer> selected = new HashSet<Integer>();
                    for (int i = 0; i < data.size(); i++) {
                        if (isContain(data.get(i))) {
                            selected.add(i);
                        }
                    }
                    resourceAdapter.setSelectedList(selected);
                    resourceAdapter.notifyDataChanged();
                } else {
                    // On failure the server message is shown and data keeps its earlier contents.
                    CommonUtils.showToast(baseResult.getM());
                }
            }
        });
    }

    /**
     * Linear scan of choosed by id; an empty choosed leaves every resource unselected, and choosed
     * must not be null.
     */
    private boolean isContain(BaseData base) {
        for (BaseData b : choosed) {
            if (b.getId() == base.getId()) {
                return true;
            }
        }
        return false;
    }
}
