/*
 * Shows the question list for one task: students are fetched page by page from the "/question"
 * endpoint, filtered by an optional group tab and a name search, and appended into the adapter's
 * list. Each request sends page and groupId, and the response callback advances page only when
 * rows come back. A second list, data2, holds the students picked for comparison and is kept in
 * step with the name chips in llStuNames through setStuNames and clearSelected. Between 2 and 4
 * picks are passed on to QuestionDetaileListActivity. While the list scrolls, a floating label
 * shows the visible page out of totalPage.
 */
package com.renletix.xixuetang.ui.task;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.GroupInfo;
import com.renletix.xixuetang.model.PageList;
import com.renletix.xixuetang.model.StuInfo;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.adapter.StuQuestionAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskQuestionActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llStuNames)
    LinearLayout llStuNames;
    @Bind(R.id.tvTip)
    TextView tvTip;
    private StuQuestionAdapter adapter;
    private LayoutInflater inflater;
    private ListView listView;
    /**
     * The same list object is handed to the adapter in initData, so it must be changed in place
     * and never reassigned, followed by notifyDataSetChanged.
     */
    private List<StuInfo> data = new ArrayList<StuInfo>();
    /**
     * Picked students, in the same order as the child chips of llStuNames; its size drives the 2
     * to 4 check in onClick.
     */
    private List<StuInfo> data2 = new ArrayList<StuInfo>();
    private List<GroupInfo> groupList = new ArrayList<GroupInfo>();
    /**
     * The 1-based index of the next page to request; setting it to 1 makes the next response
     * replace the list instead of appending to it.
     */
    private int page = 1;
    private int totalPage = 0;
    private TaskInfo taskInfo;
    private int taskId;
    private String taskName;
    /**
     * Zero means no group filter, in which case the groupId parameter is left out of the request.
     */
    private int groupId = 0;

    /**
     * The TaskInfo goes in as a Serializable extra under "bundle", which initView reads back with
     * the same key.
     */
    public static void actionStart(Context context, TaskInfo taskInfo) {
        Intent intent = new Intent(context, TaskQuestionActivity.class);
        intent.putExtra("bundle", taskInfo);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        // With no "bundle" extra, taskInfo is null and the next line throws.
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(taskInfo.getTaskName() + "-" + getResources().getString(R.string.question_text));
        groupList = taskInfo.getGroupList();
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling up from the end triggers a load, which fetches the next page; there is no
        // pull-down refresh.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        hsvContainer.removeAllViews();
        // Tabs are built only for two or more groups; with zero or one group the strip is hidden
        // and groupId stays 0.
        if (groupList != null && groupList.size() > 1){
            for (int i=0;i<groupList.size();i++) {
                final GroupInfo groupInfo = groupList.get(i);
                View v = inflater.inflate(R.layout.group_tab_tv, null);
                // The tag holds the group id as an Integer, which the click handler unboxes.
                v.setTag(groupInfo.getId());
                TextView textView = (TextView) v.findViewById(R.id.name);
                textView.setText(groupInfo.getGroupName());
                // The first tab starts selected, so the first request is already filtered by that
                // group.
                if (i == 0) {
                    groupId = groupInfo.getId();
                    v.setSelected(true);
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectGroupId = (int) v.getTag();
                        for (int j = 0; j < hsvContainer.getChildCount(); j++) {
                            hsvContainer.getChildAt(j).setSelected(false);
                        }
                        // Tapping the tab that is already selected turns the filter off (groupId
                        // 0, all groups); any other tab becomes the single selected one.
                        if (groupId == selectGroupId) {
                            groupId = 0;
                            v.setSelected(false);
                        } else {
                            groupId = selectGroupId;
                            v.setSelected(true);
                        }
                        // Picks refer to rows that are about to be replaced, so they are dropped,
                        // and page is reset so the response clears data.
                        clearSelected();
                        page = 1;
                        getData();
                    }
                });
                hsvContainer.addView(v);
            }
        }else{
            hsv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is not reset here, so each pull appends the next page.
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new StuQuestionAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        getData();
    }

    @OnClick({R.id.imgSearch, R.id.btnSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // Search reloads from page 1 with the current etKey text but keeps the existing
                // picks.
                page = 1;
                getData();
                break;
            case R.id.btnSelect:
                // For example, one pick or five picks each show a toast and go no further; only 2,
                // 3 or 4 picks open the detail screen.
                if (data2.size() < 2){
                    CommonUtils.showToast("至少选择2项");
                    break;
                }
                if (data2.size() > 4){
                    CommonUtils.showToast("最多选择4项");
                    break;
                }
                Intent intent = new Intent(this,QuestionDetaileListActivity.class);
                // data2 itself is sent, so StuInfo must be Serializable for the intent to carry
                // it.
                intent.putExtra("listInfo", (Serializable)data2);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Assumes 12 rows per page: first visible 10 plus 5 visible gives lastItem 14, 14 % 12 = 2, so
     * page = 14 / 12 + 1 = 2. The result is capped at totalPage, so before any load it shows
     * "0/0".
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int page;
        int lastItem = firstVisibleItem + visibleItemCount - 1;
        if (lastItem % 12 == 0) {
            page = lastItem / 12;
        } else {
            page = lastItem / 12 + 1;
        }
        if (page > totalPage) {
            page = totalPage;
        }
        pageTv.setText(page + "/" + totalPage);
    }

    /**
     * flag 0 adds a chip tagged with id and the row at position to data2; any other flag removes
     * the chip whose tag equals id and removes the matching row from data2.
     */
    public void setStuNames(int flag,int id,String userName,int position){
        if (flag == 0){
            View v = inflater.inflate(R.layout.name_tab_tv, null);
            v.setTag(id);
            TextView textView = (TextView) v.findViewById(R.id.name);
            textView.setText(userName);
            llStuNames.addView(v);
            data2.add(data.get(position));
        }else {
            // The loop walks downward so that removing a child does not shift the ones still to be
            // checked; its first index equals the child count and returns null, which the null
            // check skips.
            for (int index = llStuNames.getChildCount(); index >=0; index--) {
                View view = llStuNames.getChildAt(index);
                if (view != null && Integer.parseInt(view.getTag().toString()) == id){
                    llStuNames.removeView(view);
                    data2.remove(data.get(position));
                }
            }
        }
        // The hint stays visible until at least two chips exist, the same minimum that btnSelect
        // enforces.
        if (llStuNames.getChildCount() > 1){
            tvTip.setVisibility(View.GONE);
        }else{
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every pick at once: the chips, data2, the adapter through reloadCb, and the hint.
     */
    private void clearSelected(){
        llStuNames.removeAllViews();
        data2.clear();
        adapter.reloadCb();
        tvTip.setVisibility(View.VISIBLE);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("PageIndex", page);
        // typeId is always 2 for this screen; StuName is sent trimmed and only when the box has
        // text.
        params.put("typeId", 2);
        params.put("taskId", taskInfo.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("StuName", etKey.getText().toString().trim());
        }
        httpClient.postXXY("/question", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的答疑",rawJsonResponse);
                // The handler is typed to String, so the raw JSON is parsed again as a PageList of
                // StuInfo.
                BaseResult<PageList<StuInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<StuInfo>>>() {
                });
                if (baseResult.isSucced()) {
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(baseResult.getD().getList());
                    totalPage = baseResult.getD().getPc();
                    // page advances only after a non-empty page, so once the end is reached each
                    // further pull asks for the same index again. The toast then tells an empty
                    // result apart from "all loaded".
                    if (!baseResult.getD().getList().isEmpty()) {
                        page++;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    adapter.notifyDataSetChanged();

                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // On a business failure, the server's message is shown and the list is left
                    // untouched.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A transport failure is only logged, but onFinish still runs and closes the
                // dialog and the pull indicator.
                Log.e("失败",statusCode + "");
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                // Without this the pull-to-load indicator would stay spinning after the response.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result with request code 1 and RESULT_OK (-1) marks the row at the returned "index" as
        // replied (index defaults to 0) and redraws it.
        if (requestCode == 1 && resultCode == -1) {
            StuInfo stuInfo = (StuInfo) adapter.getItem(intent.getIntExtra("index", 0));
            stuInfo.setIsReply(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on every resume and removed only on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
