/*
 * Shows a paged, searchable list of student review entries for one task, optionally filtered by
 * class, and lets the user pick two to four entries to compare. initView builds the class tabs and
 * sets groupId. initData attaches the adapter and starts the first getData. Each later load comes
 * from a tab click, the search icon or a pull at the list's end. All of these share the page
 * counter with getData: they reset it to 1 to start over, and a non-empty response advances it so
 * the next pull fetches the following page. Picked entries live in data2, with a name chip for
 * each in llStuNames, and setStuNames and clearSelected keep the two in step.
 */
package com.renletix.xixuetang.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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
import com.renletix.xixuetang.model.StuReview;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.adapter.TaskExamAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskExamActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private TaskExamAdapter adapter;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    private ListView listView;
    /**
     * Entries shown by the adapter; a page-1 response replaces them and later pages are appended.
     */
    private List<StuReview> data = new ArrayList<>();
    private TaskInfo taskInfo;
    @Bind(R.id.llStuNames)
    LinearLayout llStuNames;
    @Bind(R.id.tvTip)
    TextView tvTip;
    /**
     * Entries the user has picked, in pick order; btnSelect passes the whole list on, but only
     * when it holds 2 to 4 entries.
     */
    private List<StuReview> data2 = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it is reset to 1 before a fresh load and incremented
     * only after a page comes back non-empty.
     */
    private int page = 1;
    /**
     * Page count from the last response; it is 0 until one arrives, so the scroll indicator reads
     * 0/0 before then.
     */
    private int totalPage = 0;
    /**
     * Selected class id; 0 means no class filter is sent, which happens when the task has zero or
     * one class.
     */
    private int groupId = 0;
    private LayoutInflater inflater;

    /**
     * Passes the task under the "bundle" extra key, which initView reads back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, TaskInfo taskInfo) {
        Intent intent = new Intent(context, TaskExamActivity.class);
        intent.putExtra("bundle", taskInfo);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_exam;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        // taskInfo is dereferenced below without a check, so the screen must be started with the
        // "bundle" extra set, as actionStart does.
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(taskInfo.getTaskName() + " - " + getString(R.string.exam_text));
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Pulling only from the end makes the refresh gesture act as "load next page" rather than
        // a reload.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        hsvContainer.removeAllViews();
        // Tabs are built only for two or more classes; otherwise the strip is hidden and groupId
        // stays 0.
        if (taskInfo.getGroupList() != null && taskInfo.getGroupList().size() > 1) {//判断班级数量
            for (int i = 0; i < taskInfo.getGroupList().size(); i++) {
                GroupInfo groupInfo = taskInfo.getGroupList().get(i);
                View v = inflater.inflate(R.layout.group_tab_tv,null);
                // The class id is kept as the tab's tag, so the click handler reads it straight
                // from the tapped view.
                v.setTag(groupInfo.getId());
                TextView textView = (TextView) v.findViewById(R.id.name);
                textView.setText(groupInfo.getGroupName());
                // The first tab starts selected and its id becomes the initial filter, so the
                // first getData already asks for that class.
                if (i == 0){
                    groupId = groupInfo.getId();
                    v.setSelected(true);
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectGroupId = (int) v.getTag();
                        // Clears the highlight on every tab before marking the tapped one, so
                        // exactly one stays selected.
                        for (int j = 0; j < hsvContainer.getChildCount(); j++) {
                            hsvContainer.getChildAt(j).setSelected(false);
                        }
                        // Switching class drops all picked students and restarts from page 1,
                        // because the list they were picked from is about to be replaced.
                        clearSelected();
                        groupId = selectGroupId;
                        v.setSelected(true);
                        page = 1;
                        getData();
                    }
                });
                hsvContainer.addView(v);
            }
        }else {
            hsv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the current page, which the last non-empty response already advanced, so
                // this fetches the next page.
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter holds the same list that getData fills, so new rows appear after
        // notifyDataSetChanged.
        adapter = new TaskExamAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Runs after initView, so groupId already holds the first tab's id.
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

    @OnClick({R.id.imgSearch, R.id.tvTaskExamDetaile, R.id.btnSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTaskExamDetaile:
                Intent intent = new Intent(this, TaskExamDetaileActivity.class);
                intent.putExtra("taskInfo", taskInfo);
                startActivity(intent);
                break;
            case R.id.imgSearch:
                // A new search starts at page 1 so its results replace the list instead of being
                // appended.
                page = 1;
                getData();
                break;
            case R.id.btnSelect:
                // Comparison needs 2 to 4 picked entries; outside that range only a toast is
                // shown.
                if (data2.size() < 2) {
                    CommonUtils.showToast("至少选择2项");
                } else if (data2.size() > 4) {
                    CommonUtils.showToast("最多选择4项");
                } else {
                    Intent intent2 = new Intent(this, ExamDetaileListActivity.class);
                    // The cast selects the Serializable overload of putExtra; data2 is an
                    // ArrayList, which implements it.
                    intent2.putExtra("listInfo", (Serializable) data2);
                    intent2.putExtra("taskName", taskInfo.getTaskName());
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator shows only while the list is moving and hides once it settles.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                pageTv.setVisibility(View.GONE);
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        // Position of the last visible row, turned into a page number by dividing by 12 and
        // rounding up, then capped at totalPage. Example: firstVisibleItem 20 and visibleItemCount
        // 6 give item 25; 25 % 12 is 1, so cal is 2 + 1 = 3, while item 24 gives exactly 2.
        int item = firstVisibleItem + visibleItemCount - 1;
        int cal;
        if (item % 12 == 0) {
            cal = item / 12;
        } else {
            cal = item / 12 + 1;
        }
        if (cal > totalPage) cal = totalPage;
        pageTv.setText(cal + "/" + totalPage);
    }

    /**
     * Adds or removes one picked entry. flag 0 appends a name chip tagged with stuId and adds
     * data[position] to data2. Any other flag removes the chips tagged with stuId and removes that
     * entry from data2.
     */
    public void setStuNames(int flag, int stuId, String stuName, int position) {
        if (flag == 0){
            View v = inflater.inflate(R.layout.name_tab_tv,null);
            v.setTag(stuId);
            TextView textView = (TextView) v.findViewById(R.id.name);
            textView.setText(stuName);
            llStuNames.addView(v);
            data2.add(data.get(position));
        }else {
            // getChildAt returns null for an index past the last child, and the null check skips
            // it.
            for (int i = llStuNames.getChildCount(); i >= 0; i--) {
                View view = llStuNames.getChildAt(i);
                // Tags hold boxed ints, so toString and parseInt turn them back into an int to
                // compare with stuId.
                if (view != null && Integer.parseInt(view.getTag().toString()) == stuId) {
                    llStuNames.removeView(view);
                    // List.remove(Object) matches by equals and drops only the first matching
                    // entry.
                    data2.remove(data.get(position));
                }
            }
        }
        // The hint stays visible until at least two names are picked, the same minimum the compare
        // button requires.
        if (llStuNames.getChildCount() > 1) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the chip row and data2 together so they stay in step, then shows the hint again
     * because no names remain.
     */
    private void clearSelected() {
        llStuNames.removeAllViews();
        data2.clear();
        adapter.reloadCb();
        tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * Posts taskId, page and the optional groupId and search text to /task/reviewxxt. etKey is
     * read on every call, so a page load uses whatever text the box holds at that moment.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskInfo.getId());
        params.put("pageIndex", page);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        Log.e("groupid", String.valueOf(groupId));
        // Search fields are sent only when the box holds text, and the text sent is trimmed.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("SearchType", 0);
            params.put("SearchTxt", etKey.getText().toString().trim());
        }
        httpClient.postXXY("/task/reviewxxt", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的任务", rawJsonResponse);
                // The raw JSON is parsed a second time with the paged type, so the list elements
                // come out as StuReview.
                BaseResult<PageList<StuReview>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<StuReview>>>() {
                });
                if (result.isSucced()) {
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(result.getD().getList());
                    totalPage = result.getD().getPc();
                    // page advances only on a non-empty page, so after an empty one the next pull
                    // asks for the same page again.
                    if (!result.getD().getList().isEmpty()) {
                        StuReview stuReview = result.getD().getList().get(0);
                        page++;
                    } else {
                        // An empty page means either no results at all or the end of the list;
                        // whether data already holds entries decides which toast appears.
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view replaces the list only when no entries remain after this
                    // load.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtils.showToast(result.getM());
                }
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
                // Placed in onFinish so the pull spinner stops after both success and failure.
                ptrlistView.onRefreshComplete();
            }
        });
    }

}
