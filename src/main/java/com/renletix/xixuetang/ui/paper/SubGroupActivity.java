/*
 * Shows the sub groups of one paper, optionally filtered by a strip of group tabs. actionStart
 * puts the PaperInfo into the intent, and initView reads it back, builds one tab per group when
 * there are two or more, and sets the starting groupId. initData creates the shared data list and
 * its adapter, then calls getData, which posts groupId and the paper id and refills the list from
 * the reply. Tab clicks change groupId and call getData again, so groupId is the state shared
 * between the tabs and the request. initView must set paperInfo before getData reads it.
 */
package com.renletix.xixuetang.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import com.renletix.xixuetang.model.GroupInfo;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.SubGroupInfo;
import com.renletix.xixuetang.ui.adapter.SubGroupListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SubGroupActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    /**
     * Read from the "bundle" extra in initView and dereferenced without a null check, so the
     * intent must carry it.
     */
    private PaperInfo paperInfo;

    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<SubGroupInfo> data;
    private SubGroupListAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Sent as the "id" parameter of every request, and stays 0 when the paper has no groups.
     */
    private int groupId = 0;

    public static void actionStart(Context context, PaperInfo paperInfo) {
        Intent intent =new Intent(context, SubGroupActivity.class);
        // The key "bundle" must match the one read in initView.
        intent.putExtra("bundle", paperInfo);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_sub_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        inflater = LayoutInflater.from(this);
        paperInfo = (PaperInfo)getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(paperInfo.getName()+" - "+getString(R.string.group_text));

        hsvContainer.removeAllViews();
        // Tabs are built only for two or more groups; with one group or none, the strip is hidden.
        if (paperInfo.getGroupList() != null && paperInfo.getGroupList().size() > 1) {
            for (int i = 0; i < paperInfo.getGroupList().size(); i++) {
                final GroupInfo groupInfo = paperInfo.getGroupList().get(i);
                View v = inflater.inflate(R.layout.group_tab_tv, null);
                // The group id is stored as the tag so the shared click handler can read it back
                // from whichever view was clicked.
                v.setTag(groupInfo.getGroupId());
                TextView textView = (TextView) v.findViewById(R.id.name);
                textView.setText(groupInfo.getGroupName());
                if (i == 0) {
                    groupId = groupInfo.getGroupId();
                    v.setSelected(true);
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Select only the clicked group tab and reload its sub groups
                        int selectGroupId = (int)v.getTag();
                        // Clears every tab first so that exactly one stays selected.
                        for (int j = 0; j < hsvContainer.getChildCount(); j++) {
                            hsvContainer.getChildAt(j).setSelected(false);
                        }

                        groupId = selectGroupId;
                        v.setSelected(true);
                        getData();
                    }
                });
                hsvContainer.addView(v);
            }
        } else {
            hsv.setVisibility(View.GONE);
        }

        // Also covers the single-group case, where no tabs were built: a lone group with id 7
        // gives groupId 7.
        if (paperInfo.getGroupList() != null && paperInfo.getGroupList().size() > 0) {
            groupId = paperInfo.getGroupList().get(0).getGroupId();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list and adapter must exist before getData, because its callback writes into them.
        data = new ArrayList<>();
        adapter = new SubGroupListAdapter(this, data, paperInfo);
        listView.setAdapter(adapter);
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

    /**
     * Each call issues a new request and replaces the list contents with the reply.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", groupId);
        params.put("paperId", paperInfo.getId());
        httpClient.postXXJZ("/subgroup/", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                  BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                // The handler is typed to String, so the raw JSON is parsed a second time to get a
                // typed list of SubGroupInfo.
                BaseResult<List<SubGroupInfo>> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<SubGroupInfo>>>() {});

                if (baseResult.isSucced()) {
                    // Clearing and adding keeps the adapter's reference valid;
                    // notifyDataSetChanged then redraws it.
                    data.clear();
                    data.addAll(baseResult.getD());
                    if (data.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                    adapter.notifyDataSetChanged();

                    // Shows the empty view instead of the list when the reply has no entries.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // On an unsuccessful result the server message is shown and the list keeps its
                    // previous contents.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // Failures are only logged; the list and views are left as they were.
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
                // onFinish runs after either success or failure, so the loading dialog from
                // onStart is always closed.
                dismissDialog();
            }
        });
    }
}
