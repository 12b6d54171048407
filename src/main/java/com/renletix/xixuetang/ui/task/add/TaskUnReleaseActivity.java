/*
 * Lists the user's unreleased tasks page by page and lets the user start a new task or delete one.
 * getData posts the current page index with a page size of 10, appends the returned list to data
 * and records the total page count. It advances page only when a non-empty page comes back, and
 * pulling from the list's end loads the next page. onResume and a successful delete both reset
 * page to 1, so the list is rebuilt from the start. While the list scrolls, a floating label shows
 * an estimated current page out of the total.
 */
package com.renletix.xixuetang.ui.task.add;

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
import com.renletix.xixuetang.model.OperationResult;
import com.renletix.xixuetang.model.PageList;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.adapter.TaskUnReleaseAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskUnReleaseActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    /**
     * Inner ListView of the pull-to-refresh wrapper. The adapter and the scroll listener are set
     * on it, not on the wrapper.
     */
    private ListView listView;
    private TaskUnReleaseAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<TaskInfo> data = new ArrayList<>();
    /**
     * Next page to request. A value of 1 means the next response replaces the list instead of
     * extending it.
     */
    private int page = 1;//当前页
    /**
     * Total page count from the last response. It is shown as the denominator of the page label
     * and also caps the computed page.
     */
    private int totalPage = 0;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_unrelease;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();

        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling from the end is enabled, so a pull loads more rows. A fresh first page
        // comes from onResume instead.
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
        adapter = new TaskUnReleaseAdapter(this, data);
        listView.setAdapter(adapter);
        // The activity is the scroll listener so that it can show, hide and update the page label.
        listView.setOnScrollListener(this);
    }

    @Override
    public void onActionClicked() {
        // Opens the first creation step without a taskId extra.
        Intent intent = new Intent(this, TaskAdd1Activity.class);
        startActivity(intent);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page label is visible only while the list is dragged or flung, and it is hidden once
        // the list settles.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The page is the ceiling of the last visible row's index divided by 10, the page size
        // requested in getData. With firstVisibleItem 14 and visibleItemCount 5 the index is 18;
        // since 18 % 10 is 8, the page is 18 / 10 + 1 = 2. An index of 20 gives exactly 2, and an
        // index of 0 gives 0.
        int currentPage = (firstVisibleItem + visibleItemCount - 1) % 10 == 0 ? (firstVisibleItem + visibleItemCount - 1) / 10 : (firstVisibleItem + visibleItemCount - 1) / 10 + 1;
        // Capped so the label never shows more than the server's total; for example, 3/2 becomes
        // 2/2.
        if (currentPage > totalPage)
            currentPage = totalPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.postXXY("/taskadd/", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的任务", rawJsonResponse);
                BaseResult<PageList<TaskInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<TaskInfo>>>() {
                });
                if (baseResult.isSucced()) {
                    // A first-page response clears the old rows first, so a reload after resume or
                    // delete does not duplicate them.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(baseResult.getD().getList());
                    totalPage = baseResult.getD().getPc();
                    // page advances only on a non-empty page, so the next pull after an empty page
                    // asks for the same index again. The toast then says either that there is no
                    // data at all or that everything has been loaded.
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
                    // The empty view replaces the list whenever no rows are held, including after
                    // a first page that came back empty.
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
                // Ends the pull indicator after both success and failure, since onFinish runs in
                // both cases.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * Posts a single task id as "ids". When the result type is 3, the whole list is reloaded from
     * page 1 instead of removing a row locally.
     */
    public void deleteTask(final int postion, final int id) {
        RequestParams params = new RequestParams();
        params.put("ids", id);
        httpClient.postXXY("/taskadd/Delete", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("删除任务", rawJsonResponse);
                BaseResult<OperationResult> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<OperationResult>>() {
                });
                if (baseResult.isSucced()) {
                    OperationResult result = baseResult.getD();
                    Log.e("OperationResult", result.getResultType() + "");
                    if (result.getResultType() == 3) {
                        page = 1;
                        getData();
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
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
                ptrlistView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Resetting page before getData makes every return to this screen rebuild the list from
        // its first page.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
