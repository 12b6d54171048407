/*
 * Shows how students answered one question of a test. The ExamItem and its number arrive as the
 * "examItem" and "index" extras. The number goes into the title, and for type 1 the correct answer
 * is shown above the list. initData binds an ExamItemDetaileAdapter to the data list and then
 * posts the item id to /Exam/ExamItemDetail, whose reply replaces the list contents in place. A
 * loading dialog covers each request.
 */
package com.renletix.xixuetang.ui.task;

import android.content.Intent;
import android.os.Bundle;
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
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.model.ExamItemDetaileInfo;
import com.renletix.xixuetang.ui.adapter.ExamItemDetaileAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ExamItemDetaileActivity extends BaseActivity{
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * The adapter is given this same list, so a reply refreshes the screen by changing the list's
     * contents rather than building a new adapter.
     */
    private List<ExamItemDetaileInfo> data=new ArrayList<>();
    private ExamItemDetaileAdapter adapter;
    private ExamItem examItem;
    /**
     * Defaults to 0 when the intent has no "index" extra, and is used only in the title.
     */
    int index=0;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exam_item_detaile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent=getIntent();
        examItem= (ExamItem) intent.getSerializableExtra("examItem");
        index = intent.getIntExtra("index", 0);

        mTitleBar.setTitle("第"+index+"题-答题详情");
        // Only type 1 shows a correct answer; every other type hides the line with GONE, so it
        // takes no space.
        if (examItem.getType()==1){
            tvRight.setText("正确答案："+examItem.getResult());
            tvRight.setVisibility(View.VISIBLE);
        }else {
            tvRight.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter exists before the request starts, so notifyDataSetChanged in onSuccess
        // always has a target.
        adapter=new ExamItemDetaileAdapter(this,data);
        listView.setAdapter(adapter);
        getData();
    }


    private void getData(){
        RequestParams params=new RequestParams();
        params.put("id",examItem.getId());
        httpClient.postXXY("/Exam/ExamItemDetail", params,new JsonHandler<String>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("答题详情",rawJsonResponse);
                // The body arrives typed as String, so the raw JSON is parsed again with a
                // TypeReference to read d as a list of ExamItemDetaileInfo.
                BaseResult<List<ExamItemDetaileInfo>> baseResult= JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<ExamItemDetaileInfo>>>(){});
                if (baseResult.isSucced()){
                    // Clearing first means a repeated load replaces the old answers instead of
                    // adding to them.
                    data.clear();
                    data.addAll(baseResult.getD());
                }else {
                    CommonUtils.showToast(baseResult.getM());
                }
                // This also runs when the server reports failure; the list is then unchanged and
                // the refresh only redraws it.
                adapter.notifyDataSetChanged();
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
