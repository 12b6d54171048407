/*
 * Shows one paper read-only and lets the user reopen any of the three add steps or publish it. The
 * paper id comes from the "paperId" extra, and every onResume posts it to /paperadd/Edit. The
 * parsed PaperEdit is stored in infoAll, and setData copies it into the bound views and rebuilds
 * the class and student lists that the two selection dialogs show. The step buttons and the
 * failed-publish path both open PaperAdd1/2/3Activity with the same id. Because the data is
 * reloaded on every resume, returning from a step screen shows the updated paper.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.model.OperationResult;
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.model.PaperFile;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.ui.dialog.ShowDialog;
import com.renletix.xixuetang.ui.paper.PaperActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.DownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperEditActivity extends BaseActivity {

    /**
     * Paper id taken from the "paperId" extra, 0 when absent; it is sent as "id" in both requests
     * and forwarded unchanged to every step activity.
     */
    private int id;
    @Bind(R.id.tvPaperName)
    TextView tvPaperName;
    @Bind(R.id.tvPaperType)
    TextView tvPaperType;
    @Bind(R.id.tvSubjectName)
    TextView tvSubjectName;
    @Bind(R.id.tvPaperDesc)
    TextView tvPaperDesc;
    @Bind(R.id.tvPaperPdf)
    TextView tvPaperPdf;
    @Bind(R.id.cbShare)
    CheckBox cbShare;
    @Bind(R.id.tvFolder)
    TextView tvFolder;

    @Bind(R.id.llFileContainer)
    LinearLayout llFileContainer;
    @Bind(R.id.llFile)
    LinearLayout llFile;

    /**
     * Last successful /paperadd/Edit payload; it stays null until the first load finishes and is
     * read by setData, the dialog clicks and the file click listeners.
     */
    private PaperEdit infoAll;

    /**
     * Both lists are cleared and refilled by setData and handed by reference to ShowDialog, so a
     * dialog shows the state of the latest load.
     */
    private List<BaseData> groupData = new ArrayList<>();
    private List<BaseData> stuData = new ArrayList<>();

    /**
     * Callers must pass the paper id here, since initView reads it back from the same "paperId"
     * key.
     */
    public static void actionStart(Context context, int paperId) {
        Intent intent = new Intent(context, PaperEditActivity.class);
        intent.putExtra("paperId", paperId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before onResume, so id is already set when getData first sends it.
        id = getIntent().getIntExtra("paperId",0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    /**
     * Step buttons only choose a target class and fall through to the shared launch block below;
     * the two show buttons return early with a toast when their list is empty, so an empty dialog
     * is never opened.
     */
    @OnClick({R.id.tvStep1,R.id.tvPublish,R.id.tvShowGroup,R.id.tvShowStu,R.id.tvStep2,R.id.tvStep3})
    public void onClick(View view){
        Intent intent = null;
        switch (view.getId()){
            case R.id.tvStep1:
                intent = new Intent(this,PaperAdd1Activity.class);
                break;
            case R.id.tvStep2:
                intent = new Intent(this,PaperAdd2Activity.class);
                break;
            case R.id.tvStep3:
                intent = new Intent(this,PaperAdd3Activity.class);
                break;
            case R.id.tvShowGroup:
                if(infoAll == null || infoAll.getClassList().size() == 0){
                    Toast.makeText(this, "未指派班级", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShowDialog group = new ShowDialog(this, R.layout.dialog_select_resource, true, "已选择班级", groupData);
                group.show();
                break;
            case R.id.tvShowStu:
                if(infoAll == null || infoAll.getUserList().size() == 0){
                    Toast.makeText(this, "未指派学生", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShowDialog stu = new ShowDialog(this, R.layout.dialog_select_resource, true, "已选择学生", stuData);
                stu.show();
                break;
            case R.id.tvPublish:
                Publish();
                break;
        }
        // Only the three step cases leave intent non-null, so the dialog and publish cases never
        // start an activity here.
        if(intent != null){
            intent.putExtra("paperId",id);
            startActivity(intent);
        }
    }

    /**
     * Posts the paper id to /paperadd/Publish and acts on the OperationResult parsed from the raw
     * body; a progress dialog covers the request from onStart to onFinish.
     */
    public void Publish() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXJZ("/paperadd/Publish", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("发布任务", rawJsonResponse);
                BaseResult<OperationResult> data = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<OperationResult>>() {
                });
                // A failed envelope shows its message; a successful envelope with a null payload
                // does nothing at all.
                if (data.isSucced()) {
                    if (data.getD() != null) {
                        OperationResult result = data.getD();
                        // Result type 3 counts as published: the paper list opens and this screen
                        // finishes. Any other type shows the server message and reads the result
                        // data as the step to reopen.
                        if (result.getResultType() == 3) {
                            Toast.makeText(PaperEditActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            PaperActivity.actionStart(PaperEditActivity.this);
                            PaperEditActivity.this.finish();
                        } else {
                            Toast.makeText(PaperEditActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = null;
                            // The data is compared through toString, so a string "2" and a number
                            // 2 both select step 2; any value other than 1, 2 or 3 leaves only the
                            // toast.
                            switch (String.valueOf(result.getData())){
                                case "1":
                                   intent = new Intent(PaperEditActivity.this,PaperAdd1Activity.class);
                                    break;
                                case "2":
                                    intent = new Intent(PaperEditActivity.this,PaperAdd2Activity.class);
                                    break;
                                case "3":
                                    intent = new Intent(PaperEditActivity.this,PaperAdd3Activity.class);
                                    break;
                            }
                            if(intent != null){
                                intent.putExtra("paperId",id);
                                startActivity(intent);
                            }

                        }
                    }
                } else {
                    CommonUtils.showToast(data.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
                super.onFailure(statusCode, headers, responseBytes, error);
                Log.e("失败", statusCode + error.getMessage());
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
     * Loads the editable paper state. On a successful envelope with a non-null payload it replaces
     * infoAll before calling setData, because setData reads only that field.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXJZ("/paperadd/Edit", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("编辑任务", rawJsonResponse);
                BaseResult<PaperEdit> data = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperEdit>>() {
                });
                if (data.isSucced()) {
                    if (data.getD() != null) {
                        infoAll = data.getD();
                        setData();
                    }
                } else {
                    CommonUtils.showToast(data.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
                super.onFailure(statusCode, headers, responseBytes, error);
                Log.e("失败", statusCode + error.getMessage());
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
     * Assumes infoAll and its paper, file, class and user lists are all non-null. It may run many
     * times, once per resume, so every list and container it fills is emptied first.
     */
    private void setData() {
        tvPaperName.setText(infoAll.getPaper().getName());
        tvPaperType.setText(infoAll.getPaperTypeName());
        tvSubjectName.setText(infoAll.getSubjectName());
        // Joined by string concatenation, so a null folder name appears as the text "null" on that
        // side of the dash.
        tvFolder.setText(infoAll.getParentFolderName() + "-" + infoAll.getFolderName());
        tvPaperDesc.setText(infoAll.getPaper().getDescription());

        // The PDF label and its click handler are set only when the path is non-null and
        // non-empty; otherwise the label text is cleared.
        if (infoAll.getPaper().getPaperFilePath() != null && !infoAll.getPaper().getPaperFilePath().isEmpty()) {
            tvPaperPdf.setText("试卷pdf");
            tvPaperPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(PaperEditActivity.this, "http://files.example/" + infoAll.getPaper().getPaperFilePath());
                }
            });
        } else {
            tvPaperPdf.setText("");
        }
        cbShare.setChecked(infoAll.getPaper().isShare());
        // Disabled so the checkbox only shows the share flag and cannot be changed from this
        // screen.
        cbShare.setEnabled(false);

        // Needed because setData repeats on every resume; without it each reload would append
        // another copy of every file entry.
        llFile.removeAllViews();

        if (infoAll.getFileList().size() > 0) {
            for (int i = 0; i < infoAll.getFileList().size(); i++) {
                final PaperFile file = infoAll.getFileList().get(i);
                TextView tv = new TextView(this);
                // Each file becomes a single-line, end-ellipsized 16sp label. The margins and
                // padding are plain pixel values, so for example the 10 bottom margin is 10 px on
                // any screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 10);
                tv.setLayoutParams(params);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setText(file.getName());
                tv.setPadding(16, 8, 16, 8);
                tv.setBackgroundResource(R.drawable.shape_rectcircle_line);
                // The file is captured as a final local in each iteration, so each label opens its
                // own path, appended to AppHttpClient.getXXJZResourceUrl().
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(PaperEditActivity.this, AppHttpClient.getXXJZResourceUrl() + file.getPath());
                    }
                });
                tv.setTextColor(getResources().getColor(R.color.main_color));
                llFile.addView(tv);
            }
            // The file section is shown only when at least one file exists and is hidden (GONE)
            // otherwise.
            llFileContainer.setVisibility(View.VISIBLE);
        } else {
            llFileContainer.setVisibility(View.GONE);
        }

        groupData.clear();
        for (PaperEdit.TextValue dto : infoAll.getClassList()) {
            // Class values come as strings and are parsed to int ids; a non-numeric value throws
            // NumberFormatException here.
            BaseData data = new BaseData(Integer.parseInt(dto.getValue()), dto.getText());
            groupData.add(data);
        }

        stuData.clear();
        for (PaperUser dto : infoAll.getUserList()) {
            BaseData data = new BaseData(dto.getUserId(), dto.getUserName());
            stuData.add(data);
        }
    }

    /**
     * Registers with ProjectApp on each resume, and onDestroy removes it. It also reloads the
     * paper each time, which refreshes the screen after returning from a step activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
