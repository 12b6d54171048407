/*
 * Lets the user pick classes from a server list and returns the chosen ones. getData loads all
 * groups from /taskadd/JsonListGroup into tagFlowTop, while tagFlowBottom shows the choosed list
 * received in the intent. Tapping a top tag toggles that group in choosed by id, and tapping a
 * bottom tag removes it. After either change, initResourceUI recomputes which top tags appear
 * selected. tvSave returns choosed under "bundle" with result code 1001.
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

public class SelectGroupActivity extends BaseActivity {
    @Bind(R.id.tagFlowTop)
    TagFlowLayout tagFlowTop;
    @Bind(R.id.tagFlowBottom)
    TagFlowLayout tagFlowBottom;

    private GroupAdapter groupAdapter;
    /**
     * Holds every group from the server; it is cleared and refilled on each successful load, and
     * tag positions in tagFlowTop index it.
     */
    private List<BaseData> groupList =new ArrayList<>();

    private ChooseedAdapter chooseedAdapter;
    /**
     * Replaced in initView by the caller's list; that same instance backs ChooseedAdapter and is
     * returned on save.
     */
    private List<BaseData> choosed=new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_stu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        choosed = (List<BaseData>) getIntent().getSerializableExtra("choosed");
        mTitleBar.setTitle("选择班级");

        groupAdapter = new GroupAdapter(groupList);
        tagFlowTop.setAdapter(groupAdapter);

        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);

        tagFlowTop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles by id: a group already in choosed is removed, otherwise it is added, so
                // this path never adds a duplicate.
                if(isContain(groupList.get(position))){
                    remove(groupList.get(position));
                }else {
                    add(groupList.get(position));
                }

                // Top highlights are rebuilt from choosed rather than taken from the layout's own
                // toggle, which keeps the top and bottom rows in step.
                initResourceUI();
                groupAdapter.notifyDataChanged();
                return false;
            }
        });

        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Removing from the bottom must also clear that group's highlight on top, so
                // initResourceUI and a top refresh follow the removal.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                Intent intent = new Intent();
                intent.putExtra("bundle", (Serializable) choosed);
                setResult(1001, intent);
                finish();
                break;
        }

    }

    /**
     * Scans linearly, comparing getId; it stops at the first match and gives false for an empty
     * choosed.
     */
    private boolean isContain(BaseData b ){
        boolean isContain=false;
        for (BaseData base : choosed ){
            if(base.getId()==b.getId()){
                isContain = true;
                break;
            }
        }
        return  isContain;
    }

    /**
     * Builds the set of top positions whose group is in choosed: groups with ids [5, 7, 9] and
     * choosed holding id 7 give {1}. Each position rescans choosed, so the cost is groups times
     * chosen items.
     */
    private void initResourceUI(){

        Set<Integer> allList = new HashSet<>();

        for (int i =0; i<groupList.size();i++) {
            if(isContain(groupList.get(i))){
                allList.add(i);
            }
        }

        groupAdapter.setSelectedList(allList);
    }

    /**
     * Appends and refreshes the bottom tags; the only caller in this class checks isContain first.
     */
    public List<BaseData> add(BaseData base){
        choosed.add(base);
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * Removes every chosen entry whose id matches, then refreshes the bottom tags; refreshing the
     * top highlights is left to the caller.
     */
    public List<BaseData> remove(BaseData base) {
        for (int i = 0; i < choosed.size(); i++) {
            BaseData resource = choosed.get(i);
            if (resource.getId() == base.getId()) {
                choosed.remove(i--);
            }
        }
        chooseedAdapter.notifyDataChanged();

        return choosed;
    }


    private void getData() {
        httpClient.postXXY("/taskadd/JsonListGroup", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级列表", rawJsonResponse);
                BaseResult<List<BaseData>> result = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<BaseData>>>() {
                        });
                if (result.isSucced()) {
                    // Clearing first makes a repeated load replace the list rather than append to
                    // it. Highlights are then recomputed, so groups the caller had already chosen
                    // show as selected.
                    groupList.clear();
                    groupList.addAll(result.getD());
                    initResourceUI();
                    groupAdapter.notifyDataChanged();
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens in onStart and closes in onFinish.
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }


    /**
     * Draws one group name per tag from the shared groupList, so notifyDataChanged after refilling
     * that list redraws the top row.
     */
    class GroupAdapter extends TagAdapter<BaseData> {
        List<BaseData> datas=new ArrayList<>();
        public GroupAdapter(List<BaseData> datas) {
            super(datas);
            this.datas=datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, BaseData s) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    /**
     * Draws the chosen list the same way, using the choosed instance passed in initView.
     */
    class ChooseedAdapter extends TagAdapter<BaseData> {
        List<BaseData> datas=new ArrayList<>();
        public ChooseedAdapter(List<BaseData> datas) {
            super(datas);
            this.datas=datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, BaseData s) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume; it is removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
