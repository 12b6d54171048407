/*
 * Lists the user's papers grouped under month headers, with two tabs that set state 0 or 1 and a
 * pull-from-end gesture that loads the next page. Tapping a tab resets page to 1 and calls
 * getData. Each successful page is merged into data by addData and advances page, while totalPage
 * drives the floating page indicator during scrolling. Adapter callbacks use paperCopy,
 * paperCancel and paperModify. Copy and cancel hit the server and then move on to another screen
 * or reload from page 1. Every request shows a loading dialog and ends the pull-refresh state in
 * onFinish.
 */
package com.renletix.xixuetang.ui.paper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.ui.adapter.PaperAdapter;
import com.renletix.xixuetang.ui.paper.add.PaperModifyAnswerActivity;
import com.renletix.xixuetang.ui.paper.add.PaperUnReleaseActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperActivity extends BaseActivity implements AbsListView.OnScrollListener {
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

    private PaperAdapter adapter;
    /**
     * One Category per month key, each holding its PaperInfo items. The adapter shares this exact
     * list.
     */
    private List<Category<PaperInfo>> data = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, is reset to 1 by tab clicks and after a cancel, and is
     * incremented only when a page returns items.
     */
    private int page = 1;
    /**
     * Page count reported by the server. It stays 0 until the first successful load, so the
     * indicator reads 0/0 before then.
     */
    private int totalPage = 0;
    /**
     * Value sent as the state parameter: 0 when tvCurrent is selected, 1 when tvOLd is.
     */
    private int state = 0;

    private ListView listView;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        // The inner ListView receives the adapter and the scroll listener, while the wrapper
        // handles the pull gesture.
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Pulling is only allowed from the bottom, so a pull always means load the next page and
        // never refresh the top.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void initListener() {
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the current value of page, which the previous successful load already
                // advanced.
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new PaperAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Triggers the tvCurrent branch of onClick, so the first load follows the same path as
        // tapping that tab: state 0, page 1.
        tvCurrent.performClick();
    }

    @Override
    public void onActionClicked() {
        // Opens the unreleased-paper screen from the title bar action.
        startActivity(new Intent(this, PaperUnReleaseActivity.class));
    }

    @OnClick({R.id.tvCurrent, R.id.tvOLd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCurrent:
                tvCurrent.setSelected(true);
                tvOLd.setSelected(false);
                // Resetting page to 1 makes getData clear the old tab's rows before adding new
                // ones.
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
        // The page indicator is visible only while the list is moving, and hides once it is idle.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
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
        //得到最后一个可见元素位置
        int visibilePos = firstVisibleItem + visibleItemCount - 1;

        //计算当前页数
        int k = visibilePos % 6 == 0 ? visibilePos / 6 : visibilePos / 6 + 1;

        // Clamps the result so the indicator never shows a page beyond the server's page count.
        if (k > totalPage) {
            k = totalPage;
        }
        pageTv.setText(k + "/" + totalPage);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("state", state);
        httpClient.postXXJZ("/mark/", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int i, Header[] headers, String response, BaseResult<String> baseResult) {
                super.onSuccess(i, headers, response, baseResult);
                Log.e("我的卷子", response);
                BaseResult<PageList<PaperInfo>> pageResult = JSON.parseObject(response, new TypeReference<BaseResult<PageList<PaperInfo>>>() {
                });
                if (pageResult.isSucced()) {
                    // Only a first-page load replaces the list. Later pages are appended to it.
                    if (page == 1) {
                        data.clear();
                    }
                    // Grouping happens before page is advanced, so a new page can continue the
                    // last month header already shown.
                    addData(pageResult.getD().getList());
                    totalPage = pageResult.getD().getPc();
                    // An empty page leaves page unchanged, so pulling again asks for the same
                    // page. The toast depends on whether anything was loaded before.
                    if (!pageResult.getD().getList().isEmpty()) {
                        page++;
                    } else if (data.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                    // After any successful load, exactly one of the placeholder and the list is
                    // visible.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtils.showToast(pageResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                super.onFailure(statusCode, headers, responseBody, e);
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
                // Ends the pull animation whether the request succeeded or failed.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * Asks the server to copy the paper with this id. On success it opens the unreleased-paper
     * screen, and the list here is not reloaded.
     */
    public void paperCopy(int id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXJZ("/paperadd/Copy", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int i, Header[] headers, String response, BaseResult<String> baseResult) {
                super.onSuccess(i, headers, response, baseResult);
                Log.e("复制任务", response);
                // Re-parses the raw response into a BaseResult of String and replaces the
                // handler's parameter.
                baseResult = JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    startActivity(new Intent(PaperActivity.this, PaperUnReleaseActivity.class));
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                super.onFailure(statusCode, headers, responseBody, e);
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
                // Also stops the pull-refresh indicator, even though this request was not started
                // by a pull.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * Shows a confirmation dialog before cancelling. Because it is not cancelable, back or an
     * outside tap cannot close it, and only one of the two buttons ends it.
     */
    public void paperCancel(final int paperId) {
        new AlertDialog.Builder(this).setMessage("确认撤销吗？").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, so it does not overlap the
                // loading dialog.
                cancel(paperId);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Sends the cancel request. On success it reloads from page 1, which clears the list so the
     * cancelled paper's new state is shown.
     */
    private void cancel(int paperId) {
        RequestParams params = new RequestParams();
        params.put("id", paperId);
        httpClient.postXXJZ("/paperadd/cancel", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int i, Header[] headers, String response, BaseResult<String> baseResult) {
                super.onSuccess(i, headers, response, baseResult);
                Log.e("撤销任务", response);
                baseResult = JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
                if (baseResult.isSucced()) {
                    CommonUtils.showToast("撤销成功");
                    // page must be reset before getData, or the reload would append to the
                    // existing rows instead of replacing them.
                    page = 1;
                    getData();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                super.onFailure(statusCode, headers, responseBody, e);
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

    /**
     * Opens the answer-editing screen for this paper id with no network call.
     */
    public void paperModify(int id) {
        PaperModifyAnswerActivity.actionStart(this, id);
    }

    /**
     * Appends papers to data as month groups, assuming the server returns them in end-date order.
     * A paper starts a new group whenever its month key differs from the previous one.
     */
    private void addData(List<PaperInfo> paperInfoList) {
        // category starts null on every call, so the first dated paper compares its key with the
        // last group already in data.
        Category<PaperInfo> category = null;
        for (PaperInfo paperInfo : paperInfoList) {
            // Papers whose end date does not parse are skipped entirely, and no group is made for
            // them.
            Date endTime = StringUtil.stringToDate(paperInfo.getEndDate(), "yyyy-MM-dd HH:mm");
            String key = StringUtil.dateToString(endTime, "yyyy年MM月");
            if (endTime != null) {
                // Continues the last existing group across page boundaries. For example, if page 1
                // ends in month M and page 2 starts in month M, those papers join the same header.
                if (category == null && data.size() > 0) {
                    category = data.get(data.size() - 1);
                }
                // A key that differs from the current group's key starts a new group. A month that
                // comes back after a different one gets a second header.
                if (category == null || !category.getName().equals(key)) {
                    category = new Category<PaperInfo>();
                    category.setName(key);
                    data.add(category);
                }
                category.addItem(paperInfo);
            }
        }
        // Refreshes once after all items are added, not once per paper.
        adapter.notifyDataSetChanged();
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
