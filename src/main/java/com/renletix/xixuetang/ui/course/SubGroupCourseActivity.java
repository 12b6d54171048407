/*
 * Lists the subgroups of one group, passed in as a GroupInfo extra, and opens CourseStuActivity
 * for a tapped subgroup. actionStart stores the GroupInfo under the "bundle" key, and initData
 * reads it back before anything else. initData then attaches the adapter and click listener and
 * calls getData, which sends the group's id to /group/subgroup. The response is handled as in the
 * group list: rows are refilled in place, the adapter is notified, and llEmpty replaces the list
 * when no rows arrive. A loading dialog spans the request, and ProjectApp tracks the activity
 * between resume and destroy.
 */
package com.renletix.xixuetang.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.xixuetang.model.SubGroupInfo;
import com.renletix.xixuetang.ui.adapter.SubGroupCourseListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 子群课表
 */
public class SubGroupCourseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private SubGroupCourseListAdapter adapter;
    private List<SubGroupInfo> data = new ArrayList<>();
    /**
     * Set from the launching intent in initData; getData reads its group id, so it must be
     * assigned before getData runs.
     */
    private GroupInfo groupInfo;

    public static void actionStart(Context context, GroupInfo groupInfo) {
        Intent intent = new Intent(context, SubGroupCourseActivity.class);
        // The key "bundle" must match the one read in initData, where the value is read back as a
        // Serializable extra.
        intent.putExtra("bundle", groupInfo);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_sub_group_course;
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
        // Must come first in initData because getData dereferences groupInfo to build its query.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("bundle");

        adapter = new SubGroupCourseListAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item from the adapter by position, so the tapped row maps to what the adapter
        // currently shows.
        SubGroupInfo subGroupInfo = (SubGroupInfo) parent.getAdapter().getItem(position);
        CourseStuActivity.actionStart(this,subGroupInfo);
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

    private void getData() {
        RequestParams params = new RequestParams();
        // The group's id is sent as the "id" query parameter of the subgroup request.
        params.put("id", groupInfo.getGroupId());
        httpClient.getXXY("/group/subgroup", params, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                // The anonymous TypeReference preserves the nested generic type, so items arrive
                // as SubGroupInfo objects.
                BaseResult<List<SubGroupInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<SubGroupInfo>>>() {
                });
                if (baseResult.isSucced()) {
                    // Refilled in place because the adapter was built around this same list
                    // object.
                    data.clear();
                    data.addAll(baseResult.getD());
                    if (data.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                    adapter.notifyDataSetChanged();
                    // No rows shows llEmpty and hides the list; any rows reverse it.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success result leaves the previous rows and visibility untouched and
                    // toasts the server's message.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failures are only logged, with no message shown to the user.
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


}
