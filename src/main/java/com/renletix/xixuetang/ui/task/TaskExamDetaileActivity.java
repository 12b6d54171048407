/*
 * Shows the overall exam results for one task. initView reads the task from the "taskInfo" extra,
 * which TaskExamActivity sets. initData attaches the adapter and calls getData. A successful
 * response fills the item list and hands the whole ExamInfo to an ExamContentFragment placed in
 * the examContent container.
 */
package com.renletix.xixuetang.ui.task;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.ExamInfo;
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.adapter.TaskExamItemAdapter;
import com.renletix.xixuetang.ui.fragment.ExamContentFragment;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskExamDetaileActivity extends BaseActivity{
    private TaskInfo taskInfo;
    private TaskExamItemAdapter adapter;
    @Bind(R.id.listView)
    ListView listView;
    private List<ExamItem> data = new ArrayList<>();
    /**
     * Obtained when the activity object is constructed; it is used only in setData, which runs
     * later from a network callback.
     */
    private FragmentManager fm = getSupportFragmentManager();
    private ExamInfo examInfo;
    @Bind(R.id.tvRightInfo)
    TextView tvRightInfo;
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exam_detaile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
        // taskInfo is dereferenced here without a check, so the "taskInfo" extra must be present.
        mTitleBar.setTitle(taskInfo.getTaskName() + "-测练总体情况");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new TaskExamItemAdapter(this, data);
        listView.setAdapter(adapter);
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", taskInfo.getId());
        httpClient.postXXY("/Exam/TaskExamDetail", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("测练总体情况", rawJsonResponse);
                // The raw JSON is parsed again with ExamInfo as the payload type instead of using
                // the handler's String result.
                BaseResult<ExamInfo> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<ExamInfo>>() {
                });
                if (result.isSucced()) {
                   // Clearing before adding makes a repeated load replace the items instead of
                   // duplicating them.
                   data.clear();
                   data.addAll(result.getD().getExamItemList());
                    examInfo = result.getD();
                    setData();
                } else {
                    CommonUtils.showToast(result.getM());
                }
                // Runs for both outcomes; after a failed result the list is left unchanged.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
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
     * Passes the loaded ExamInfo to a new fragment through its arguments under the "bundle" key.
     * replace swaps out any fragment already in examContent, so repeated loads do not stack
     * fragments.
     */
    private void setData(){
        tvRightInfo.setVisibility(View.GONE);
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", examInfo);

        ExamContentFragment contentFragment = new ExamContentFragment();
        contentFragment.setArguments(bundle);

        ft.replace(R.id.examContent,contentFragment);
        ft.commitAllowingStateLoss();
    }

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
