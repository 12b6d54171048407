/*
 * Lets the user pick students and return them to the calling screen. The top tag row lists groups
 * fetched from /taskadd/JsonListGroup. Tapping a group highlights it and opens SelectStuDialog for
 * that group's id, and the dialog receives the live choosed list. Picked students show as
 * removable tags at the bottom. tvSave returns the list with result code 1002 under the key
 * "bundle".
 */
package com.renletix.xixuetang.ui.task.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.ui.dialog.SelectStuDialog;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectStuActivity extends BaseActivity {

    @Bind(R.id.tagFlowBottom)
    TagFlowLayout tagFlowBottom;
    @Bind(R.id.tagFlowTop)
    TagFlowLayout tagFlowTop;
    private ChooseedAdapter chooseedAdapter;
    private GroupAdapter groupAdapter;
    /**
     * Replaced in initView by the caller's list; ChooseedAdapter and SelectStuDialog share that
     * replacement, so edits from either side appear after notifyDataChanged.
     */
    private List<BaseData> choosed = new ArrayList<>();
    /**
     * Backs GroupAdapter; getData refills it in place so the adapter's reference stays valid.
     */
    private List<BaseData> groupList = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_stu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the adapter at 324 is built, since the adapter keeps the list reference
        // it is given.
        choosed = (List<BaseData>) getIntent().getSerializableExtra("choosed");
        groupAdapter = new GroupAdapter(groupList);
        tagFlowTop.setAdapter(groupAdapter);
        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);
        tagFlowTop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes groupList because GroupAdapter draws the tags from it in
                // the same order.
                int groupId = groupList.get(position).getId();
                showStuDialog(groupId);
                // A fresh one-element set leaves only the tapped group highlighted: tapping group
                // 2 after group 0 swaps {0} for {2}.
                Set<Integer> set = new HashSet<>();
                set.add(position);
                groupAdapter.setSelectedList(set);
                return false;
            }
        });

        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position matches choosed because the bottom tags are drawn from it in order;
                // remove matches by id.
                remove(choosed.get(position));
                chooseedAdapter.notifyDataChanged();
                return false;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unlike the resource screen, groups are always fetched, since there is nothing to show
        // without them.
        getData();
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                Intent intent = new Intent();
                intent.putExtra("bundle", (Serializable) choosed);
                setResult(1002, intent);
                finish();
                break;
        }
    }

    public void showStuDialog(int groupId) {
        // The dialog gets the live choosed list, so students it picks for this group land in the
        // same list the bottom tags show.
        new SelectStuDialog(this, R.layout.dialog_select_resource, true, groupId, choosed).show();
    }

    /**
     * Appends without checking ids, so the same student added twice shows two tags.
     */
    public List<BaseData> add(BaseData base) {
        choosed.add(base);
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * Compares by getId, so any object with the same id removes the stored entry.
     */
    public List<BaseData> remove(BaseData base) {
        for (int i = 0; i < choosed.size(); i++) {
            BaseData baseData = choosed.get(i);
            if (baseData.getId() == base.getId()) {
                choosed.remove(i--);
            }
        }
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * Draws each group's name as a TextView tag, the same way ChooseedAdapter draws picked
     * students.
     */
    class GroupAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public GroupAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    class ChooseedAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    private void getData() {
        httpClient.postXXY("/taskadd/JsonListGroup", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级列表", rawJsonResponse);
                BaseResult<List<BaseData>> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<BaseData>>>() {
                        });
                if (baseResult.isSucced()) {
                    // Clearing first makes a reload replace the groups rather than append
                    // duplicates.
                    groupList.clear();
                    groupList.addAll(baseResult.getD());
                    groupAdapter.notifyDataChanged();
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
                // The loading dialog stays up until onFinish, which runs after both success and
                // failure.
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on each resume and is only removed in onDestroy, so ProjectApp keeps this
        // activity across pause and resume.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
