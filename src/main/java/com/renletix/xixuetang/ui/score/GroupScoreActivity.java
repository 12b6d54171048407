/*
 * Lets a user give each group of a class a score for one lesson on the current date and submit all
 * of the scores at once. Requests run in a fixed chain: initData calls getScore, which loads the
 * allowed score values into scoreData and their names into scoreList. Only if that succeeds does
 * it call getData, which loads the groups and marks each one with the 1-based index of its current
 * score in scoreData. Data and scoreList are shared with ClassGroupAdapter. When tvScore is
 * clicked, each group's position is read back and turned into a comma-separated string of score
 * codes, which addScore posts to the server.
 */
package com.renletix.xixuetang.ui.score;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.ClassInfo;
import com.renletix.xixuetang.ui.adapter.ClassGroupAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 班级打分页面
 */
public class GroupScoreActivity extends BaseActivity {

    @Bind(R.id.gvGroup)
    GridView gvGroup;
    @Bind(R.id.tvScoreTeaName)
    TextView tvScoreTeaName;

    String classCode = "";
    String className = "";
    /**
     * These defaults are overwritten in initView by intent extras, and getStringExtra returns null
     * for a missing key, so any of them can end up null.
     */
    String lesson = "0";
    String lessonName = "";

    List<ClassInfo> data = new ArrayList<>();
    List<ClassInfo> scoreData = new ArrayList<>();
    /**
     * Index 0 holds an empty entry that means no score, so the name at index i belongs to
     * scoreData.get(i - 1).
     */
    List<String> scoreList = new ArrayList<>();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The date is captured once, when the activity is constructed, so every load and save uses
     * that day in yyyy-MM-dd form, even if the screen stays open past midnight.
     */
    Date date = new Date(System.currentTimeMillis());


    ClassGroupAdapter adapter;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_group_score;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        classCode = getIntent().getStringExtra("classCode");
        className = getIntent().getStringExtra("className");
        lesson = getIntent().getStringExtra("lesson");
        lessonName = getIntent().getStringExtra("lessonName");
        // For example, className "A" and lessonName "3" produce the title "A-第3-打分".
        mTitleBar.setTitle(className+"-第"+lessonName+"-打分");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ClassGroupAdapter(this, data, scoreList);
        gvGroup.setAdapter(adapter);
        // Only the score-value request starts here, because getData needs scoreData filled before
        // it can match each group's score to a position.
        getScore();
    }

    @OnClick({R.id.tvScore})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tvScore:
                // For example, with scoreData codes ["5","3"] and group positions 2, 0 and 1, the
                // loop builds "3,0,5,"; addScore later removes the trailing comma.
                String scoreStr = "";
                for(ClassInfo classInfo : data){
                    if(classInfo.getPosition()>0){
                        // Position p > 0 maps to scoreData.get(p - 1), which mirrors the leading
                        // blank in scoreList; position 0 sends "0".
                        scoreStr += scoreData.get(classInfo.getPosition() - 1).getCode()+",";
                    }else{
                        scoreStr +="0,";
                    }
                }
                addScore(scoreStr);
                Log.e("score",scoreStr);
                break;
        }
    }

    private void addScore(String scoreStr){
        // Every group adds at least "0,", so the string is empty only when data holds no groups.
        if(scoreStr.length()==0){
            CommonUtils.showToast("无分组数据");
        }else{
            // This drops the final comma, so "3,0,5," becomes "3,0,5".
            String s = scoreStr.substring(0,scoreStr.length()-1);
            RequestParams params = new RequestParams();
            params.put("ClassCode",classCode);
            params.put("scoreStr",s);
            params.put("lesson",lesson);
            // The save uses the same date as GetClassGroupScore, so it writes to the day that was
            // loaded.
            params.put("createTime",simpleDateFormat.format(date));
            httpClient.postXXJZ("/ClassScore/AddScore", params,  new JsonHandler<String>(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                    super.onSuccess(statusCode, headers, rawJsonResponse, response);
                    Log.e("分数列表", rawJsonResponse);
                    BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>(){});
                    if (baseResult.isSucced()) {
                        CommonUtils.showToast("保存成功");
                        // After a successful save the screen closes; on a failed save it stays
                        // open, so the user can tap again.
                        finish();
                    } else {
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
                    showDialog(null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialog();
                }
            });
        }
    }

    private void getScore(){
        RequestParams params = new RequestParams();
        httpClient.postXXJZ("/ClassScore/GetScoreValue", params,  new JsonHandler<String>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("分数列表", rawJsonResponse);
                BaseResult<List<ClassInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<ClassInfo>>>(){});
                if (baseResult.isSucced()) {
                    scoreData.clear();
                    scoreData.addAll(baseResult.getD());
                    // The blank at index 0 shifts every score name by one, keeping scoreList
                    // aligned with the 1-based positions set in getData.
                    scoreList.add("");
                    for(ClassInfo classInfo : scoreData){
                        scoreList.add(classInfo.getName());
                    }
                    // Groups load only after the score values arrive; if that request fails, the
                    // grid stays empty.
                    getData();
                } else {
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
                showDialog(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("classCode", classCode);
        params.put("lesson", lesson);
        params.put("createTime", simpleDateFormat.format(date));
        httpClient.postXXJZ("/ClassScore/GetClassGroupScore", params,  new JsonHandler<String>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String>response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("分组列表", rawJsonResponse);
                BaseResult<List<ClassInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<ClassInfo>>>(){});
                if (baseResult.isSucced()) {
                    data.clear();
                    data.addAll(baseResult.getD());
                    String scoreTeaName = "";
                    // scoreTeaName ends up as the last non-null name found among the groups.
                    for(int i=0;i<data.size();i++){
                        if(data.get(i).getScoreTeaName()!=null){
                            scoreTeaName = data.get(i).getScoreTeaName();
                        }
                        for(int j=0;j<scoreData.size();j++){
                            // The numeric score is turned into text, for example 5 becomes "5",
                            // and compared with each code; a match stores j + 1, and no match
                            // leaves the group's position unchanged.
                            if((""+data.get(i).getScore()).equals(scoreData.get(j).getCode())){
                                data.get(i).setPosition(j+1);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvScoreTeaName.setText("打分人："+scoreTeaName);
                    // The label text is set first and then hidden when no group carried a scorer
                    // name.
                    if(scoreTeaName.isEmpty()){
                        tvScoreTeaName.setVisibility(View.GONE);
                    }
                    // A class with zero groups cannot be scored, so the user is told and the
                    // screen closes.
                    if(data.size()==0){
                        CommonUtils.showToast("班级未分组，请联系此班班主任");
                        finish();
                    }
                } else {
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
        // Runs on every resume, so addActivity can be called repeatedly for one instance;
        // onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
