/*
 * Loads and shows one student's test result for a task. The StuReview passed in the "info" extra
 * supplies the name for the title, and also the taskId and userId sent to /Exam/Index when
 * initData runs. On success, the reply fills an ExamItemAdapter for the list, and setData writes
 * the accuracy line and places an ExamContentFragment that holds the same ExamInfo. On failure,
 * only a toast or a log entry follows. A loading dialog is shown from onStart until onFinish of
 * each request.
 */
package com.renletix.xixuetang.ui.task;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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
import com.renletix.xixuetang.model.StuReview;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.adapter.ExamItemAdapter;
import com.renletix.xixuetang.ui.fragment.ExamContentFragment;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 测练详情
 */
public class ExamDetaileActivity extends BaseActivity{

    @Bind(R.id.tvRightInfo)
    TextView tvRightInfo;//正确率
    @Bind(R.id.listView)
    ListView listView;
    private ExamInfo examInfo;
    private ExamItemAdapter adapter;
    /**
     * Taken from the activity when the instance is built, and reused for every transaction in
     * setData.
     */
    private FragmentManager fm = getSupportFragmentManager();
    private StuReview info;
    private TaskInfo taskInfo;
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exam_detaile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getData reads taskId and userId from this object, so the request needs it to be set
        // first.
        info = (StuReview) getIntent().getSerializableExtra("info");
        mTitleBar.setTitle(info.getUserName()+"-测练详情");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
       getData();
    }




    private void getData(){
        RequestParams params=new RequestParams();
        params.put("taskId",info.getTaskId());

        params.put("userId",info.getUserId());

        httpClient.postXXY("/Exam/Index", params,new JsonHandler<String>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("测练详细",rawJsonResponse);
                // The handler delivers the body typed as String, so the raw JSON is parsed again
                // with a TypeReference to read ExamInfo from the d field.
                BaseResult<ExamInfo> baseResult= JSON.parseObject(rawJsonResponse,new TypeReference<BaseResult<ExamInfo>>(){});
                if (baseResult.isSucced()){
                    examInfo = baseResult.getD();
                    // Every successful reply builds a new adapter rather than refilling the old
                    // one.
                    adapter=new ExamItemAdapter(ExamDetaileActivity.this,examInfo);
                    listView.setAdapter(adapter);
                    setData();

                }else {
                    CommonUtils.showToast(baseResult.getM());
                }
                // When the first request fails, adapter is still null and this refresh is skipped.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败",statusCode + "");
            }
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }
            @Override
            public void onFinish(){
                super.onFinish();
                dismissDialog();
            }
        });
    }

    private void setData(){
        // For example, a rate of 80 with 8 right out of 10 shows as 正确率：80(8/10); the values are
        // joined as they come from ExamInfo, with no formatting.
        tvRightInfo.setText("正确率："+examInfo.getRightRate()+"("+examInfo.getRightCount()+"/"+examInfo.getTotalCount()+")");
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", examInfo);
        ExamContentFragment contentFragment = new ExamContentFragment();
        contentFragment.setArguments(bundle);
        // replace drops any fragment already in examContent, so a repeated load leaves only one
        // content fragment.
        ft.replace(R.id.examContent, contentFragment);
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
