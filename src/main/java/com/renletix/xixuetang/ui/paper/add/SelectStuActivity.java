/*
 * Lets the user build a list of chosen students. A top row shows groups loaded from the server, a
 * bottom row shows what is already chosen, and a save button hands the chosen list back to the
 * caller. Tapping a group opens SelectStuPaperDialog for that group's id, along with the shared
 * choosed list. The public add and remove methods change choosed and refresh the bottom row. Both
 * adapters wrap the activity's own list instances, so after initView those lists must be changed
 * in place rather than reassigned.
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
import com.renletix.xixuetang.ui.dialog.SelectStuPaperDialog;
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
    /**
     * Replaced in initView by the list the caller passed under "choosed", so this initial empty
     * list is only in place before initView runs.
     */
    private List<BaseData> choosed = new ArrayList<>();
    private ChooseedAdapter chooseedAdapter;
    private GroupAdapter groupAdapter;
    /**
     * Filled by getData. GroupAdapter keeps this exact instance, which is why getData clears and
     * refills it instead of assigning a new list.
     */
    private List<BaseData> groupList = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_stu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before ChooseedAdapter is built, so the bottom row and the dialogs work on the
        // caller's list object.
        choosed = (List<BaseData>) getIntent().getSerializableExtra("choosed");
        groupAdapter = new GroupAdapter(groupList);
        tagFlowTop.setAdapter(groupAdapter);
        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);
        tagFlowTop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Opens the student dialog for the tapped group's id. It then marks only that tag
                // as selected, because a fresh one-element set replaces any earlier selection.
                BaseData group = groupList.get(position);
                int groupId = group.getId();
                showStuDialog(groupId);
                Set<Integer> set = new HashSet<>();
                set.add(position);
                groupAdapter.setSelectedList(set);
                return false;
            }
        });
        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes choosed directly because the bottom adapter renders that same
                // list, and removal goes by id.
                BaseData baseData = choosed.get(position);
                remove(baseData);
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
        getData();
    }

    /**
     * Save returns choosed under the key "bundle" with result code 1002 and closes the screen. The
     * cast needs the runtime list to implement Serializable.
     */
    @OnClick(R.id.tvSave)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                Intent intent = new Intent();
                intent.putExtra("bundle", (Serializable) choosed);
                setResult(1002, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Passes choosed itself, not a copy, so the dialog sees the same list the bottom row shows.
     */
    public void showStuDialog(int groupId) {
        SelectStuPaperDialog dialog = new SelectStuPaperDialog(SelectStuActivity.this, R.layout.dialog_select_resource, true, groupId, choosed);
        dialog.show();
    }

    /**
     * Appends without checking for an entry that already has the same id, then refreshes the
     * bottom row and returns the live list.
     */
    public List<BaseData> add(BaseData baseData) {
        choosed.add(baseData);
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * Matches on getId rather than object identity, so an object that is not the stored instance
     * but has the same id still removes it.
     */
    public List<BaseData> remove(BaseData baseData) {

        for (int i = 0; i < choosed.size(); i++) {
            BaseData baseData1 = choosed.get(i);
            if (baseData1.getId() == baseData.getId()) {
                choosed.remove(baseData1);
                i--;
            }
        }
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    private void getData() {
        // Posts with no parameters. onStart and onFinish bracket the request with a loading
        // dialog, so the dialog is dismissed on success and failure alike.
        httpClient.postXXJZ("/paperadd/JsonListGroup", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级列表", rawJsonResponse);
                // The raw body is parsed again with a concrete list type because the handler's own
                // response is typed as String. getD supplies the groups, and getM supplies the
                // message shown when the call is not successful.
                BaseResult<List<BaseData>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<BaseData>>>() {
                });
                if (baseResult.isSucced()) {
                    groupList.clear();
                    groupList.addAll(baseResult.getD());
                    groupAdapter.notifyDataChanged();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] throwable, Throwable error) {
                super.onFailure(statusCode, headers, throwable, error);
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

    /**
     * Renders each group as a text tag showing its name. Position indexes the list given to the
     * constructor.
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


    /**
     * Registers with ProjectApp on every resume; onDestroy removes it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
