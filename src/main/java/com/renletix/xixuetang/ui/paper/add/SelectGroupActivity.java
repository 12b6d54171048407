/*
 * Lets the user pick classes from the server's group list and returns the picks to the caller. The
 * top tag layout shows every group loaded by getData, with the chosen ones highlighted. The bottom
 * layout shows the choosed list passed in through the intent. Tapping a top tag toggles that group
 * in choosed and tapping a bottom tag removes it; after each change, initResourceUI recomputes
 * which top positions are highlighted. Save hands choosed back under the bundle key with result
 * code 1001.
 */
package com.renletix.xixuetang.ui.paper.add;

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

/**
 * 选择班级
 */
public class SelectGroupActivity extends BaseActivity {


    @Bind(R.id.tagFlowBottom)
    TagFlowLayout tagFlowBottom;
    @Bind(R.id.tagFlowTop)
    TagFlowLayout tagFlowTop;


    //选中的班级
    private List<BaseData> choosed = new ArrayList<>();
    /**
     * All groups from the server; it is filled in place so groupAdapter, which holds this same
     * list, sees the new entries.
     */
    private List<BaseData> groupList = new ArrayList<>();

    private GroupAdapter groupAdapter;
    private ChooseedAdapter chooseedAdapter;


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_stu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Replaces the initial empty list with the caller's selection. This must happen before
        // chooseedAdapter is built on that list below.
        choosed = (List<BaseData>) getIntent().getSerializableExtra("choosed");
        mTitleBar.setTitle("选择班级");

        groupAdapter = new GroupAdapter(groupList);
        tagFlowTop.setAdapter(groupAdapter);


        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);

        tagFlowTop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {


            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Membership is by getId(), so a tapped group is added only if no entry with its
                // id is already chosen.
                if (isContain(groupList.get(position))) {
                    remove(groupList.get(position));
                } else {
                    add(groupList.get(position));
                }
                // The highlight set is rebuilt from choosed before the top layout is redrawn;
                // notifying first would show the old selection.
                initResourceUI();
                groupAdapter.notifyDataChanged();
                return false;
            }


        });

        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {


            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Removing from the bottom also has to clear the highlight of the same group in
                // the top layout, which is why the selection is recomputed.
                remove(choosed.get(position));
                chooseedAdapter.notifyDataChanged();
                initResourceUI();
                groupAdapter.notifyDataChanged();
                return false;
            }


        });



    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                Intent data = new Intent();
                // The list is cast to Serializable so it can travel as an extra; the caller
                // receives it under bundle with result code 1001.
                data.putExtra("bundle", (Serializable)choosed);
                setResult(1001, data);
                finish();
                break;
        }
    }

    /**
     * Linear search by id, so entries are matched even when they are different objects coming from
     * different lists.
     */
    private boolean isContain(BaseData base) {
        boolean isContain = false;
        for (BaseData b : choosed) {
            if (b.getId() == base.getId()) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    private void initResourceUI() {
        // Collects the positions in groupList whose id is chosen; for example, ids 5, 8, 9 with 8
        // chosen gives {1}.
        Set<Integer> selectedList = new HashSet<>();
        for (int i = 0; i < groupList.size(); i++) {
            if (isContain(groupList.get(i))) {
                selectedList.add(i);
            }
        }
        groupAdapter.setSelectedList(selectedList);
    }

    /**
     * 加入选中列表
     */
    public List<BaseData> add(BaseData base) {
        // Appends without checking for duplicates, leaving that to the caller's isContain test,
        // then refreshes the bottom tags and returns the same list object.
        choosed.add(base);
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * 从选中列表移除
     */
    public List<BaseData> remove(BaseData base) {
        // Drops chosen entries whose id matches base, then refreshes the bottom tags; returns the
        // same list object.
        for (int i = 0; i < choosed.size(); i++) {
            BaseData b = choosed.get(i);
            if (b.getId() == base.getId()) {
                choosed.remove(i--);
            }
        }
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }


    private void getData() {

        // No parameters are sent; the response's d field carries the whole group list.
        httpClient.postXXJZ("/paperadd/JsonListGroup", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级列表", rawJsonResponse);
                BaseResult<List<BaseData>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<BaseData>>>() {
                });
                if (result.isSucced()) {

                    // Cleared and refilled rather than replaced, so the adapter's reference stays
                    // valid.
                    groupList.clear();
                    groupList.addAll(result.getD());

                    // The selection from the intent is applied to the freshly loaded groups before
                    // the top layout is redrawn.
                    initResourceUI();
                    groupAdapter.notifyDataChanged();

                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e("失败", statusCode + "");


            }

            @Override
            public void onStart() {
                super.onStart();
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
        // Paired with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Renders every group as a tag using the choose_resource_item layout; datas is the same list
     * object as groupList.
     */
    class GroupAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public GroupAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }


        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(SelectGroupActivity.this.mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }


    }

    /**
     * Same rendering as GroupAdapter but over the choosed list, so edits to choosed appear after
     * notifyDataChanged.
     */
    class ChooseedAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }


        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(SelectGroupActivity.this.mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }

    }
}
