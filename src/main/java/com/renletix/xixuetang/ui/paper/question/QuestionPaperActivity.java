/*
 * Shows a grade's knowledge-node tree in a NodeFragment and keeps four question filters (type,
 * difficulty, class, source) that are forwarded when QuestionItemActivity is opened. The type
 * options are fixed locally in initData, which then starts a chain of requests: difficulty, then
 * class, then source, each started only from the previous one's successful, non-null response. The
 * title-bar action opens ConditionSelectDialog with the current lists and codes, and setCode
 * writes chosen codes into static fields that actionStartItem reads. Every request shows a loading
 * dialog on start and dismisses it on finish.
 */
package com.renletix.xixuetang.ui.paper.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.ui.dialog.ConditionSelectDialog;
import com.renletix.xixuetang.ui.paper.add.PaperAdd1Activity;
import com.renletix.xixuetang.ui.paper.add.PaperAdd2Activity;
import com.renletix.xixuetang.ui.paper.add.PaperAdd3Activity;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class QuestionPaperActivity extends BaseActivity {
    /**
     * Filter codes shared by all instances and kept for the process's life; "0" matches the "全部"
     * entry placed first in every option list, so the default means no filtering.
     */
    public static String typeCode="0",diffCode="0",classCode="0",sourceCode="0";
    private FragmentManager fm;
    /**
     * Read from the launching intent's "gradeCode"/"gradeName" extras; gradeCode is sent as the
     * "grade" parameter of every request here.
     */
    private String gradeCode,gradeName;
    /**
     * typeList is filled once locally; the other three lists are replaced by new objects when
     * their responses arrive.
     */
    private List<BaseData> typeList = new ArrayList<>();
    private List<BaseData> diffList = new ArrayList<>();
    private List<BaseData> classList = new ArrayList<>();
    private List<BaseData> sourceList = new ArrayList<>();

    /**
     * Static, so it works without an instance: the filter codes it packs are whatever setCode last
     * stored, or "0" if it was never called.
     */
    public static void actionStartItem(Context context, int nodeId,String nodePath) {
        Log.e("nodepath",nodePath);
        Intent intent = new Intent(context, QuestionItemActivity.class);
        intent.putExtra("nodeId",nodeId);
        intent.putExtra("nodePath",nodePath);
        intent.putExtra("typeCode",typeCode);
        intent.putExtra("diffCode",diffCode);
        intent.putExtra("classCode",classCode);
        intent.putExtra("sourceCode",sourceCode);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_question_paper;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Grade extras must be present before the fragment is built, because gradeCode is its only
        // argument.
        fm = getSupportFragmentManager();
        gradeCode = getIntent().getStringExtra("gradeCode");
        gradeName = getIntent().getStringExtra("gradeName");
        mTitleBar.setTitle(gradeName);
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // Stored under the key "bundle"; a String is Serializable, so putSerializable accepts it.
        bundle.putSerializable("bundle", gradeCode);

        NodeFragment mMyFragment = new NodeFragment();

        mMyFragment.setArguments(bundle);
        // replace drops any fragment already in the container before adding the new tree.
        ft.replace(R.id.fragmentTreeFolder, mMyFragment);
        ft.commit();
    }
    @Override
    protected void initListener() {

    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        //对话框
        ConditionSelectDialog selectDialog = new ConditionSelectDialog(this,R.layout.dialog_condition_select,true,typeList,diffList,classList,sourceList,typeCode,diffCode,classCode,sourceCode);
        selectDialog.show();
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Codes are not in display order: "4" (判断题) is listed before "3" (其他), so the dialog shows
        // this order regardless of code value.
        typeList.add(new BaseData("0","全部"));
        typeList.add(new BaseData("1","选择题"));
        typeList.add(new BaseData("2","填空题"));
        typeList.add(new BaseData("4","判断题"));
        typeList.add(new BaseData("3","其他"));
        // Starts the chain that fills diffList, classList and sourceList in that order.
        getDataQuestionDifficulty();
    }

    @OnClick({})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvStep1:
                intent = new Intent(this, PaperAdd1Activity.class);
                break;
            case R.id.tvStep2:
                intent = new Intent(this, PaperAdd2Activity.class);
                break;
            case R.id.tvStep3:
                intent = new Intent(this, PaperAdd3Activity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
    //获取年级题库
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("grade",gradeCode);
        httpClient.postXXJZ("/KnowledgeNode/QuestionPaper", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJson, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers,rawJson, baseResult);
                Log.e("校本题库",rawJson);
                // The handler's own result is typed String, so rawJson is parsed again with a
                // TypeReference to keep the generic PaperEdit type.
                BaseResult<PaperEdit> baseResult1 = JSON.parseObject(rawJson, new TypeReference<BaseResult<PaperEdit>>(){});
                if(baseResult1.isSucced()) {
                    if(baseResult1.getD() != null) {
                        getDataQuestionDifficulty();
                    }
                } else {
                    CommonUtils.showToast(baseResult1.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                // If the throwable has no message, concatenation logs the status code followed by
                // "null".
                Log.e("失败",statusCode + throwable.getMessage());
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
            }
        });
    }
    //获取难度
    public void getDataQuestionDifficulty() {
        RequestParams params = new RequestParams();
        params.put("grade",gradeCode);
        httpClient.postXXJZ("/KnowledgeNode/GetQuestionDifficulty", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJson, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers,rawJson, baseResult);
                Log.e("校本题库",rawJson);
                BaseResult<List<BaseData>> baseResult1 = JSON.parseObject(rawJson, new TypeReference<BaseResult<List<BaseData>>>(){});
                if(baseResult1.isSucced()) {
                    if(baseResult1.getD() != null) {
                        // Replaces the list object instead of filling the old one, which is why an
                        // already-open dialog keeps the previous reference.
                        diffList = baseResult1.getD();
                        // Inserts the "全部" option at index 0 so the first choice maps to code "0";
                        // e.g. a reply of [easy, hard] becomes [全部, easy, hard].
                        diffList.add(0, new BaseData("0", "全部"));
                        // The class request starts only here, so a failed request, an unsuccessful
                        // result or a null payload leaves class and source lists empty.
                        getDataQuestionClass();
                    }
                } else {
                    // An unsuccessful result only shows the server message; the chain stops here.
                    CommonUtils.showToast(baseResult1.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败",statusCode + throwable.getMessage());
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
            }
        });
    }
    //获取分类
    public void getDataQuestionClass() {
        RequestParams params = new RequestParams();
        params.put("grade",gradeCode);
        httpClient.postXXJZ("/KnowledgeNode/GetQuestionClass", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJson, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers,rawJson, baseResult);
                Log.e("校本题库",rawJson);
                BaseResult<List<BaseData>> baseResult1 = JSON.parseObject(rawJson, new TypeReference<BaseResult<List<BaseData>>>(){});
                if(baseResult1.isSucced()) {
                    if(baseResult1.getD() != null) {
                        classList = baseResult1.getD();
                        classList.add(0, new BaseData("0", "全部"));
                        // Source options are requested only after class options were stored.
                        getDataQuestionSource();
                    }
                } else {
                    CommonUtils.showToast(baseResult1.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败",statusCode + throwable.getMessage());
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
            }
        });
    }
    //获取来源
    public void getDataQuestionSource() {
        RequestParams params = new RequestParams();
        params.put("grade",gradeCode);
        httpClient.postXXJZ("/KnowledgeNode/GetQuestionSource", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJson, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers,rawJson, baseResult);
                Log.e("校本题库",rawJson);
                BaseResult<List<BaseData>> baseResult1 = JSON.parseObject(rawJson, new TypeReference<BaseResult<List<BaseData>>>(){});
                if(baseResult1.isSucced()) {
                    if(baseResult1.getD() != null) {
                        sourceList = baseResult1.getD();
                        // Same "全部" prefix as the other lists so code "0" is always the first
                        // source option.
                        sourceList.add(0, new BaseData("0", "全部"));
                    }
                } else {
                    CommonUtils.showToast(baseResult1.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] rawJsonData, Throwable throwable) {
                super.onFailure(statusCode, headers, rawJsonData, throwable);
                Log.e("失败",statusCode + throwable.getMessage());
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
            }
        });
    }

    /**
     * Writes the static fields, so the new codes apply to every later actionStartItem call,
     * including ones made from other instances.
     */
    public void setCode(String typeCode, String diffCode, String classCode, String sourceCode) {
        QuestionPaperActivity.typeCode = typeCode;
        QuestionPaperActivity.diffCode = diffCode;
        QuestionPaperActivity.classCode = classCode;
        QuestionPaperActivity.sourceCode = sourceCode;
        Log.e("code",typeCode+"-"+diffCode+"-"+classCode+"-"+sourceCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume; the matching removal happens only in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
