/*
 * Shows one student's question on a task and the reply to it, loaded from the server by question
 * id. initView takes the StuInfo passed in the intent and sets the title bar. initData then calls
 * getData, which posts the id, parses the response into a QuestionModel kept in data, and hands it
 * to setData. setData fills the text fields and mounts two file-list fragments. onClick only opens
 * or closes four collapsible sections, and the static join helpers turn reply file lists into
 * comma-separated strings. The activity registers itself with ProjectApp while resumed and removes
 * itself on destroy.
 */
package com.renletix.xixuetang.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renletix.xixuetang.model.FileInfo;
import com.renletix.xixuetang.model.QuestionModel;
import com.renletix.xixuetang.model.ReplyFile;
import com.renletix.xixuetang.model.StuInfo;
import com.renletix.xixuetang.ui.fragment.QuestionFileListFragment;
import com.renletix.xixuetang.ui.fragment.ReplyFileListFragment;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetaileActivity extends BaseActivity {

    @Bind(R.id.txtTitle)
    TextView title;
    @Bind(R.id.txtUserName)
    TextView userName;
    @Bind(R.id.txtQuestionTime)
    TextView questionTime;
    @Bind(R.id.txtContent)
    EditText content;
    @Bind(R.id.txtRContent)
    EditText rContent;
    @Bind(R.id.uploadFile)
    TextView uploadFile;
    @Bind(R.id.lineButton)
    LinearLayout lineButton;
    @Bind(R.id.lineReplyFile)
    LinearLayout lineReplyFile;
    @Bind(R.id.viewRFile)
    View viewRFile;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.llRContentClick)
    LinearLayout llRContentClick;
    @Bind(R.id.llRContent)
    LinearLayout llRContent;
    @Bind(R.id.viewRContent)
    View viewRContent;
    @Bind(R.id.lineReplyFile2)
    LinearLayout lineReplyFile2;
    /**
     * Set from the "info" intent extra in initView. getData reads its question id, so it must be
     * set before initData runs.
     */
    private StuInfo info;
    /**
     * Starts as an empty model and is replaced only when the detail request succeeds, so setData
     * always works on data from the server.
     */
    private QuestionModel data = new QuestionModel();
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Comma-joined names, paths and types of the reply files. setData fills them only when the
     * reply has at least one file.
     */
    private String names;
    private String paths;
    private String exts;
    /**
     * Reply files copied into FileInfo form. It stays an empty list when the reply has no files.
     */
    private List<FileInfo> otherRes = new ArrayList<>();
    /**
     * Taken from the "index" intent extra, and 0 when that extra is absent.
     */
    private int index;
    @Bind(R.id.llQuestionFile)
    LinearLayout llQuestionFile;
    @Bind(R.id.llReplyContent)
    LinearLayout llReplyContent;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.imgContent)
    ImageView imgContent;
    @Bind(R.id.imgFile)
    ImageView imgFile;
    @Bind(R.id.imgRContent)
    ImageView imgRContent;
    @Bind(R.id.imgRFile)
    ImageView imgRFile;


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_question_detaile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        info = (StuInfo) intent.getSerializableExtra("info");
        index = intent.getIntExtra("index", 0);

        // The title joins task name, student name and a fixed suffix with hyphens. The caller must
        // pass a StuInfo under "info"; without one, info is null and this line throws.
        mTitleBar.setTitle(info.getTaskName()+"-"+info.getStudentName()+"-提问详细");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Loading is asynchronous, so the views stay empty until the response reaches setData.
        getData();

    }

    @OnClick({R.id.upload, R.id.reply, R.id.llContentClick, R.id.llRContentClick, R.id.llFileClick, R.id.lineReplyFile})
    public void onClick(View view) {
        // Each header tap toggles its section between GONE and VISIBLE and swaps the arrow icon to
        // match. For example, a hidden llContent becomes visible and imgContent then shows
        // go_gone; a second tap restores go_visible.
        switch (view.getId()) {
            case R.id.llContentClick:
                if (llContent.getVisibility() == View.GONE) {
                    llContent.setVisibility(View.VISIBLE);
                    imgContent.setImageResource(R.drawable.go_gone);
                } else {
                    llContent.setVisibility(View.GONE);
                    imgContent.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llFileClick:
                if (llFile.getVisibility() == View.GONE) {
                    llFile.setVisibility(View.VISIBLE);
                    imgFile.setImageResource(R.drawable.go_gone);
                } else {
                    llFile.setVisibility(View.GONE);
                    imgFile.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llRContentClick:
                if (llRContent.getVisibility() == View.GONE) {
                    llRContent.setVisibility(View.VISIBLE);
                    imgRContent.setImageResource(R.drawable.go_gone);
                } else {
                    llRContent.setVisibility(View.GONE);
                    imgRContent.setImageResource(R.drawable.go_visible);
                }
                break;
            // The lineReplyFile header toggles lineReplyFile2, not itself, and uses imgRFile as
            // its arrow.
            case R.id.lineReplyFile:
                if (lineReplyFile2.getVisibility() == View.GONE) {
                    lineReplyFile2.setVisibility(View.VISIBLE);
                    imgRFile.setImageResource(R.drawable.go_gone);
                } else {
                    lineReplyFile2.setVisibility(View.GONE);
                    imgRFile.setImageResource(R.drawable.go_visible);
                }
                break;
        }
    }

    /**
     * Requires data to hold the question, the reply and both file lists, since each is
     * dereferenced with no null check.
     */
    private void setData() {
        title.setText(info.getTaskName());
        userName.setText(data.getQuestion().getAskUsers());
        questionTime.setText(StringUtil.dateToString(data.getQuestion().getCreateTime()));
        content.setText(data.getQuestion().getContent());

        //提问文件列表
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment receives the whole model under the "bundle" key, not only the question
        // files.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", data);
        QuestionFileListFragment fragment = new QuestionFileListFragment();
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in containerLeft, so a repeated setData does not
        // stack lists.
        ft.replace(R.id.containerLeft, fragment);
        ft.commitAllowingStateLoss();

        // The fragment is committed even when the question has no files; only the surrounding
        // section is hidden.
        if (data.getQuestionFileList().size() == 0) {
            llQuestionFile.setVisibility(View.GONE);
        } else {
            llQuestionFile.setVisibility(View.VISIBLE);
        }
        //回复

        if (data.getReply().getContent() != null) {
            // Reached for any non-null content, including an empty string, which still shows an
            // empty reply box.
            rContent.setText(data.getReply().getContent());
            llReplyContent.setVisibility(View.VISIBLE);
        } else {
            llReplyContent.setVisibility(View.GONE);
        }
        //回复文件列表
        if (data.getReplyFileList() != null && data.getReplyFileList().size() > 0) {
            // Only this branch refreshes otherRes and the joined strings. With no reply files they
            // keep their earlier values: an empty list and null strings.
            otherRes = ConvertFileInfo(data.getReplyFileList());

            names = getNames(otherRes);//获取文件名称列表
            paths = getPaths(otherRes);//获取文件路径列表
            exts = getExts(otherRes);//获取文件类型列表
            FragmentTransaction ft1 = fm.beginTransaction();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("bundle", data);
            // As with the question list, the full model goes under "bundle" and replaces whatever
            // containerReply holds.
            ReplyFileListFragment drag = new ReplyFileListFragment();
            drag.setArguments(bundle1);
            ft1.replace(R.id.containerReply, drag);
            ft1.commitAllowingStateLoss();
            llReplyFile.setVisibility(View.VISIBLE);
        }else
        {
            llReplyFile.setVisibility(View.GONE);
        }

    }

    /**
     * Posts the question id to /question/detail through the shared httpClient. The handler shows a
     * loading dialog on start and dismisses it on finish, however the request ends.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", info.getQuestionId());
        httpClient.postXXY("/question/detail", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("问题详细", rawJsonResponse);
                // The raw text is parsed again with a typed reference because the handler's own
                // result is typed to String. The generic type lets getD return a QuestionModel.
                BaseResult<QuestionModel> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<QuestionModel>>() {
                });
                if (baseResult.isSucced()) {
                    data = baseResult.getD();
                    setData();
                } else {
                    // When the server reports failure, the message from getM is shown and data
                    // keeps its previous value, so the screen stays unfilled.
                    CommonUtils.showToast(baseResult.getM());
                }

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

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // Network or HTTP failures are only logged with the status code. The user sees no
                // message and setData is not called.
                Log.e("失败", statusCode + "");
            }
        });
    }

    //将文件模型转换为文件类型为后续获取方便
    private List<FileInfo> ConvertFileInfo(List<ReplyFile> checkFile) {
        // Copies the name, path and type of each ReplyFile into a new FileInfo, keeping the input
        // order. An empty input gives an empty list.
        List<FileInfo> fileInfo = new ArrayList<>();

        for (int i = 0; i < checkFile.size(); i++) {
            // This local info hides the StuInfo field of the same name inside the loop.
            FileInfo info = new FileInfo();
            info.setFile_name(checkFile.get(i).getFileName());
            info.setFile_path(checkFile.get(i).getFilePath());
            info.setFile_type(checkFile.get(i).getFileType());
            fileInfo.add(info);
        }

        return fileInfo;
    }

    /**
     * Joins each file's type with commas, then drops the trailing comma. Types a and b give "a,b",
     * an empty list gives "", and a null type appears as "null".
     */
    public static String getExts(List<FileInfo> listFile) {
        StringBuffer stringBuffer = new StringBuffer();
        for (FileInfo result : listFile) {
            stringBuffer.append(result.getFile_type());
            stringBuffer.append(",");
        }
        if (stringBuffer.length() > 0)
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }

    /**
     * Same joining as getExts, applied to file names: a.doc and b.png give "a.doc,b.png". A name
     * that itself contains a comma cannot be told apart after joining.
     */
    public static String getNames(List<FileInfo> listFile) {
        StringBuffer stringBuffer = new StringBuffer();
        for (FileInfo result : listFile) {
            stringBuffer.append(result.getFile_name());
            stringBuffer.append(",");
        }
        if (stringBuffer.length() > 0)
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }

    /**
     * Same joining, applied to paths. All three helpers follow the list order, so the nth entries
     * of the three strings belong to the same file.
     */
    public static String getPaths(List<FileInfo> listFile) {
        StringBuffer stringBuffer = new StringBuffer();
        for (FileInfo result : listFile) {
            stringBuffer.append(result.getFile_path());
            stringBuffer.append(",");
        }
        if (stringBuffer.length() > 0)
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both text boxes lose focus each time the screen resumes, so neither stays focused from
        // before.
        content.clearFocus();
        rContent.clearFocus();

        // Added on every resume and removed only in onDestroy, so ProjectApp holds the activity
        // from its first resume until it is destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
