/*
 * Lists grades fetched from the GetGradeList endpoint and opens QuestionPaperActivity for the
 * tapped one. initData attaches the adapter and click listener before calling getData, so the
 * response can refresh the adapter's list in place. An empty result hides the list and shows the
 * empty-state view instead.
 */
package com.renletix.xixuetang.ui.paper.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.ClassInfo;
import com.renletix.xixuetang.ui.adapter.GradeListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectGradeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listView)
    ListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    private GradeListAdapter adapter;
    /**
     * Same list object given to GradeListAdapter; it must be changed in place (clear/addAll),
     * since assigning a new list would leave the adapter showing the old one.
     */
    private List<ClassInfo> data = new ArrayList<>();
    private LayoutInflater inflater;
    private List<ClassInfo> gradeList = new ArrayList<>();
    /**
     * Starts empty and is never set in the shown code; the chosen grade is passed through intent
     * extras instead.
     */
    String gradeCode="";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SelectGradeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        // This layout must contain listView, llEmpty, hsv_container and hsv, because the view
        // binder requires all four.
        return R.layout.activity_selectclass;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("选择年级");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter must exist before getData runs, because the response handler calls
        // notifyDataSetChanged on it.
        adapter = new GradeListAdapter(this, data);
        ptrlistView.setAdapter(adapter);
        ptrlistView.setOnItemClickListener(this);
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the adapter at the tapped position; its code and name become the
        // "gradeCode"/"gradeName" extras QuestionPaperActivity reads in initView.
        ClassInfo classInfo = (ClassInfo) parent.getAdapter().getItem(position);
        Intent intent = new Intent(SelectGradeActivity.this, QuestionPaperActivity.class);
        intent.putExtra("gradeCode",classInfo.getCode());
        intent.putExtra("gradeName",classInfo.getName());
        startActivity(intent);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Sends no parameters; the grade list does not depend on any selection.
        httpClient.postXXJZ("/KnowledgeNode/GetGradeList", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJson, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers, rawJson, baseResult);
                Log.e("年级列表",rawJson);
                BaseResult<List<ClassInfo>> baseResult1 = JSON.parseObject(rawJson, new TypeReference<BaseResult<List<ClassInfo>>>() {});
                if(baseResult1.isSucced()) {
                    // Clears first so a repeated load replaces rather than appends grades.
                    data.clear();
                    data.addAll(baseResult1.getD());
                    adapter.notifyDataSetChanged();
                    // Zero grades shows llEmpty and hides the list; any grades reverse this, so
                    // exactly one of the two is visible after a successful load.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrlistView.setVisibility(View.GONE);
                    } else {
                        ptrlistView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // On an unsuccessful result the list and visibility are left as they were and
                    // only the message is shown.
                    CommonUtils.showToast(baseResult1.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败",""+statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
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
