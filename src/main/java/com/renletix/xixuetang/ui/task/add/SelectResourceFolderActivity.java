/*
 * Lets the user pick resources and return them to the calling screen. The intent's type picks the
 * mode: in mode 1 the folder tree fragment loads at once and the grade spinner is hidden; in mode
 * 2 grades are fetched first, and each grade selection reloads the tree for that grade. Picked
 * items live in one choosed list, which is shown as removable tags at the bottom and is also
 * handed to SelectResourceDialog, so every edit lands in the same list. The public
 * showResourceDialog, add and remove methods change that list, and tvSave returns it with result
 * code 1002.
 */
package com.renletix.xixuetang.ui.task.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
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
import com.renletix.xixuetang.model.GradeInfo;
import com.renletix.xixuetang.ui.dialog.SelectResourceDialog;
import com.renletix.xixuetang.ui.fragment.ResourceTreeFragment;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectResourceFolderActivity extends BaseActivity {
    @Bind(R.id.tagFlowBottom)
    TagFlowLayout tagFlowBottom;
    @Bind(R.id.spGrade)
    Spinner spGrade;
    private ChooseedAdapter chooseedAdapter;
    private ArrayAdapter<GradeInfo> gradeAdapter;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Replaced in initView by the caller's list, so this initial empty list is never shown; the
     * tag adapter and the dialog both work on the replacement.
     */
    private List<BaseData> choosed = new ArrayList<>();
    private List<GradeInfo> gradeList = new ArrayList<>();
    int type = 1;//1:资源,2:校本资源
    /**
     * Sent to every new ResourceTreeFragment under the key "bundle"; only the spinner listener
     * changes it, so in mode 1 the fragment gets this initial value.
     */
    String gradeCode = "";

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_folder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        // Must be read before the adapter is built, because ChooseedAdapter keeps the list
        // reference it is given rather than the field.
        choosed = (List<BaseData>) intent.getSerializableExtra("choosed");
        if(type == 1){
            mTitleBar.setTitle("选择资源");
            spGrade.setVisibility(View.GONE);
            //加载树
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle =  new Bundle();
            bundle.putSerializable("bundle", gradeCode);
            ResourceTreeFragment fragment = new ResourceTreeFragment();
            fragment.setArguments(bundle);
            // replace leaves at most one tree fragment in the container, so reloading never stacks
            // trees.
            ft.replace(R.id.fragmentTreeFolder,fragment);
            ft.commit();
        }else{
            mTitleBar.setTitle("选择校本资源");
        }
        // The adapter holds the same list object as choosed, so add and remove only need
        // notifyDataChanged to refresh the tags.
        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);
        gradeAdapter = new ArrayAdapter<GradeInfo>(this, android.R.layout.simple_spinner_item, gradeList);
        gradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGrade.setAdapter(gradeAdapter);
        spGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes gradeList directly because gradeAdapter was built over that
                // same list.
                gradeCode = gradeList.get(position).value;
                //加载树
                FragmentTransaction ft = fm.beginTransaction();
                Bundle bundle =  new Bundle();
                bundle.putSerializable("bundle", gradeCode);
                ResourceTreeFragment fragment = new ResourceTreeFragment();
                fragment.setArguments(bundle);
                ft.replace(R.id.fragmentTreeFolder,fragment);
                ft.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position matches choosed because the bottom tags are drawn from that list in
                // order; remove matches by id, so the tapped entry goes.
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
        // Mode 1 already loaded its tree in initView, so only mode 2 has to load the grade list
        // before any tree can show.
        if (type == 2) {
            getData();
        }
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                Intent intent = new Intent();
                // The caller reads the picked list under the key "bundle" when the result code is
                // 1002.
                intent.putExtra("bundle", (Serializable) choosed);
                setResult(1002, intent);
                finish();
                break;
        }
    }

    public void showResourceDialog(int folderId) {
        // The dialog gets the live choosed list and the mode, so what it picks for this folder
        // lands in the same list the bottom tags show.
        new SelectResourceDialog(this, R.layout.dialog_select_resource, true, folderId,type, choosed).show();
    }

    /**
     * Appends without checking ids, so adding the same item twice shows two tags.
     */
    public List<BaseData> add(BaseData base) {
        choosed.add(base);
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * Compares by getId rather than by reference, so a different instance with the same id still
     * removes the stored entry.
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
     * Draws each BaseData as a TextView tag showing its name; datas is the same list object passed
     * in.
     */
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
        httpClient.postXXY("/taskadd/GetGradeList", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的任务", rawJsonResponse);
                BaseResult<List<GradeInfo>> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<GradeInfo>>>() {
                        });
                if (baseResult.isSucced()) {
                    // Appends into the list backing gradeAdapter, then notifies the adapter so the
                    // spinner shows the new entries.
                    gradeList.addAll(baseResult.getD());
                    gradeAdapter.notifyDataSetChanged();
                    //获取年级
                    String grade = PreferenceUtil.getGrade();
                    // Falls back to the first grade when none matches the stored one. Example:
                    // values [a, b, c] with stored grade b gives index 1; if several match, the
                    // last match wins.
                    int selectIndex = 0;
                    for (int i = 0; i < gradeList.size(); i++) {
                        Log.e("grade","1:"+grade+"-2:"+gradeList.get(i).getValue());
                        if(grade.equals(gradeList.get(i).getValue())){
                            selectIndex = i;
                        }
                    }
                    // Moving the selection fires the listener set in initView, which loads the
                    // tree for the chosen grade's value.
                    spGrade.setSelection(selectIndex,true);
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
                // The loading dialog opened here is closed in onFinish, so it also goes away after
                // a failure.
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
