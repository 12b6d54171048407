/*
 * Shows the school's shared papers as a paged list grouped by the month of each paper's end date,
 * and lets the user copy one into a chosen folder. initData binds the adapter and requests the
 * first page. Each pull from the bottom calls getData, whose successful response is merged by
 * addData and then advances page. Scroll callbacks turn the visible rows into a floating page
 * indicator against totalPage. use() opens a folder dialog whose choice calls copy(), and a
 * successful copy opens the editor on the returned paper id.
 */
package com.renletix.xixuetang.ui.paper;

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
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.model.PaperShare;
import com.renletix.xixuetang.ui.adapter.PaperShareAdapter;
import com.renletix.xixuetang.ui.dialog.SelectFolderDialog;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolSharePaperListActivity extends BaseActivity implements AbsListView.OnScrollListener{
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    private PaperShareAdapter adapter;
    private ListView listView;
    /**
     * Month groups in display order, each named by its formatted year and month; addData only
     * appends to it, and only a successful first-page response clears it.
     */
    private List<Category<PaperShare>> data = new ArrayList<>();
    /**
     * Next 1-based page to request; it advances only after a response with a non-empty list, so a
     * failed or empty request asks for the same page on the next pull.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; until then it is 0, and onScroll's clamp makes
     * the indicator read 0/0.
     */
    private int totalPage = 0;
    /**
     * Built on the first use() call and reused by every later call.
     */
    SelectFolderDialog dialog;
    // Paper chosen by the latest use() call; the cached dialog's listener reads it
    private PaperShare selectedPaperShare;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolSharePaperListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_school_share_paper_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();

        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling from the bottom is enabled, so a pull always asks for the next page and
        // never reloads page 1.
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
        adapter = new PaperShareAdapter(this, data);
        listView.setAdapter(adapter);
        // The activity itself receives scroll events to drive the page indicator.
        listView.setOnScrollListener(this);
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

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The indicator stays visible while the list moves by touch or fling, and hides once it is
        // idle.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Page indicator assumes 6 rows per page, capped at the server's page count
        int page = (firstVisibleItem + visibleItemCount - 1);
        if(page%6==0)
        {
            page = page/6;
        } else {
            page = page/6+1;
        }

        // Example: if the rows give 4 but the server reported 3 pages, the indicator shows 3/3.
        if(page>totalPage)
        {
            page = totalPage;
        }
        pageTv.setText(page+"/"+totalPage);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        httpClient.postXXJZ("/paperAdd/GetPaperShareList", requestParams, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                // The raw JSON is parsed again into the page-list type, since the handler's own
                // result is typed for String.
                BaseResult<PageList<PaperShare>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<PaperShare>>>() {
                });
                if (result.isSucced()) {
                    // Only the first page drops the old groups, so later pages append below what
                    // is shown.
                    if (page == 1) {
                        data.clear();
                    }
                    addData(result.getD().getList());
                    totalPage = result.getD().getPc();
                    // An empty list means the pages are used up; page is left unchanged, and the
                    // toast differs by whether anything is loaded at all.
                    if (!result.getD().getList().isEmpty()) {
                        page += 1;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    // The empty view replaces the list only when there is no group at all.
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
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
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
                // Runs after success and failure alike, so the pull animation always ends and the
                // list can be pulled again.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    private void addData(List<PaperShare> list) {
        // Starting from null lets the first dated item join the last existing group, so a month
        // split across two pages continues under one heading.
        Category<PaperShare> lessonCategory = null;
        for (PaperShare item : list) {
            String key = StringUtil.dateToString(item.getEndDate(),"yyyy年MM月");
            // Items without an end date are skipped and never shown.
            if (item.getEndDate() != null) {
                if (lessonCategory == null && data.size() > 0) {
                    lessonCategory = data.get(data.size() - 1);
                }

                // A new group opens only when the key differs from the current group. Example:
                // with the last group for March, items dated March, March and April add two to
                // March and open April. A month seen again after another month gets a second
                // group.
                if (lessonCategory == null || !lessonCategory.getName().equals(key)) {
                    lessonCategory = new Category<>();
                    lessonCategory.setName(key);
                    data.add(lessonCategory);
                }
                lessonCategory.addItem(item);
            }
        }
        adapter.notifyDataSetChanged();
    }


    public void use(final PaperShare paperShare) {
        // Kept in a field because the listener is built only once; capturing the parameter would
        // reuse the first paper on every later call.
        selectedPaperShare = paperShare;
        if (dialog == null) {
            dialog = new SelectFolderDialog(this, new SelectFolderDialog.IOnSelectFolderListener() {
                @Override
                public void onSelected(PaperEdit.TextValue selectedValue) {
                    copy(selectedPaperShare.getPaperId(), selectedValue.getValue());
                }
            });
        }
        dialog.show();
    }

    /**
     * Sends the paper id and the chosen folder's value; on success the response carries the new
     * paper, whose id opens the editor.
     */
    private void copy(int id, String folderId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("folderId", folderId);
        httpClient.postXXJZ("/paperAdd/CopyPaper", requestParams, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                BaseResult<PaperShare> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperShare>>() {
                });
                if (result.isSucced()) {
                    // Opens the returned paper, not the shared one passed to use().
                    PaperEditActivity.actionStart(SchoolSharePaperListActivity.this, result.getD().getPaperId());
                } else {
                    CommonUtils.showToast(result.getM());
                }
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
