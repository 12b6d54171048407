/*
 * Lets the user pick a grade and an edition for the given Pharse and Subject and hands the pair
 * back to the caller. initView reads the two extras. initData then attaches the expandable list
 * adapter to gradeList and posts /TiKu/GradeWithEdition. A successful reply replaces the list
 * contents and refreshes the adapter. The action button reads the pair selected in the adapter and
 * finishes with RESULT_OK carrying both.
 */
package com.renletix.xixuetang.ui.paper.tiku;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.model.tiku.TiKuEdition;
import com.renletix.xixuetang.model.tiku.TiKuGrade;
import com.renletix.xixuetang.ui.adapter.tiku.TiKuGradeEditionListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuEditionActivity extends BaseActivity {

    @Bind(R.id.expandListView)
    ExpandableListView expandListView;
    private Pharse pharse;
    private Subject subject;
    private TiKuGradeEditionListAdapter adapter;
    /**
     * The adapter is built with this same list object, so a reply is written into it in place
     * before notifyDataSetChanged.
     */
    private List<TiKuGrade> gradeList = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_tiku_edition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pharse = (Pharse) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) intent.getSerializableExtra("bundle");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new TiKuGradeEditionListAdapter(this, gradeList);
        expandListView.setAdapter(adapter);
        // Passing null removes the default expand arrow on group rows.
        expandListView.setGroupIndicator(null);
        // The request starts only after the adapter is attached, so the reply always has an
        // adapter to notify.
        getData();

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pharseId", pharse.getId());
        params.put("subjectId", subject.getId());
        httpClient.postXXJZ("/TiKu/GradeWithEdition", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                BaseResult<List<TiKuGrade>> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<TiKuGrade>>>() {
                        });
                Log.e("学科", rawJsonResponse);
                if (baseResult.isSucced()) {
                    // Clearing and then adding keeps the same list instance the adapter was given.
                    gradeList.clear();
                    gradeList.addAll(baseResult.getD());
                    adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e("失败", statusCode + "");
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

    @Override
    public void onActionClicked() {
        TiKuGrade grade = adapter.getSelectedGrade();
        TiKuEdition edition = adapter.getSelectedEdition();
        // Both a grade and an edition must be selected; otherwise a toast is shown and the screen
        // stays open.
        if(grade == null || edition == null){
            CommonUtils.showToast(R.string.please_select_edition);
            return;
        }
        Intent data = new Intent();
        // Extra keys match the ones TiKuChapterFragment reads in onActivityResult.
        data.putExtra(ConstantsUtil.BUNDLE_EDITION, edition);
        data.putExtra(ConstantsUtil.BUNDLE_GRADE,grade);
        setResult(RESULT_OK, data);
        finish();
    }
}
