/*
 * Shows a paged list of student reviews for one task, filtered by class tab and optional search
 * text, and lets the user pick two to four students to compare on another screen. initView reads
 * the TaskInfo from the intent and builds the class tabs, initData attaches the adapter and makes
 * the first load, and getData posts the page, group and search parameters, then replaces or
 * appends rows in data. The page field holds the next page to request: it is reset to 1 before a
 * fresh load and advanced only when a response brings rows. Picked students are kept both in data2
 * and as name chips in llStuNames, and setStuNames and clearSelected keep the two in step.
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
import com.renletix.xixuetang.ui.adapter.TaskReviewAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll listener only to drive the floating page indicator in pageTv.
 */
public class TaskReviewActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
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


    /**
     * Rows shown by the adapter; replaced on a page-1 load and appended to on later pages.
     */
    private List<StuReview> data = new ArrayList<StuReview>();
    private TaskReviewAdapter adapter;
    private TaskInfo taskInfo;
    private ListView listView;
    private LayoutInflater inflater;
    /**
     * Students picked for comparison, in the order picked; sent whole to ReviewDetaileListActivity
     * as a Serializable extra.
     */
    private List<StuReview> data2 = new ArrayList<StuReview>();
    private int page = 1;
    /**
     * Page count from the last successful response; used only by the scroll indicator.
     */
    private int totalPage = 0;
    /**
     * Selected class id; 0 means no groupId parameter is sent, which is the case when the task has
     * at most one class.
     */
    private int groupId = 0;


    /**
     * The task goes under the "bundle" extra, which initView reads back with getSerializableExtra
     * and casts to TaskInfo.
     */
    public static void actionStart(Context actContext, TaskInfo taskInfo) {
        Intent intent = new Intent(actContext, TaskReviewActivity.class);
        intent.putExtra("bundle", taskInfo);
        actContext.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_review;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("bundle");
        // 设置title
        mTitleBar.setTitle(taskInfo.getTaskName() + " - " + getString(R.string.review_text));
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling from the bottom triggers onRefresh, so the gesture loads the next page
        // rather than reloading the first.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        hsvContainer.removeAllViews();
        if (taskInfo.getGroupList() == null || taskInfo.getGroupList().size() <= 1) {
            //班级不多于1个时不显示
            hsv.setVisibility(View.GONE);
        } else {
            // Each tab carries its class id as its tag; the first tab starts selected and sets
            // groupId, so the first load is already filtered to that class.
            for (int i = 0; i < taskInfo.getGroupList().size(); i++) {
                final GroupInfo groupInfo = taskInfo.getGroupList().get(i);
                //添加tab
                View v = inflater.inflate(R.layout.group_tab_tv, null);
                v.setTag(groupInfo.getId());
                TextView textView = (TextView) v.findViewById(R.id.name);
                textView.setText(groupInfo.getGroupName());
                if (i == 0) {
                    groupId = groupInfo.getId();
                    v.setSelected(true);
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselects every tab before marking the tapped one, drops picked students
                        // because they belong to the old class, and reloads from page 1 so data is
                        // replaced, not appended.
                        int selectGroupId = (int) v.getTag();
                        for (int i = 0; i < hsvContainer.getChildCount(); i++) {
                            hsvContainer.getChildAt(i).setSelected(false);
                        }
                        //切换班级时删除之前选择过的学生名字
                        clearSelected();
                        groupId = selectGroupId;
                        v.setSelected(true);
                        //重新加载
                        page = 1;
                        getData();

                    }
                });
                hsvContainer.addView(v);
            }
        }
    }

    @Override
    protected void initListener() {
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the current page, which getData advanced after the last non-empty response,
                // so each pull fetches the following page.
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter shares the data list, so getData only has to call notifyDataSetChanged after
        // changing it.
        adapter = new TaskReviewAdapter(this, data);
        listView.setAdapter(adapter);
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


    @OnClick({R.id.imgSearch, R.id.btnSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // A search always restarts at page 1 so the filtered rows replace the list;
                // getData reads the search text itself.
                page = 1;
                getData();
                break;
            case R.id.btnSelect:
                //选择数量不在2到4项之间时进行toast提示
                if (data2.size() < 2) {
                    CommonUtils.showToast("至少选择2项");
                    break;
                }
                if (data2.size() > 4) {
                    CommonUtils.showToast("最多选择4项");
                    break;
                }
                // The 2-to-4 check counts data2, the picked rows, not the chips on screen.
                Intent intent = new Intent(TaskReviewActivity.this, ReviewDetaileListActivity.class);
                intent.putExtra("listInfo", (Serializable) data2);
                intent.putExtra("taskName", taskInfo.getTaskName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //状态监听：
        // scrollState有三个值,三个值的说明如下:
        //SCROLL_STATE_FLING 用户在手指离开屏幕之前，由于滑了一下，视图仍然依靠惯性继续滑动
        //SCROLL_STATE_IDLE 视图已经停止滚动
        //SCROLL_STATE_TOUCH_SCROLL 手指没有离开屏幕，试图正在滚动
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
    }//当滚动时，这个方法会被调用到，通过它的三个参数我们可以得到如下内容：
    // firstVisibleItem:当前能看见的第一个列表项ID（从0开始）
    //visibleItemCount:当前能看见的列表项个数（小半个也算）
    //totalItemCount:列表项共数

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        int page = 0;
        // Groups rows by 12 to find the page of the last visible row: row 11 gives 11/12+1 = 1,
        // row 12 divides evenly to 1, row 13 gives 2. Row 0 gives page 0, and the result is capped
        // at totalPage.
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        if (lastVisibleItem % 12 == 0) {
            page = lastVisibleItem / 12;
        } else {
            page = lastVisibleItem / 12 + 1;
        }
        if (page > totalPage) {
            page = totalPage;
        }
        pageTv.setText(page + "/" + totalPage);

    }

    /**
     * State 0 adds a picked student and any other value removes one; id tags the chip and position
     * indexes data to find the row added to or removed from data2.
     */
    public void setStuNames(int state, int id, String userName, int position) {
        if (state == 0) {
            //添加view
            View v = inflater.inflate(R.layout.name_tab_tv, null);
            v.setTag(id);
            TextView textView = (TextView) v.findViewById(R.id.name);
            textView.setText(userName);
            llStuNames.addView(v);
            data2.add(data.get(position));
        } else {
            // Starts at the child count, where getChildAt returns null and the null check skips
            // it; walking backwards keeps the remaining indexes valid after a removal.
            for (int i = llStuNames.getChildCount(); i >= 0; i--) {
                View view = llStuNames.getChildAt(i);
                if (view != null && Integer.parseInt(view.getTag().toString()) == id) {
                    llStuNames.removeView(view);
                    // Removes by object, so position must point at the same row that was added.
                    data2.remove(data.get(position));
                }
            }
        }
        // The tip stays visible while fewer than two chips are shown, matching the minimum of two
        // checked in onClick.
        if (llStuNames.getChildCount() > 1) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换班级tab时
     */
    private void clearSelected() {
        // Empties the chips and data2 together so they stay in step, then calls reloadCb on the
        // adapter.
        llStuNames.removeAllViews();
        data2.clear();
        adapter.reloadCb();
        tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * 分页加载列表数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskInfo.getId());
        params.put("pageIndex", page);
        // When no class tab set groupId, the request carries no class filter.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        Log.e("groupid", String.valueOf(groupId));
        // Search parameters are sent only for non-empty text, with SearchType fixed at 0 and the
        // text trimmed.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("SearchType", 0);
            params.put("SearchTxt", etKey.getText().toString().trim());
        }
        httpClient.postXXY("/task/reviewxxt", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的任务", rawJsonResponse);

                // The body is parsed again as a paged StuReview list, because the handler's own
                // response is typed as String.
                BaseResult<PageList<StuReview>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<StuReview>>>() {
                });
                if (baseResult.isSucced()) {
                    // A page-1 response replaces the list; later pages append.
                    if (page == 1)
                        data.clear();
                    data.addAll(baseResult.getD().getList());
                    totalPage = baseResult.getD().getPc();
                    // page advances only when rows came back, so after an empty page the next pull
                    // asks for the same index again; the toast tells no rows at all apart from the
                    // end of the list.
                    if (!baseResult.getD().getList().isEmpty()) {
                        StuReview taskInfo = baseResult.getD().getList().get(0);
                        page++;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Swaps the list for the empty view when nothing is loaded, including after a
                    // page-1 reload that returned no rows.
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
                // A failure only logs; data, page and the views are left as they were.
                Log.e("失败", "" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the dialog closes and the pull animation ends
                // either way.
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

}
