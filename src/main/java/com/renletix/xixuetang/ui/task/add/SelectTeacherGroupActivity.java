/*
 * Lets the user pick teachers for a task. A server search fills the top tag cloud with teachers,
 * and tapping one opens a group dialog. The bottom tag cloud shows the current picks, and tapping
 * one removes it. The pick list comes from the caller and is shared by reference with the bottom
 * adapter and the dialog. It goes back to the caller when Save is tapped, and the search runs once
 * on start and again on each search tap.
 */
package com.renletix.xixuetang.ui.task.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.ui.dialog.SelectTeaGroupTaskDialog;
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

public class SelectTeacherGroupActivity extends BaseActivity{

    private ChooseedAdapter chooseedAdapter;
    @Bind(R.id.etKey)
    EditText etKey;

    /**
     * Holds the picks; initView replaces this empty list with the caller's list, so later changes
     * edit the caller's objects.
     */
    private List<BaseData> choosed = new ArrayList<>();   //底部
    /**
     * Filled only by getData, which clears and refills it in place so teaAdapter, holding this
     * same reference, sees the new rows.
     */
    private List<BaseData> teaList = new ArrayList<>();    //顶部全部老师
    @Bind(R.id.tagFlowBottom)
    TagFlowLayout tagFlowBottom;
    @Bind(R.id.tagFlowTop)
    TagFlowLayout tagFlowTop;
    private TeaAdapter teaAdapter;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_tea_group;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle saveBundle) {
        // The caller must supply the "choosed" extra, and it must be read before the bottom
        // adapter is built, since the adapter keeps whichever list it is given.
        choosed = (List<BaseData>) getIntent().getSerializableExtra("choosed");
        mTitleBar.setTitle(getString(R.string.select_agent_teacher));
        teaAdapter = new TeaAdapter(teaList);
        tagFlowTop.setAdapter(teaAdapter);
        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);

        //点击数据添加删除
        tagFlowTop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes teaList because teaAdapter renders that list in order.
                BaseData tea = teaList.get(position);
                showTeaGroupDialog(tea);
                // Replacing the selection with a set of only this position leaves exactly one
                // teacher highlighted, the one whose dialog is open.
                Set<Integer> integers  =new HashSet<Integer>();
                integers.add(position);
                teaAdapter.setSelectedList(integers);//保持选中状态
                return false;
            }
        });
        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Removal goes by id through remove, which already refreshes the adapter before
                // this second refresh.
                remove(choosed.get(position));
                chooseedAdapter.notifyDataChanged();
                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first search uses whatever the key box holds at start, usually nothing.
        getData();
    }

    @OnClick({R.id.imgSearch,R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                getData();
                break;
            case R.id.tvSave:  //保存
                Intent intent = new Intent();
                // The pick list goes back under "bundle" with result code 1003, which the caller
                // has to match to read it.
                intent.putExtra("bundle", (Serializable) choosed);
                setResult(1003, intent);
                finish();
                break;

        }
    }
    /**
     * The dialog gets this activity, the tapped teacher and the live pick list, so it works on the
     * same list this screen shows.
     */
    public void showTeaGroupDialog(BaseData b) {
        new SelectTeaGroupTaskDialog(this, true,b,choosed).show();

    }
    /**
     * No duplicate check is made; the bottom cloud redraws after each add, and the same list
     * object is returned, not a copy.
     */
    public  List<BaseData> add(BaseData b) {
        choosed.add(b);
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }
    /**
     * Drops entries whose id equals b's id, then redraws the bottom cloud and returns the same
     * list object.
     */
    public List<BaseData> remove(BaseData b) {

        for (int i = choosed.size() - 1; i >= 0; i--) {
            BaseData baseData = choosed.get(i);
            if(baseData.getId()==b.getId()){
                choosed.remove(i);
            }
        }
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * Sends the key box text as searchTxt. On success the top list is replaced wholesale. On a
     * failed result, the message from getM is toasted and the old list stays.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("searchTxt",etKey.getText());
        httpClient.postXXY("/taskAdd/GetHasNotEmptyGroupTeacher", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, content, result);
                Log.e("班级列表", content);
                // The handler's typed result is not used; the raw body is parsed again as a list
                // of BaseData and read through isSucced and getD.
                BaseResult<List<BaseData>> baseResult = JSON.parseObject(content, new TypeReference<BaseResult<List<BaseData>>>() {});
                if (baseResult.isSucced()) {
                    teaList.clear();
                    teaList.addAll(baseResult.getD());
                    teaAdapter.notifyDataChanged();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                // A transport failure is only logged, so the top list keeps its previous rows.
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
                // onFinish follows both success and failure, so the loading dialog opened in
                // onStart always closes.
                dismissDialog();
            }
        });
    }


    /**
     * Shows each teacher as name then code in brackets, e.g. name A with code 12 gives A(12).
     */
    class TeaAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<BaseData>();

        public TeaAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item,
                    null);
            tv.setText(datas.get(position).getName() +"(" + datas.get(position).getCode() +")");
            return tv;
        }

    }

    /**
     * Shows only the name of each picked entry.
     */
    class ChooseedAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item,
                    null);
            tv.setText(datas.get(position).getName());
            return tv;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume and unregisters on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


}
