/*
 * Shows a paged list of students' results for one paper, filtered by an optional group tab and
 * name search, and lets the user pick two to four students to compare. initView reads the
 * PaperInfo and builds the group tabs, initData attaches the adapter and loads page 1, and getData
 * posts to "/mark/student" and appends each returned page to data. The page field is shared by
 * search, tab clicks and pull-up loading: each reset sets it to 1 and each non-empty reply moves
 * it forward. Picked students are kept both in data2 and as name chips in llStuNames, and
 * setStuNames keeps the two in step.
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
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.ui.adapter.PaperStuListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生成绩列表
 */
public class PaperStuListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    private ListView listView;
    private PaperStuListAdapter adapter;
    /**
     * Rows shown by the adapter; getData changes this same list in place and then calls
     * notifyDataSetChanged.
     */
    private List<PaperUser> data = new ArrayList<>();
    /**
     * Students picked for comparison, in pick order; btnSelect sends this list on to
     * ScoreDetaileListActivity.
     */
    private List<PaperUser> data2=new ArrayList<>();
    /**
     * Next page index to request, starting at 1; it is reset to 1 by search and tab clicks and
     * advanced by each non-empty reply.
     */
    private int page = 1;
    /**
     * Page count taken from the last reply's getPc(); only the scroll indicator reads it.
     */
    private int totalPage = 0;
    private PaperInfo paperInfo;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llStuNames)
    LinearLayout llStuNames;
    /**
     * 0 means no group filter, and it stays 0 unless the paper has at least two groups.
     */
    private int groupId=0;
    private LayoutInflater inflater;
    @Bind(R.id.tvTip)
    TextView tvTip;
    /**
     * The PaperInfo must not be null, because initView reads it back under "bundle" and
     * dereferences it straight away.
     */
    public static void actionStart(Context context, PaperInfo paperInfo) {
        Intent intent = new Intent(context, PaperStuListActivity.class);
        intent.putExtra("bundle", paperInfo);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_stu_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater=LayoutInflater.from(this);
        paperInfo = (PaperInfo) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(paperInfo.getName() + " - " + getString(R.string.answer_text));
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only a pull-up at the list end triggers a refresh, and that refresh loads the next page
        // instead of reloading the list.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        hsvContainer.removeAllViews();
        // Tabs are built only for two or more groups; otherwise the tab row is hidden and groupId
        // stays 0, so requests carry no groupId.
        if(paperInfo.getGroupList()!=null&&paperInfo.getGroupList().size()>1) {
            for (int i = 0; i < paperInfo.getGroupList().size(); i++) {
                final GroupInfo groupInfo = paperInfo.getGroupList().get(i);
                View v = inflater.inflate(R.layout.group_tab_tv, null);
                // The group id stored as the tag is read back and cast to int by the click handler
                // below.
                v.setTag(groupInfo.getGroupId());
                TextView textView = (TextView) v.findViewById(R.id.name);
                textView.setText(groupInfo.getGroupName());
                // The first tab is selected up front, so the first load is already filtered by its
                // group.
                if (i == 0) {
                    groupId=groupInfo.getGroupId();
                    v.setSelected(true);
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int gid = (int) v.getTag();
                        // Clears every tab's highlight before marking the clicked one, so only one
                        // tab is ever selected.
                        for (int i = 0; i < hsvContainer.getChildCount(); i++) {
                            View childTV = hsvContainer.getChildAt(i);
                            childTV.setSelected(false);
                        }
                        groupId = gid;
                        v.setSelected(true);
                        // Switching group drops the current picks (chips, data2 and the adapter's
                        // check state), then reloads from page 1, which clears data in getData.
                        llStuNames.removeAllViews();
                        data2.clear();
                        adapter.clearCheckData();
                        page=1;
                        getData();
                    }
                });
                hsvContainer.addView(v);
            }
        }else{
            hsv.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initListener() {
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the current page, which after a non-empty load already points at the next
                // page.
                getData();
            }
        });
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Built before the first getData, because both the success callback and tab clicks use the
        // adapter.
        adapter = new PaperStuListAdapter(this, data,1);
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
        PaperUser paperUser=(PaperUser)parent.getAdapter().getItem(position);
        // Status 0 shows a toast saying the student has not answered; any other status opens that
        // student's score detail.
        if(paperUser.getStatus()==0){
            CommonUtils.showToast("该学生未答题");
        }else{
            ScoreDetaileActivity.actionStart(this,paperInfo,paperUser);
        }
    }

    @OnClick({R.id.imgSearch,R.id.btnSelect})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imgSearch:
                // A search restarts at page 1 so the results replace the list; getData reads the
                // key from etKey itself.
                page=1;
                getData();
                break;
            case R.id.btnSelect:
                // A comparison needs 2 to 4 picks: with 1 or 5 picks a toast is shown, and with 3
                // the list screen opens.
                if(data2.size()<2){
                    CommonUtils.showToast("至少选择2项");
                }else if(data2.size()>4){
                    CommonUtils.showToast("最多选择4项");
                }else{
                    Intent intent=new Intent(this,ScoreDetaileListActivity.class);
                    intent.putExtra("listInfo",(Serializable) data2);
                    intent.putExtra("paperInfo",paperInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator is visible only while the list is touch-scrolling or flinging, and is
        // hidden when it comes to rest.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            //触摸滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            //惯性滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        int p;
        final int pageSize = 12;//每一页显示的item的个数
        int lastPosition = firstVisibleItem + visibleItemCount;
        lastPosition = lastPosition - 1;
        // Example: with firstVisibleItem 9 and visibleItemCount 4, lastPosition is 12, 12%12==0, so
        // page 1; with first 10 and visible 4, lastPosition is 13, so 13/12+1 = 2. This local page
        // shadows the field, so request paging is untouched.
        int page = lastPosition % pageSize == 0 ? lastPosition / pageSize : (lastPosition / pageSize + 1);
        // The value is capped at totalPage, so before the first reply (totalPage 0) the indicator
        // reads "0/0".
        p = page > totalPage ? totalPage : page;
        pageTv.setText(p + "/" + totalPage);
    }


    /**
     * Flag 0 adds a chip tagged with id and appends data.get(position) to data2; any other flag
     * removes the chips whose tag equals id and removes that row from data2. position indexes
     * data, so it must refer to the list as it is now.
     */
    public void setStuNames(int flag,int id,String userName,int position){
        if(flag==0) {
            View v = inflater.inflate(R.layout.name_tab_tv, null);
            v.setTag(id);
            TextView textView = (TextView) v.findViewById(R.id.name);
            textView.setText(userName);
            llStuNames.addView(v);
            data2.add(data.get(position));
        }else{
            // Starts at getChildCount(), one past the last child; getChildAt gives null there and
            // the null check skips it. Walking downward means a removal never shifts a child still
            // to be visited.
            for(int i=llStuNames.getChildCount();i>=0;i--){
                View view = llStuNames.getChildAt(i);
                if(view!=null&& Integer.parseInt(view.getTag().toString())==id){
                    llStuNames.removeView(view);
                    data2.remove(data.get(position));
                }
            }
        }
        // The tip is hidden once two or more chips exist, the minimum that btnSelect accepts.
        if(llStuNames.getChildCount()>1){
            tvTip.setVisibility(View.GONE);
        }else{
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 12);
        params.put("state",0);
        if(groupId!=0) {
            params.put("groupId", groupId);
        }
        // The name filter is added only when the box has text, and is sent trimmed.
        if(StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("StuName", etKey.getText().toString().trim());
        }
        httpClient.postXXJZ("/mark/student", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的卷子", rawJsonResponse);
                // The raw JSON is parsed again as a paged PaperUser result, because the handler's
                // typed response is only BaseResult<String>.
                BaseResult<PageList<PaperUser>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<PaperUser>>>() {
                });
                if (baseResult.isSucced()) {
                    // Page 1 replaces the list; later pages are appended.
                    if (page == 1) {
                        data.clear();
                    }

                    data.addAll(baseResult.getD().getList());
                    totalPage = baseResult.getD().getPc();
                    // page advances only on a non-empty page, so after an empty reply the next
                    // pull-up asks for the same page again; the toast tells no data at all apart
                    // from the end of the list.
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
                    // Swaps in the empty view when no rows exist at all, even after earlier pages
                    // loaded nothing.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // When the server rejects the request, its message from getM is shown and the
                    // list is left unchanged.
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
                // onFinish runs after both success and failure, so the loading dialog is closed
                // and the pull indicator is reset in either case.
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }
}
