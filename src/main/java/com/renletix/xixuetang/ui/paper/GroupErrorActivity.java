/*
 * Shows the error list for one sub-group on one paper. actionStart packs the PaperInfo and
 * SubGroupInfo into the Intent, and initView reads them back to set the title. initData attaches
 * the adapter to the shared data list and fires one POST to /subGroup/error. The response refills
 * that same list in place, and the list or the empty placeholder is shown depending on whether
 * anything came back. A loading dialog covers the request from start to finish.
 */
package com.renletix.xixuetang.ui.paper;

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
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.SubGroupInfo;
import com.renletix.xixuetang.model.SubGroupUserError;
import com.renletix.xixuetang.ui.adapter.SubGroupErrorListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupErrorActivity extends BaseActivity {
    /**
     * Extra key for the sub-group. The paper travels under the plain key "bundle", and initView
     * must read both back with exactly these keys.
     */
    private static String SUB_GROUP_ERROR_BUNDLE = "group_error_sub_group";

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private List<SubGroupUserError> data = new ArrayList<>();
    private SubGroupErrorListAdapter adapter;
    private PaperInfo paperInfo;
    private SubGroupInfo subGroup;

    /**
     * Both objects must be Serializable, because initView reads them with getSerializableExtra and
     * casts them back.
     */
    public static void actionStart(Context context, PaperInfo paperInfo, SubGroupInfo subGroup) {
        Intent intent = new Intent(context, GroupErrorActivity.class);
        intent.putExtra("bundle", paperInfo);
        intent.putExtra(SUB_GROUP_ERROR_BUNDLE, subGroup);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_group_error;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        // Both extras are required. paperInfo is dereferenced on the next lines and in getData, so
        // starting this screen without them fails.
        paperInfo = (PaperInfo) getIntent().getSerializableExtra("bundle");
        subGroup = (SubGroupInfo) getIntent().getSerializableExtra(SUB_GROUP_ERROR_BUNDLE);
        mTitleBar.setTitle(paperInfo.getName() + " - " + getString(R.string.group_error_text));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter holds the same data list instance, which is why getData clears and refills
        // it instead of assigning a new list.
        adapter = new SubGroupErrorListAdapter(this, data, paperInfo);
        listView.setAdapter(adapter);
        // Runs after the adapter exists, since onSuccess calls adapter.notifyDataSetChanged.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("id", subGroup.getId());
        // Sends the paper id and the sub-group id. The handler receives the raw String, so
        // onSuccess parses it again into a typed result.
        httpClient.postXXJZ("/subGroup/error", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int i, Header[] headers, String response, BaseResult<String> baseResult) {
                super.onSuccess(i, headers, response, baseResult);
                Log.e("我的卷子", response);
                // An anonymous TypeReference keeps the nested generic type, so getD yields a List
                // of SubGroupUserError rather than untyped JSON.
                BaseResult<List<SubGroupUserError>> listResult = JSON.parseObject(response, new TypeReference<BaseResult<List<SubGroupUserError>>>() {
                });
                if(listResult.isSucced()){
                    // Replaces the whole result each time, so a repeated call never duplicates
                    // rows.
                    data.clear();
                    data.addAll(listResult.getD());
                    adapter.notifyDataSetChanged();
                    // The toast "暂无数据" means no data, and "数据加载完毕" means loading is done.
                    if(data.isEmpty()){
                        CommonUtils.showToast("暂无数据");
                    }
                    else{
                        CommonUtils.showToast("数据加载完毕");
                    }
                    // The placeholder and the list are switched together, so exactly one of them
                    // is visible after a successful load.
                    if(data.size()==0){
                        llEmpty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    else {
                        listView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                }
                else{
                    // On a server-side failure the list and its visibility stay unchanged, and
                    // only the server message is shown.
                    CommonUtils.showToast(listResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                super.onFailure(statusCode, headers, responseBody, e);
                // A transport failure only logs the status code. The dialog is still closed in
                // onFinish.
                Log.e("失败", statusCode+"");
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the dialog from onStart is
                // always dismissed.
                dismissDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers with the app on every resume, and unregisters only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
