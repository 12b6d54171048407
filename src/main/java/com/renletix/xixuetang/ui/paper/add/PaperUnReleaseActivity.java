/*
 * Shows a paged list of unpublished papers fetched from the server, along with entry points for
 * creating new papers. getData requests the current page and appends it to the shared data list
 * that the adapter displays. Pulling up at the end of the list fetches the next page. onResume and
 * a successful deletePaper both reset page to 1, so the list is rebuilt from the start. The scroll
 * callbacks only drive the floating page indicator, using totalPage from the last response.
 */
package com.renletix.xixuetang.ui.paper.add;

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
import com.renletix.xixuetang.model.PageList;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.ui.adapter.PaperUnReleaseAdapter;
import com.renletix.xixuetang.ui.paper.SchoolSharePaperListActivity;
import com.renletix.xixuetang.ui.paper.question.SelectGradeActivity;
import com.renletix.xixuetang.ui.paper.tiku.TiKuSubjectActivity;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 未发布列表
 */
public class PaperUnReleaseActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;


    @Bind(R.id.llPaper)
    LinearLayout llPaper;
    private ListView listView;

    private PaperUnReleaseAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; getData mutates it in place and then
     * notifies the adapter, so reassigning it would detach it from what is displayed.
     */
    private List<PaperInfo> data = new ArrayList<>();

    /**
     * Next page index to request, starting at 1; it is advanced only when a response returns a
     * non-empty page.
     */
    private int page = 1;
    /**
     * Page count reported by the last successful response through getPc; it is 0 until the first
     * load, so the indicator reads 0/0 before then.
     */
    private int totalPage = 0;


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_unrelease;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitleBarFocuse();
        mTitleBar.setTitle("未发布卷子");
        mTitleBar.setAction("新建卷子");
        // The inner ListView is the one that receives the adapter and the scroll listener in
        // initData.
        listView = ptrlistView.getRefreshableView();

        ptrlistView.setShowIndicator(false);
        // Only pulling up past the last item triggers onRefresh, so the gesture means load the
        // next page rather than reload.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Reveals the panel holding the three paper-source entries handled by onClick.
        llPaper.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListener() {
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the current value of page, which getData advanced after the previous
                // non-empty result.
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {



        // The adapter is given the same data list object, so later appends in getData appear once
        // notifyDataSetChanged is called.
        adapter = new PaperUnReleaseAdapter(this, data);

        listView.setAdapter(adapter);

        // This activity receives scroll events so it can show and update the page indicator.
        listView.setOnScrollListener(this);

    }


    @Override
    public void onActionClicked() {
        // The title-bar action set up in initView opens the first step of creating a new paper.
        Intent intent = new Intent(this, PaperAdd1Activity.class);

        startActivity(intent);
    }

    @OnClick({R.id.tvQuestionPaper, R.id.tvJyeooPaper, R.id.tvSchoolPaper})
    public void onClick(View view) {
        // Each entry opens a different source for building a paper: the grade picker,
        // TiKuSubjectActivity, or SchoolSharePaperListActivity.
        switch (view.getId()) {
            case R.id.tvQuestionPaper:
                Intent intent = new Intent(this, SelectGradeActivity.class);
                startActivity(intent);
                break;
            case R.id.tvJyeooPaper:
                TiKuSubjectActivity.actionStart(this);
                break;
            case R.id.tvSchoolPaper:
                SchoolSharePaperListActivity.actionStart(this);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The page indicator is visible only while the list is being dragged or flung, and it is
        // hidden once scrolling stops.
        switch (scrollState) {

            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;

            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;

            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The position of the last visible row is turned into a 1-based page of 10 rows. With first
        // 7 and 5 visible, the item is 11; 11 % 10 is 1, so the page is 11 / 10 + 1 = 2. Item 10
        // gives exactly 10 / 10 = 1.
        int currentItem = firstVisibleItem + visibleItemCount - 1;
        int currentPage;
        if (currentItem % 10 == 0) {
            currentPage = currentItem / 10;
        } else {
            currentPage = currentItem / 10 + 1;
        }
        // Clamped so the indicator never exceeds the server's page count; for example, 3/2 becomes
        // 2/2.
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }



    private void getData() {
        RequestParams params = new RequestParams();
        // Sends the current page index with a fixed page size of 10.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.postXXJZ("/paperadd/", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的任务", rawJsonResponse);
                // The raw body is parsed again with the full generic type, because the handler's
                // own response is typed only as BaseResult<String>.
                BaseResult<PageList<PaperInfo>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<PaperInfo>>>() {
                });
                if (result.isSucced()) {
                    // Page 1 means a fresh load from onResume or after a deletion, so earlier rows
                    // are dropped before appending.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(result.getD().getList());
                    totalPage = result.getD().getPc();
                    // An empty page means there are no more rows, so page is not advanced and
                    // another pull-up re-requests the same index. The toast tells whether the list
                    // is empty overall or has simply been exhausted.
                    if (!result.getD().getList().isEmpty()) {
                        page++;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // Swaps between the empty placeholder and the list depending on whether any
                    // row has been loaded.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // When the server reports failure, its message field is shown and the list is
                    // left untouched.
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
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
                // Ends the pull-to-refresh animation whatever the outcome, so the user can pull
                // again.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    /**
     * Deletes one paper by id, sent as the ids parameter. On success it reloads from page 1
     * instead of removing the row locally, so the rows and totalPage are refreshed together.
     */
    public void deletePaper(int postion, int id) {

        RequestParams params = new RequestParams();
        params.put("ids", id);

        httpClient.postXXJZ("/paperadd/Delete", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("删除任务", rawJsonResponse);

                BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });

                if (result.isSucced()) {
                    page = 1;
                    getData();

                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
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
        // Registered on each resume and removed again in onDestroy.
        ProjectApp.addActivity(this);
        // Resetting to page 1 makes every return to this screen, for example after creating a
        // paper, rebuild the list from the first page.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
