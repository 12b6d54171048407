/*
 * Shows a paged list of test questions for one knowledge node and filter set, and keeps a
 * question-basket count in the title bar action. Each onResume resets the page to 1 and fetches
 * the basket count; only a successful count response then calls getData, so the list always loads
 * after the count. Pulling up from the list end calls getData for the next page, while addCount
 * and removeCount change the basket on the server and mirror the change in the local count and the
 * item at the given position. The scroll callbacks show a page indicator while the list moves.
 */
package com.renletix.xixuetang.ui.paper.question;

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
import com.renletix.xixuetang.model.TestQuestion;
import com.renletix.xixuetang.ui.adapter.QuestionItemAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class QuestionItemActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    private ListView listView;

    private List<TestQuestion> data = new ArrayList<>();
    private QuestionItemAdapter adapter;
    /**
     * Basket size shown in the title action; set from the server on resume, then adjusted by one
     * locally per successful add or remove without refetching.
     */
    public int questionCartCount = 0;
    /**
     * Next page to request, starting at 1; getData sends it and advances it only when a page comes
     * back non-empty.
     */
    private int page = 1;
    /**
     * Page count reported by the last list response; 0 until one arrives.
     */
    private int totalPage = 0;
    /**
     * These defaults hold only until initView overwrites them from the Intent, where a missing
     * string extra becomes null.
     */
    private int nodeId = 0;
    private String nodePath = "";
    private String typeCode = "0";
    private String diffCode = "0";
    private String classCode = "0";
    private String sourceCode = "0";
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_question_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        nodeId = getIntent().getIntExtra("nodeId", 0);
        nodePath = getIntent().getStringExtra("nodePath");
        typeCode = getIntent().getStringExtra("typeCode");
        diffCode = getIntent().getStringExtra("diffCode");
        classCode = getIntent().getStringExtra("classCode");
        sourceCode = getIntent().getStringExtra("sourceCode");
        mTitleBar.setTitle("试题列表");
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling from the end is enabled, so a refresh always means loading the next page
        // rather than reloading from the top.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void initListener() {
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the current page value, which getData has already advanced past the last
                // non-empty page.
                getData();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new QuestionItemAdapter(this, data);
        listView.setAdapter(adapter);
        // The activity itself listens to scrolling to drive the page indicator.
        listView.setOnScrollListener(this);
    }

    @Override
    public void onActionClicked() {
        Intent intent = new Intent(QuestionItemActivity.this, FormPaperActivity.class);
        // Opens FormPaperActivity without extras.
        startActivity(intent);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The indicator is visible only while the list is moving and hides once scrolling stops.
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
        // Derived from the index of the last visible row in groups of 10, the server page size:
        // with firstVisibleItem 8 and visibleItemCount 3 the index is 10, which divides evenly,
        // giving 1; with visibleItemCount 4 the index is 11, giving 11 / 10 + 1 = 2.
        int page = (firstVisibleItem + visibleItemCount - 1) % 10 == 0 ? (firstVisibleItem + visibleItemCount - 1) / 10 : (firstVisibleItem + visibleItemCount - 1) / 10 + 1;
        // Clamped so the indicator never exceeds totalPage; before any response totalPage is 0, so
        // it reads 0/0.
        if (page > totalPage) {
            page = totalPage;
        }
        pageTv.setText(page + "/" + totalPage);
    }

    //试题筐
    private void getQuestionCartCount() {
        RequestParams params = new RequestParams();
        httpClient.postXXJZ("/KnowledgeNode/GetQuestionCartCount", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("试题篮题目数量", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    // The count arrives as a string in the d field and is parsed here.
                    questionCartCount = Integer.parseInt(baseResult.getD());
                    mTitleBar.setAction("试题篮（" + questionCartCount + "）");
                    // Loading the list is chained from here, so a failed count request also leaves
                    // the list unloaded.
                    getData();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                // Ends any pull-to-refresh spinner; every request does this in onFinish so it
                // stops on success and failure alike.
                ptrlistView.onRefreshComplete();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // pageSize is fixed at 10; the filter codes come straight from the Intent extras.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("nodeId", nodeId);
        params.put("NodePath", nodePath);
        params.put("QuestionType", typeCode);
        params.put("QuestionDifficulty", diffCode);
        params.put("QuestionClass", classCode);
        params.put("QuestionSource", sourceCode);
        httpClient.postXXJZ("/KnowledgeNode/QuestionItem", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("试题列表", rawJsonResponse);
                BaseResult<PageList<TestQuestion>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<TestQuestion>>>() {
                });
                if (baseResult.isSucced()) {
                    // Page 1 means a fresh load after onResume, so old rows are dropped before
                    // appending.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(baseResult.getD().getList());
                    totalPage = baseResult.getD().getPc();
                    // An empty page leaves page unchanged, so pulling again requests the same
                    // page; the toast differs by whether anything was loaded before.
                    if (!baseResult.getD().getList().isEmpty()) {
                        page++;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        }else{
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // Chooses between the empty view and the list by the total rows loaded so far,
                    // not just this page.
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
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });

    }

    //添加试题篮
    public void addCount(int qId, int qType, final int postion) {
        // postion must be a valid index into data when the response arrives, since data.get is
        // called on it then.
        RequestParams params = new RequestParams();
        params.put("qid", qId);
        params.put("qtype", qType);
        httpClient.postXXJZ("/KnowledgeNode/AddCount", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("添加到试题篮", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    // The count is raised locally rather than refetched, and the item is flagged
                    // so the adapter redraws its basket state.
                    questionCartCount = questionCartCount + 1;
                    mTitleBar.setAction("试题篮（" + questionCartCount + "）");
                    data.get(postion).setIsBasket(true);
                    adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

    //删除试题篮
    public void removeCount(int qId, final int postion) {
        // Mirrors addCount: sends only qid and, on success, lowers the count by one and clears the
        // basket flag at postion.
        RequestParams params = new RequestParams();
        params.put("qid", qId);
        httpClient.postXXJZ("/KnowledgeNode/RemoveCount", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("添加到试题篮", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    questionCartCount = questionCartCount - 1;
                    mTitleBar.setAction("试题篮（" + questionCartCount + "）");
                    data.get(postion).setIsBasket(false);
                    adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败", statusCode + "");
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
        // Registers with ProjectApp on every resume and unregisters only in onDestroy.
        ProjectApp.addActivity(this);
        // Resetting to 1 makes the chained getData clear and reload the list from the start each
        // time the activity returns.
        page = 1;
        getQuestionCartCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
