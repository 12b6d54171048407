/*
 * Lists tasks from the server page by page, grouped under month headers built from each task's end
 * time. Two tabs switch the state sent to the server between 0 and 1. getData posts pageIndex and
 * state to /task/, and on success addData appends the tasks to data, the shared list the
 * TaskAdapter draws. Pulling up at the list's end loads the next page, while choosing a tab or
 * resuming the screen restarts at page 1. While the list scrolls, a label shows the current page
 * out of the server's page count.
 */
package com.renletix.xixuetang.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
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
import com.renletix.xixuetang.model.Category;
import com.renletix.xixuetang.model.PageList;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.adapter.TaskAdapter;
import com.renletix.xixuetang.ui.task.add.TaskUnReleaseActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.tvCurrent)
    TextView tvCurrent;
    @Bind(R.id.tvOLd)
    TextView tvOLd;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    private ListView listView;
    private TaskAdapter adapter;
    /**
     * Month categories drawn by the adapter. getData clears this list for page 1 and addData
     * appends to it in place, so the adapter always reads the same list object.
     */
    private List<Category<TaskInfo>> data = new ArrayList<>();
    /**
     * Next page to request: a tab click resets it to 1, and it advances only when a page returns
     * tasks.
     */
    private int page = 1;
    /**
     * Page count reported by the server as pc; it is 0 until the first successful load.
     */
    private int totalPage = 0;
    /**
     * Value sent as state: 0 after tvCurrent is clicked, 1 after tvOLd.
     */
    private int state = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling up at the end of the list triggers a refresh, which getData treats as a
        // request for the next page.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void initListener() {
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new TaskAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onActionClicked() {
        startActivity(new Intent(this, TaskUnReleaseActivity.class));
    }

    @OnClick({R.id.tvCurrent, R.id.tvOLd})
    public void onClick(View v) {
        // Both tabs reset page to 1, so the next reply clears data instead of appending to the
        // other tab's tasks.
        switch (v.getId()) {
            case R.id.tvCurrent:
                tvCurrent.setSelected(true);
                tvOLd.setSelected(false);
                state = 0;
                page = 1;
                getData();
                break;
            case R.id.tvOLd:
                tvOLd.setSelected(true);
                tvCurrent.setSelected(false);
                state = 1;
                page = 1;
                getData();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE://静止状态-隐藏
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_FLING://滚动状态
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL://触摸滚动
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The last visible row index becomes a page number. With rows 0 to 6 visible, lastItem is
        // 6 and 6 % 6 is 0, so the page is 1; lastItem 7 gives 7 / 6 + 1 = 2. The result is capped
        // at totalPage, so before any load the label reads 0/0.
        int lastItem = firstVisibleItem + visibleItemCount - 1;
        int currentPage;
        if (lastItem % 6 == 0) {
            currentPage = lastItem / 6;
        } else {
            currentPage = lastItem / 6 + 1;
        }
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("state", state);
        httpClient.postXXY("/task/", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                // Ends the pull-to-refresh animation whether the request succeeded or failed.
                ptrlistView.onRefreshComplete();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的任务", rawJsonResponse);
                BaseResult<PageList<TaskInfo>> baseResult = JSON.parseObject(
                        rawJsonResponse, new TypeReference<BaseResult<PageList<TaskInfo>>>() {
                        });
                if (baseResult.isSucced()) {
                    // A first-page reply replaces the list; later pages are appended to it.
                    if (page == 1) {
                        data.clear();
                    }
                    addData(baseResult.getD().getList());
                    totalPage = baseResult.getD().getPc();
                    // page advances only when tasks came back, so after an empty reply the next
                    // pull asks for the same page again. The toast tells apart "nothing ever
                    // loaded" from "end reached".
                    if (!baseResult.getD().getList().isEmpty()) {
                        page++;
                    } else if (data.isEmpty()) {
                        CommonUtils.showToast( "暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                    // The empty placeholder takes the list's place while data holds no categories.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                Log.e("失败", statusCode + "");
            }
        });
    }

    private void addData(List<TaskInfo> paperInfoList) {
        // Starts with no category so the first dated task picks up the last existing header. A
        // month that spans two pages then stays under one header instead of getting a duplicate.
        Category<TaskInfo> category = null;
        for (TaskInfo taskInfo : paperInfoList) {
            String categoryName = StringUtil.dateToString(taskInfo.getEndTime(), "yyyy年MM月");
            // Tasks without an end time are skipped and never reach the adapter.
            if (taskInfo.getEndTime() != null) {
                if (category == null && data.size() > 0) {
                    category = data.get(data.size() - 1);
                }
                // A new header starts whenever the month differs from the previous task's month.
                // Grouping therefore follows the order the server returns, and an unordered list
                // would repeat months.
                if (category == null || !category.getName().equals(categoryName)) {
                    category = new Category<TaskInfo>();
                    category.setName(categoryName);
                    data.add(category);
                }
                category.addItem(taskInfo);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Clicks the current tab from code, so every return to this screen reloads page 1 of state
        // 0, even if the old tab was selected before.
        tvCurrent.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
