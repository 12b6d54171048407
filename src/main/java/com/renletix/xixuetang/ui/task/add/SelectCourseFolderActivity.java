/*
 * Lets the user build a list of chosen course items and hand it back to the caller. The list
 * arrives in the "choosed" extra, is shown as removable tags in tagFlowBottom, and goes back under
 * "bundle" with result code 1001 when tvSave is clicked. With type 1, a CourseTreeFragment is
 * loaded at once with an empty grade code and the grade spinner is hidden. With type 2, initData
 * fetches grades, and each spinner pick swaps in a new tree fragment for that grade. add, remove
 * and showCourseDialog all work on the same choosed list instance that the tag adapter draws.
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
import com.renletix.xixuetang.ui.dialog.SelectCourseDialog;
import com.renletix.xixuetang.ui.fragment.CourseTreeFragment;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectCourseFolderActivity extends BaseActivity {

    @Bind(R.id.tagFlowBottom)
    TagFlowLayout tagFlowBottom;
    /**
     * Every fragment swap in this class goes through this manager into the fragmentTreeFolder
     * container.
     */
    private FragmentManager fm =getSupportFragmentManager();
    private ChooseedAdapter chooseedAdapter;

    /**
     * Replaced in initView by the caller's list; that one object is then shared by
     * ChooseedAdapter, SelectCourseDialog and the result intent, so a change made through any of
     * them is seen by all.
     */
    private List<BaseData> choosed = new ArrayList<>();

    private ArrayAdapter<GradeInfo> gradeAdapter;
    @Bind(R.id.spGrade)
    Spinner spGrade;
    private List<GradeInfo> gradeList = new ArrayList<>();

    /**
     * Read from the "type" extra, defaulting to 1; 1 builds the tree with no grade, and 2 makes
     * initData fetch grades so the tree follows the spinner.
     */
    int type=1;
    /**
     * Grade value handed to CourseTreeFragment under the "bundle" key; it stays empty for type 1.
     */
    String gradeCode ="";

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_folder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        type = intent.getIntExtra("type",1);
        choosed = (List<BaseData>) intent.getSerializableExtra("choosed");
        // Type 1 needs no grade, so the tree is built right away with the empty gradeCode and the
        // spinner is hidden; other types build it only once a grade is selected.
        if(type==1){
            mTitleBar.setTitle("选择微课");
            spGrade.setVisibility(View.GONE);
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", gradeCode);
            CourseTreeFragment fragment = new CourseTreeFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.fragmentTreeFolder, fragment);
            ft.commit();
        }else {
            mTitleBar.setTitle("选择校本微课");
        }
        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);

        // Backed by gradeList, which starts empty and is filled by getData; ArrayAdapter takes
        // each row's text from GradeInfo's toString.
        gradeAdapter = new ArrayAdapter<GradeInfo>(this,android.R.layout.simple_spinner_item,gradeList);

        gradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGrade.setAdapter(gradeAdapter);

        spGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection rebuilds the tree: for example, choosing position 2 stores
                // gradeList.get(2).value in gradeCode and replaces the fragment with one whose
                // "bundle" argument is that value.
                gradeCode =gradeList.get(position).value;

                //课程树
                FragmentTransaction ft = fm.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle", gradeCode);
                CourseTreeFragment fragment = new CourseTreeFragment();
                fragment.setArguments(bundle);
                ft.replace(R.id.fragmentTreeFolder, fragment);
                ft.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped position indexes choosed directly because the adapter draws that list
                // in order; the removal goes by id and the tags are then redrawn.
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


        // Only type 2 fetches grades, since type 1 already has its tree from initView.
        if(type==2){
            getData();
        }

    }

    @OnClick(R.id.tvSave)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tvSave:
                Intent intent = new Intent();
                // Sends back the whole live list as Serializable, including anything added through
                // add or the dialog.
                intent.putExtra("bundle", (Serializable) choosed);
                setResult(1001, intent);
                finish();
                break;
        }

    }

    /**
     * Opens SelectCourseDialog for the given folder, passing the current type and the live choosed
     * list rather than a copy.
     */
    public void showCourseDialog(int folderId){

        new SelectCourseDialog(this,R.layout.dialog_select_resource,true,folderId,type,choosed).show();

    }

    /**
     * Appends without any id check, so the caller decides whether the item is already chosen; the
     * same list instance is returned.
     */
    public List<BaseData> add(BaseData base){
        choosed.add(base);
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * Matches on getId, so any object with the same id removes the chosen entry, whatever its
     * identity.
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

        httpClient.postXXY("/taskadd/GetGradeList", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("年级列表", rawJsonResponse);
                BaseResult<List<GradeInfo>> result = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<GradeInfo>>>() {
                        });
                if (result.isSucced()) {
                    // Results are appended to gradeList before the adapter is notified; then the
                    // grade stored in PreferenceUtil picks the starting selection.
                    gradeList.addAll(result.getD());
                    gradeAdapter.notifyDataSetChanged();
                    String gradeCode = PreferenceUtil.getGrade();
                    // Defaults to the first grade. If several values match the stored grade, the
                    // last match wins: a match at indices 1 and 3 selects 3.
                    int position =0;
                    for (int i=0; i<gradeList.size(); i++){
                       if(gradeCode.equals(gradeList.get(i).getValue())){
                           position=i;
                       }
                    }
                    // The selection change reaches onItemSelected, which sets gradeCode and loads
                    // the tree for that grade.
                    spGrade.setSelection(position,true);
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
                // The loading dialog spans the request: it is shown in onStart and dismissed in
                // onFinish.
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
     * Draws each chosen item as a TextView with its name. It holds the same list it was given, so
     * calling notifyDataChanged after editing choosed is enough to refresh it.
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
        // Registers with ProjectApp on every resume and unregisters only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
