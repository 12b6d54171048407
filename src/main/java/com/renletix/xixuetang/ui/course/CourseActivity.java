/*
 * Lists the courses shared by one CourseUser, fetched page by page and shown in a pull-to-refresh
 * list with a floating page indicator. The caller goes through actionStart, which puts the
 * CourseUser in the intent; initView reads it back, and initData attaches the adapter and fires
 * the first getData. Each pull from the bottom calls getData again for the next page. getData
 * sends the current page, appends the results to data and advances page only when items came back,
 * while the search button resets page to 1. Tapping a row downloads or opens that course's file.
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
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Course;
import com.renletix.xixuetang.model.CourseUser;
import com.renletix.xixuetang.model.PageList;
import com.renletix.xixuetang.ui.adapter.CourseAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CourseActivity extends BaseActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener {

    private List<Course> data = new ArrayList<>();
    /**
     * Next page to request, starting at 1. A successful response for page 1 clears data; later
     * pages append to it.
     */
    private int page = 1;
    /**
     * Page count reported by the server. It stays 0 until the first successful response.
     */
    private int totalPage = 0;
    private CourseUser courseUser;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.etKey)
    EditText etKey;
    private ListView listView;
    private CourseAdapter adapter;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        // Requires the extra set by actionStart; without it courseUser is null and the title line
        // throws.
        courseUser = (CourseUser) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(courseUser.getUserName()+"分享的微课");
        etKey.setHint("微课名称或描述");
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling up from the end triggers a refresh, which here loads the next page rather
        // than reloading the first.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }
    public static void actionStart(Context context, CourseUser courseUser) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra("bundle", courseUser);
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
        adapter = new CourseAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        // Runs after the adapter is set, so the notifyDataSetChanged in the response has an
        // adapter to refresh.
        getData();

    }
    @OnClick({R.id.imgSearch})
    public void onClick(View view) {
        switch (view.getId())
        {
            case  R.id.imgSearch:
                // Resetting page makes the next success clear the old results, so a new keyword
                // starts a fresh list. The keyword itself is read from etKey inside getData.
                page = 1;
                getData();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Course course = (Course) adapterView.getAdapter().getItem(i);
        DownloadUtil.downloadOrOpen(this, AppHttpClient.getXXYResourceUrl() + course.getFilepath());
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
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" +totalItemCount);
        int page = 1;
        // The page shown is the 8-row bucket of the last visible index. For example, a last index
        // of 8 gives 8/8 = page 1, 9 gives 9/8+1 = page 2, and 0 gives page 0.
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        if(lastVisibleItem%8 == 0){
            page = lastVisibleItem/8;
        }else{
            page = lastVisibleItem/8 + 1;
        }
        // Clamped so the indicator never exceeds the server's count; before the first response it
        // reads 0/0.
        if(page > totalPage)
            page = totalPage;
        pageTv.setText(page + "/" + totalPage);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("UserId",courseUser.getId());
        params.put("pageIndex",page);
        // Search fields are sent only when the box has text, so an empty box requests the
        // unfiltered list.
        if(StringUtil.isNotEmpty(etKey.getText().toString())){
            params.put("SearchType","0");
            params.put("SearchTxt",etKey.getText().toString().trim());
        }
        httpClient.postXXY("/group/studentCourse", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子",rawJsonResponse);
                BaseResult<PageList<Course>> baseResult = JSON.parseObject(rawJsonResponse,new TypeReference<BaseResult<PageList<Course>>>(){});
                if(baseResult.isSucced()){
                    // Old items are dropped only after a successful page-1 response, so a failed
                    // search keeps the previous list on screen.
                    if(page == 1){
                        data.clear();
                    }
                    data.addAll(baseResult.getD().getList());
                    totalPage = baseResult.getD().getPc();
                    // An empty page leaves page unchanged, so further pulls keep asking for the
                    // same page. The toast tells "nothing at all" apart from "end of list".
                    if(!baseResult.getD().getList().isEmpty()){
                        page++;
                    }else{
                        if(data.isEmpty()){
                            CommonUtils.showToast("暂无数据");
                        }else{
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Swaps the list for the empty-state layout when nothing has been loaded.
                    if(data.size() == 0){
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    }else{
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                // Failure only logs; page and data are untouched, so the next pull retries the
                // same page.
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
                // Runs for both success and failure, so the pull spinner always stops and the
                // dialog opened in onStart always closes.
                ptrlistView.onRefreshComplete();
            }
        });
    }


}
