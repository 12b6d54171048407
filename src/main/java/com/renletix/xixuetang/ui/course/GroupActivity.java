/*
 * Shows a list of groups fetched from the server, with an empty-state layout in place of the list
 * when none come back. initData wraps the data list in a GroupAdapter, attaches it to listView and
 * starts getData. The response callback refills that same list, notifies the adapter and switches
 * visibility between listView and llEmpty. A loading dialog covers the request from start to
 * finish. The activity registers itself with ProjectApp on each resume and unregisters on destroy.
 */
package com.renletix.xixuetang.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.renletix.xixuetang.model.GroupInfo;
import com.renletix.xixuetang.ui.adapter.GroupAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private GroupAdapter adapter;
    /**
     * Backing list handed to the adapter at creation; it is refilled in place and never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<GroupInfo> data = new ArrayList<>();


    /**
     * Opens the screen with no extras, since the group request takes no parameters.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       setTitleBarFocuse();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new GroupAdapter(this,data);
        listView.setAdapter(adapter);
        // Runs after the adapter is attached, so the callback's notifyDataSetChanged has an
        // adapter to refresh.
        getData();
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

    private void getData(){
        RequestParams params = new RequestParams();

        // The handler is typed for a String payload, so onSuccess reparses the raw text itself to
        // get typed items.
        httpClient.getXXY("/group/",params,new JsonHandler<String>(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子",rawJsonResponse);
                // The anonymous TypeReference keeps the nested generic type, so fastjson builds
                // GroupInfo objects rather than plain maps.
                BaseResult<List<GroupInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<GroupInfo>>>(){});
                if(baseResult.isSucced()){
                    // clear then addAll replaces the rows: a response with 3 groups leaves exactly
                    // 3 rows, not the old ones plus the new.
                    data.clear();
                    data.addAll(baseResult.getD());
                    if(data.isEmpty()){
                        CommonUtils.showToast("暂无数据");
                    }else{
                        CommonUtils.showToast("数据加载完毕");
                    }
                    adapter.notifyDataSetChanged();
                    // With zero rows llEmpty is shown and the list hidden; any rows reverse this.
                    if(data.size()==0){
                        llEmpty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }else{
                        listView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                }else{
                    // On a non-success result the rows and view visibility stay as they were, and
                    // the server's message is toasted.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A transport failure only logs the status code; there is no toast, and the
                // current rows remain.
                Log.e("失败",statusCode+"");

            }

            @Override
            public void onStart() {
                super.onStart();

                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closing the dialog here pairs it with onStart whichever result callback ran.
                dismissDialog();
            }
        });
    }


}
