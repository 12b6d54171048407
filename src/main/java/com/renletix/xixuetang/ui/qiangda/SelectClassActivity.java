/*
 * Fetches a list of ClassInfo records from "/SchClass/GetGroupListByTea" as soon as the screen's
 * data is set up, shows them in a ListView, and opens ClassDetailActivity for the tapped row. The
 * data list is shared with ClassListAdapter, so the response callback refreshes the view by
 * refilling that list in place and calling notifyDataSetChanged. An empty result swaps the list
 * for the llEmpty placeholder. The screen registers itself with ProjectApp when resumed and
 * removes itself when destroyed.
 */
package com.renletix.xixuetang.ui.qiangda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.ClassInfo;
import com.renletix.xixuetang.ui.adapter.ClassListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级
 */
public class SelectClassActivity extends BaseActivity implements  AdapterView.OnItemClickListener{

    @Bind(R.id.listView)
    ListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;

    private ClassListAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initData, so callbacks must clear and
     * refill it rather than assign a new list, or the adapter would keep showing the old rows.
     */
    private List<ClassInfo> data = new ArrayList<>();
    private List<ClassInfo> gradeList = new ArrayList<>();
    private LayoutInflater inflater;

    String gradeCode = "";

    /**
     * Starts the screen with no extras, because it loads everything it needs from the server
     * itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SelectClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_selectclass;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is created and attached before getData fires, so it already exists when the
        // response callback calls notifyDataSetChanged on it.
        adapter = new ClassListAdapter(this, data);
        ptrlistView.setAdapter(adapter);
        ptrlistView.setOnItemClickListener(this);
        getData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back through the adapter, which wraps the shared data list, so position
        // maps straight to a ClassInfo.
        ClassInfo classInfo = (ClassInfo)parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ClassDetailActivity.class);
        // The row's id travels under the key "classCode" and its group name under "className"; the
        // receiving screen has to read these same keys.
        intent.putExtra("classCode", classInfo.getId());
        intent.putExtra("className", classInfo.getGroupName());
        startActivity(intent);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        httpClient.postXXQD("/SchClass/GetGroupListByTea", params,  new JsonHandler<String>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String>response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级列表", rawJsonResponse);
                // The raw body is parsed a second time with a list-typed TypeReference, because
                // the handler's own response argument is typed as BaseResult<String>.
                BaseResult<List<ClassInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<ClassInfo>>>(){});
                if (baseResult.isSucced()) {
                    data.clear();
                    data.addAll(baseResult.getD());
                    adapter.notifyDataSetChanged();
                    // Zero rows hides the ListView and shows llEmpty, and any other count does the
                    // reverse, so a later non-empty load restores the list.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // When the server reports failure, its message is shown and the previous list
                    // and visibility stay as they were.
                    CommonUtils.showToast(baseResult.getM());
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A transport failure is only logged; the user sees no message, and onFinish still
                // closes the dialog.
                Log.e("失败", "" + statusCode);
            }
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opened here is closed in onFinish, which the async handler
                // runs after either success or failure.
                showDialog(null);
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
        // This runs on every resume, so one instance can be added more than once; removeActivity
        // in onDestroy is the matching step.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
