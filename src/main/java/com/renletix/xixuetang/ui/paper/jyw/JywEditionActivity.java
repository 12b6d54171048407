/*
 * Lets the user choose a textbook for a subject. The subject comes from the "bundle" extra, and
 * its code is posted to the edition endpoint. The returned editions fill an expandable list. The
 * adapter tracks the chosen book, and the action button returns it to the caller as a result under
 * the same "bundle" key.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.app.Activity;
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
import com.renletix.xixuetang.model.Book;
import com.renletix.xixuetang.model.Edition;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.adapter.EditionListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class JywEditionActivity extends BaseActivity{
    @Bind(R.id.expandListView)
    ExpandableListView expandListView;

    /**
     * Holds editionList by reference, so the list must be updated in place rather than replaced.
     */
    private EditionListAdapter adapter;
    private Subject subject;

    //region 属性
    private List<Edition> editionList = new ArrayList<Edition>();
    //endregion

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_jyw_edition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be a Subject; getData calls getCode on it, so a missing extra fails there.
        subject = (Subject) getIntent().getSerializableExtra("bundle");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new EditionListAdapter(this, editionList);
        expandListView.setAdapter(adapter);
        // Null removes the default expand arrow from group rows.
        expandListView.setGroupIndicator(null);
        // The request starts only after the adapter is attached, so results land in a list the
        // view already shows.
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("subject", subject.getCode());
        httpClient.postXXJZ("/Jyw/edition", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                final BaseResult<List<Edition>> baseResultTu = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<Edition>>>() {
                });
                Log.e("学科",rawJsonResponse);
                if(baseResultTu.isSucced()){
                    // Clearing first keeps a repeated load from duplicating editions; the adapter
                    // picks up the change through notifyDataSetChanged.
                    editionList.clear();
                    editionList.addAll(baseResultTu.getD());
                    adapter.notifyDataSetChanged();
                }else{
                    // On a server-reported error the list keeps its previous content and the
                    // message is shown.
                    CommonUtils.showToast(baseResultTu.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // Network failures are only logged.
                Log.e("失败",""+statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opened here is closed in onFinish after success or failure
                // alike.
                showDialog("数据加载……");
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
        Book book = adapter.getSelectedBook();
        // Without a chosen book the screen stays open and the user is prompted.
        if(book == null){
            CommonUtils.showToast(R.string.please_select_edition);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("bundle",book);
        // The caller receives RESULT_OK with the Book under "bundle", and finish then returns to
        // it.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
