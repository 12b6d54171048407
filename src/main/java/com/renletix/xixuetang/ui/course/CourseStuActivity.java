/*
 * Lists either the students of a group or the members of a subgroup, fetched page by page into a
 * pull-to-refresh list with a floating page indicator. The actionStart overload used decides
 * which. groupType 0 reads a GroupInfo and calls the group endpoint, while 1 reads a SubGroupInfo
 * and calls the subgroup endpoint. getData, the search button and the refresh listener share page
 * and data: results are appended, and page advances only on a non-empty reply. pageSize is sent to
 * the server and reused by the indicator. Tapping a row opens CourseActivity with that CourseUser.
 */
package com.renletix.xixuetang.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.renletix.xixuetang.model.CourseUser;
import com.renletix.xixuetang.model.GroupInfo;
import com.renletix.xixuetang.model.PageList;
import com.renletix.xixuetang.model.SubGroupInfo;
import com.renletix.xixuetang.ui.adapter.CourseStuAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CourseStuActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Intent key that tells initView which of groupInfo and subGroupInfo to read. actionStart
     * writes only 0 or 1 under it.
     */
    private static final String GROUP_TYPE = "course_stu_group_type";
    /**
     * Sent to the server as PageSize and also used to turn a row index into a page number, so both
     * uses stay in step.
     */
    private int pageSize = 16;
    private List<CourseUser> data = new ArrayList<>();
    private int page = 1;
    private int totalPage = 0;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.etKey)
    EditText etKey;
    private ListView listView;
    private CourseStuAdapter adapter;
    private GroupInfo groupInfo;
    private SubGroupInfo subGroupInfo;
    /**
     * Any value other than 0 is treated as a subgroup by both initView and getData.
     */
    private int groupType = 0;


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        final Intent bundle = getIntent();

        // Defaults to 0 when the extra is absent, so such an intent is read as a group and needs a
        // GroupInfo under "bundle".
        groupType = bundle.getIntExtra(GROUP_TYPE, 0);
        if (groupType == 0) {
            groupInfo = (GroupInfo) bundle.getSerializableExtra("bundle");
            mTitleBar.setTitle(groupInfo.getGroupName() + " - " + getString(R.string.group_stu_text));
        } else {
            subGroupInfo = (SubGroupInfo) bundle.getSerializableExtra("bundle");
            mTitleBar.setTitle(subGroupInfo.getName() + " - " + getString(R.string.group_member_text));
        }
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /**
     * Both overloads store their object under the same "bundle" key and differ only in the
     * GROUP_TYPE value they write.
     */
    public static void actionStart(Context context, GroupInfo groupInfo) {
        Intent intent = new Intent(context, CourseStuActivity.class);
        intent.putExtra("bundle", groupInfo);
        intent.putExtra(GROUP_TYPE, 0);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, SubGroupInfo groupInfo) {
        Intent intent = new Intent(context, CourseStuActivity.class);
        intent.putExtra("bundle", groupInfo);
        intent.putExtra(GROUP_TYPE, 1);
        context.startActivity(intent);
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
        adapter = new CourseStuAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        getData();

    }

    @OnClick({R.id.imgSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // Restarting at page 1 makes the next success replace the list with the filtered
                // results.
                page = 1;
                getData();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CourseUser courseUser = (CourseUser) adapterView.getAdapter().getItem(i);
        // Hands the chosen row to CourseActivity, which lists the courses shared by that user.
        CourseActivity.actionStart(this, courseUser);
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
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        int page = 1;
        // With pageSize 16, a last visible index of 31 gives 31%16 = 15, so the page is 31/16+1 =
        // 2. An index of 16 gives exactly 16/16 = 1, and 0 gives page 0.
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        if (lastVisibleItem % pageSize == 0) {
            page = lastVisibleItem / pageSize;
        } else {
            page = lastVisibleItem / pageSize + 1;
        }
        // Before the first response totalPage is 0, so the indicator reads 0/0.
        if (page > totalPage)
            page = totalPage;
        pageTv.setText(page + "/" + totalPage);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        String url;
        // The two modes differ only in the id parameter name and the path; the paging and search
        // parameters are the same.
        if (groupType == 0) {
            params.put("GroupId", groupInfo.getGroupId());
            url = "/group/student";

        } else {
            params.put("BigSubGroupId", subGroupInfo.getId());
            url = "/group/subGroupStudent";
        }
        params.put("pageIndex", page);
        params.put("PageSize", pageSize);
        // The keyword is added only when the box has text, and it is trimmed before sending.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("SearchType", "0");
            params.put("SearchTxt", etKey.getText().toString().trim());
        }
        httpClient.postXXY(url, params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                BaseResult<PageList<CourseUser>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<CourseUser>>>() {
                });
                if (baseResult.isSucced()) {
                    // Clearing happens only on success, so a failed or rejected request keeps the
                    // old rows on screen.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(baseResult.getD().getList());
                    totalPage = baseResult.getD().getPc();
                    // page advances only past a non-empty reply. An empty reply leaves it in place
                    // and shows the no-data toast when nothing is loaded, or the end-of-list toast
                    // otherwise.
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
                    // Shows the empty-state layout instead of the list when data is still empty
                    // after the merge.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // A rejected request shows the server's message and leaves page, data and
                    // totalPage unchanged.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", "" + statusCode);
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
                // Runs after either outcome, closing the dialog from onStart and ending the pull
                // animation so the user can pull again.
                ptrlistView.onRefreshComplete();
            }
        });
    }

}
