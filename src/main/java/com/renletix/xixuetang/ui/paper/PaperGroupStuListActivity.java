/*
 * Shows the students of one sub-group who took one paper as a list loaded from the server 12 rows
 * at a time. From that list the user can open one answered student's score detail or pick 2 to 4
 * students to compare. initView reads the PaperInfo and SubGroupInfo that actionStart put in the
 * Intent, and initData then fills the list with page 1. Each later pull at the bottom calls
 * getData again, which asks for `page` as advanced by the last non-empty reply. The public
 * setStuNames keeps the name chips in llStuNames and the picked rows in data2 in step, and
 * btnSelect sends data2 on.
 */
package com.renletix.xixuetang.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.model.SubGroupInfo;
import com.renletix.xixuetang.ui.adapter.PaperStuListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperGroupStuListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Extra key for the SubGroupInfo; the PaperInfo goes under "bundle", and actionStart and
     * initView must use the same keys.
     */
    private static String SUB_GROUP_BUNDLE = "paper_group_stu_list_sub_group";
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.etKey)
    EditText etKey;

    @Bind(R.id.llStuNames)
    LinearLayout llStuNames;
    @Bind(R.id.tvTip)
    TextView tvTip;

    /**
     * Every row loaded so far across pages; the adapter holds this same list, so it is only
     * changed in place with clear and addAll.
     */
    private List<PaperUser> data = new ArrayList<>();
    /**
     * Rows picked through setStuNames; btnSelect sends them only when there are 2 to 4.
     */
    private List<PaperUser> data2 = new ArrayList<>();

    private PaperStuListAdapter adapter;
    /**
     * Next page index to request: starts at 1, goes up only after a non-empty reply and is set
     * back to 1 by search.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply, used as the upper cap of the scroll indicator.
     */
    private int totalPage = 0;

    private ListView listView;

    private PaperInfo paperInfo;
    private SubGroupInfo subGroup;
    private LayoutInflater inflater;

    /**
     * Both arguments must be non-null, since initView reads their names to build the title.
     */
    public static void actionStart(Context context, PaperInfo paperInfo, SubGroupInfo subGroup) {
        Intent intent = new Intent(context, PaperGroupStuListActivity.class);
        intent.putExtra("bundle", paperInfo);
        intent.putExtra(SUB_GROUP_BUNDLE, subGroup);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_group_stu_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        paperInfo = (PaperInfo) getIntent().getSerializableExtra("bundle");
        subGroup = (SubGroupInfo) getIntent().getSerializableExtra(SUB_GROUP_BUNDLE);
        mTitleBar.setTitle(paperInfo.getName() + " - " + subGroup.getName() + getString(R.string.answer_text));
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling up past the last row fires the refresh listener, so a pull loads the next
        // page and does not reload the first.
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
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter wraps the same `data` list that getData fills, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new PaperStuListAdapter(this, data, 2);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the list's own adapter; status 0 shows a toast instead of opening the
        // detail screen.
        PaperUser paperUser = (PaperUser) parent.getAdapter().getItem(position);
        if (paperUser.getStatus() == 0) {
            CommonUtils.showToast("该学生未答题");
        } else {
            ScoreDetaileActivity.actionStart(this, paperInfo, paperUser);
        }
    }

    @OnClick({R.id.imgSearch, R.id.btnSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // Setting page back to 1 makes the success handler clear old rows before adding
                // the results for the current keyword.
                page = 1;
                getData();
                break;
            case R.id.btnSelect:
                // Each failed bound breaks out of the switch, so no screen is started.
                if (data2.size() < 2) {
                    CommonUtils.showToast("至少选择2项");
                    break;
                }
                if (data2.size() > 4) {
                    CommonUtils.showToast("最多选择4项");
                    break;
                }
                Intent intent = new Intent(this, ScoreDetaileListActivity.class);
                // data2 is an ArrayList, which is Serializable, so the cast lets the whole list
                // travel in the Intent.
                intent.putExtra("listInfo", (Serializable) data2);
                intent.putExtra("paperInfo", paperInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page label shows while the user drags or flings the list and hides once scrolling
        // stops.
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL: {
                pageTv.setVisibility(View.VISIBLE);
                break;
            }

            case SCROLL_STATE_IDLE: {
                pageTv.setVisibility(View.GONE);
                break;
            }

            case SCROLL_STATE_FLING: {
                pageTv.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        // Takes the index of the last visible row and divides it by 12, rounding up. For example,
        // first 5 and visible 6 give 10, so 10/12 + 1 = 1, while 24 gives exactly 2. The result is
        // then capped at totalPage.
        int currentPage = firstVisibleItem + visibleItemCount - 1;
        if (currentPage % 12 == 0) {
            currentPage = currentPage / 12;
        } else {
            currentPage = currentPage / 12 + 1;
        }
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    /**
     * 重置学生答题卷信息
     *
     * @param add      0增加，1减少
     * @param stuId    学生id
     * @param userName 学生名字
     * @param position
     */
    public void setStuNames(int add, int stuId, String userName, int position) {
        // add 0 inflates a chip tagged with stuId and adds the row at position; any other value
        // removes the chip whose tag matches stuId.
        if (add == 0) {
            View v = inflater.inflate(R.layout.name_tab_tv, null);
            v.setTag(stuId);
            TextView tv = (TextView) v.findViewById(R.id.name);
            tv.setText(userName);
            llStuNames.addView(v);
            // position must be a valid index into data, or get throws.
            data2.add(data.get(position));
        } else {
            // Starts one past the last child, which getChildAt returns as null and the null check
            // skips. Going backwards means a removal does not shift the children still to be
            // checked.
            for (int i = llStuNames.getChildCount(); i >= 0; i--) {
                View v = llStuNames.getChildAt(i);
                if (v != null)
                    if (Integer.parseInt(v.getTag().toString()) == stuId) {
                        llStuNames.removeView(v);
                        // Removes the same element that was taken from data at position.
                        data2.remove(data.get(position));
                    }
            }

        }
        // The tip shows while fewer than 2 names are picked, matching btnSelect's minimum of 2.
        if (llStuNames.getChildCount() > 1)
            tvTip.setVisibility(View.GONE);
        else
            tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * 获取考试的学生
     */
    private void getData() {
        // Sends the paper id, the sub-group id and the current page with a page size of 12.
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 12);
        params.put("finsihed", 1);
        params.put("subGroupId", subGroup.getId());
        // The emptiness check uses the untrimmed text, so input of only spaces is sent as an empty
        // trimmed StuName.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("StuName", etKey.getText().toString().trim());
        }
        httpClient.postXXJZ("/mark/subGroupStudent", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                // Parses the raw JSON again into the typed page result and does not use the
                // response argument.
                BaseResult<PageList<PaperUser>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<PaperUser>>>() {
                });
                if (result.isSucced()) {
                    // Page 1 replaces the list, and later pages are appended.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(result.getD().getList());
                    totalPage = result.getD().getPc();
                    // page advances only on a non-empty reply; an empty one leaves it as it is and
                    // shows one toast when nothing has loaded at all and another when rows already
                    // exist.
                    if (!result.getD().getList().isEmpty()) {
                        PaperUser item = result.getD().getList().get(0);
                        page++;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    // Shows the empty layout in place of the list whenever no rows are held,
                    // including after a search with no results.
                    adapter.notifyDataSetChanged();
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // When the server reports failure, its message is shown and the list and page
                    // stay unchanged.
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A transport failure is only logged, and rows and page stay as they were.
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the loading dialog and the pull
                // animation always end.
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

}
