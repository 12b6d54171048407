/*
 * Runs the first step of creating or editing a task. It collects a title, a subject and a
 * rich-text body, posts them to the server, and on success passes the returned task id to
 * TaskAdd2Activity. A nonzero taskId extra puts the screen in edit mode: initData loads the stored
 * task into the fields, and addStep1 posts to the edit endpoint instead. Every toolbar button goes
 * through onClick to drive the RichEditor. The image button opens a file picker whose result comes
 * back through onActivityResult to uploadFile, and each request shows a progress dialog from
 * onStart and removes it in onFinish.
 */
package com.renletix.xixuetang.ui.task.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.model.UploadResult;
import com.renletix.xixuetang.ui.FileManagerActivity;
import com.renletix.xixuetang.ui.adapter.CommonAdapter;
import com.renletix.xixuetang.ui.widget.RichEditor;
import com.renletix.xixuetang.uitls.ColorPanel;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.Holder;
import com.renletix.xixuetang.uitls.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TaskAdd1Activity extends BaseActivity {
    /**
     * Request code passed to FileManagerActivity and matched in onActivityResult; results with any
     * other code are ignored.
     */
    private static final int BROWSER_REQUEST = 1;
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.tvSubjectName)
    TextView tvSubjectName;
    /**
     * Subject code of an edited task, filled by getData. While it is empty, addStep1 falls back to
     * PreferenceUtil's stored subject code, so a new task always uses the stored subject.
     */
    private String subjectCode = "";
    /**
     * Task being edited. A value of 0 (also the default when the extra is absent) means a new
     * task.
     */
    private int id;
    @Bind(R.id.lin_rich_bar_text_size)
    LinearLayout lin_rich_bar_text_size;
    @Bind(R.id.lin_rich_bar_text_size_divider)
    View lin_rich_bar_text_size_divider;
    /**
     * Heading level handed to setHeading. onClick keeps it between 1 and 7, and the default-size
     * button resets it to 4.
     */
    private int fontSize = 4;
    @Bind(R.id.et_edit_diary_content)
    RichEditor mEtEditDiaryContent;
    private AlertDialog.Builder mDialogBuilder;
    /**
     * Colour dialog currently showing; the grid's item listener closes it through this field.
     */
    private Dialog mDialog;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_add1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read here so that initData and addStep1 can tell a new task (0) from an edit.
        id = getIntent().getIntExtra("taskId", 0);
        // Shows the stored subject name at first; getData replaces it with the edited task's
        // subject.
        tvSubjectName.setText(PreferenceUtil.getSubject());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (id != 0) {
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any result other than RESULT_OK, does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BROWSER_REQUEST:
                    // The picker returns the chosen file's path in the "path" extra.
                    uploadFile(data.getStringExtra("path"));
                    break;
            }
        }
    }

    @OnClick({R.id.tvSave,
            R.id.btn_rich_bar_bold, R.id.btn_rich_bar_strike_through,
            R.id.btn_rich_bar_bullet, R.id.btn_rich_bar_list_number, R.id.btn_rich_bar_text_color,
            R.id.btn_rich_bar_text_size, R.id.tv_default_text_size, R.id.btn_rich_bar_text_size_increase,
            R.id.btn_rich_bar_text_size_decrease,
            R.id.btn_rich_bar_insert_image, R.id.btn_rich_bar_underline
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                addStep1();
                break;
            case R.id.tv_default_text_size:
                fontSize = 4;
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            // Increase lowers fontSize and decrease raises it, each clamped. Starting at 4, three
            // increases reach 1 and a fourth leaves it at 1; three decreases reach 7. setHeading
            // is still called when the clamp stops the change.
            case R.id.btn_rich_bar_text_size_increase:
                if (fontSize > 1) {
                    fontSize--;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_text_size_decrease:
                if (fontSize < 7) {
                    fontSize++;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_bold:
                mEtEditDiaryContent.setBold();
                break;
            case R.id.btn_rich_bar_strike_through:
                mEtEditDiaryContent.setStrikeThrough();
                break;
            case R.id.btn_rich_bar_underline:
                mEtEditDiaryContent.setUnderline();
                break;
            case R.id.btn_rich_bar_bullet:
                mEtEditDiaryContent.setBullets();
                break;
            case R.id.btn_rich_bar_list_number:
                mEtEditDiaryContent.setNumbers();
                break;
            case R.id.btn_rich_bar_text_color:
                showChooseColorDialog();
                break;
            case R.id.btn_rich_bar_text_size:
                // The size row and its divider are toggled together, so they are always both shown
                // or both hidden.
                if (lin_rich_bar_text_size.getVisibility() == View.VISIBLE) {
                    lin_rich_bar_text_size.setVisibility(View.GONE);
                    lin_rich_bar_text_size_divider.setVisibility(View.GONE);
                    break;
                } else {
                    lin_rich_bar_text_size.setVisibility(View.VISIBLE);
                    lin_rich_bar_text_size_divider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_rich_bar_insert_image:
                // Gives the editor focus before the picker opens; the later upload inserts its
                // image into this same editor.
                mEtEditDiaryContent.focusEditor();
                FileManagerActivity.ActionStartForResult(this, BROWSER_REQUEST, false, false);
                break;
        }
    }

    /**
     * With id 0 the form goes to addStep1; otherwise id is added and EditStep1Save is used. On
     * success the response's d is parsed as the task id and passed as "taskId" to
     * TaskAdd2Activity, and this screen finishes. A successful response with a null d does
     * nothing, and an unsuccessful one shows its message m as a toast.
     */
    private void addStep1() {
        RequestParams params = new RequestParams();
        String url = "/taskadd/addStep1";
        if (id != 0) {
            params.put("id", id);
            url = "/taskadd/EditStep1Save";
        }
        params.put("TaskName", etTitle.getText().toString());
        params.put("SubjectCode", "".equals(subjectCode) ? PreferenceUtil.getSubjectCode() : subjectCode);
        // The HTML body is URL-encoded before posting; a null getHtml sends an empty string.
        params.put("TaskContent", URLEncoder.encode(mEtEditDiaryContent.getHtml() != null ? mEtEditDiaryContent.getHtml() : ""));

        httpClient.postXXY(url, params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("添加任务第一步", rawJsonResponse);
                // The raw JSON is parsed again with an explicit type, so d is read as a String.
                BaseResult<String> iResponse = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (iResponse.isSucced()) {
                    if (iResponse.getD() != null) {
                        Intent turn = new Intent(TaskAdd1Activity.this, TaskAdd2Activity.class);
                        turn.putExtra("taskId", Integer.parseInt(iResponse.getD()));
                        startActivity(turn);
                        finish();
                    }
                } else {
                    CommonUtils.showToast(iResponse.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // Network failures are only logged; the user sees no message.
                Log.e("失败", statusCode + throwable.getMessage());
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
     * Loads the task with this id into the form. It fills the title and subject name, and stores
     * the subject code for addStep1. It also loads the HTML body after replacing every
     * {SERVER_PATH} token with the same server base address that uploadFile puts before image
     * paths.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXY("/taskadd/EditStep1", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("编辑任务第一步", rawJsonResponse);
                BaseResult<TaskInfo> iResponse = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<TaskInfo>>() {
                });
                if (iResponse.isSucced()) {
                    if (iResponse.getD() != null) {
                        TaskInfo info = iResponse.getD();
                        etTitle.setText(info.getTaskName());
                        subjectCode = info.getSubjectCode();
                        tvSubjectName.setText(info.getSubjectName());
                        // Turns placeholder tokens in the stored body into full addresses the
                        // editor can display.
                        mEtEditDiaryContent.setHtml(info.getTaskContent().replace("{SERVER_PATH}", "http://school.example/"));
                    }
                } else {
                    CommonUtils.showToast(iResponse.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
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
     * 上传文件
     */
    public void uploadFile(String path) {
        // Sends the file at path as the "filedata" part. On success it inserts an image whose
        // address is the server base address followed by d's path, with empty alt text. If the
        // file cannot be opened, the method only logs and returns, so no request or dialog
        // appears.
        RequestParams params = new RequestParams();
        try {
            params.put("filedata", new File(path));
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            return;
        }

        httpClient.postXXY("/service/upload", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("上传文件", rawJsonResponse);
                BaseResult<UploadResult> iResponse = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (iResponse.isSucced()) {
                    if (iResponse.getD() != null) {
                        mEtEditDiaryContent.insertImage("http://school.example/" + iResponse.getD().getPath(), "");
                    }
                } else {
                    CommonUtils.showToast(iResponse.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
                // Unlike the other requests, a failed upload is reported to the user.
                CommonUtils.showToast("上传失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("文件上传中……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Builds a cancelable dialog whose inflated layout root is itself the GridView, filled with
     * six fixed colours. A position in colorPanelList matches a grid position, so tapping cell 2
     * applies 0xFFFF8800.
     */
    private void showChooseColorDialog() {
        mDialogBuilder = new AlertDialog.Builder(mContext);
        mDialogBuilder.setCancelable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_color_select_panel, null, false);
        GridView selectPanel = (GridView) view;
        final List<ColorPanel> colorPanelList = new ArrayList<ColorPanel>();
        colorPanelList.add(new ColorPanel(0xFF000000));
        colorPanelList.add(new ColorPanel(0xFFFF4444));
        colorPanelList.add(new ColorPanel(0xFFFF8800));
        colorPanelList.add(new ColorPanel(0xFF00FF00));
        colorPanelList.add(new ColorPanel(0xFF0099CC));
        colorPanelList.add(new ColorPanel(0XFFAA66CC));
        CommonAdapter<ColorPanel> colorAdapter = new CommonAdapter<ColorPanel>(mContext, colorPanelList, R.layout.item_color_select_panel) {
            @Override
            public void convert(Holder viewHolder, ColorPanel item) {
                LinearLayout colorPanel = (LinearLayout) viewHolder.getView(R.id.card_color_panel);
                // Each cell's background shows the colour it applies.
                colorPanel.setBackgroundColor(item.getColor());
            }
        };
        selectPanel.setAdapter(colorAdapter);
        selectPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEtEditDiaryContent.setTextColor(colorPanelList.get(position).getColor());
                // mDialog is assigned by show() below, and a cell can only be tapped once the
                // dialog is showing, so the field is already set.
                mDialog.dismiss();
            }
        });
        mDialogBuilder.setView(selectPanel);
        // Runs on every press of the colour button, so each open creates a fresh list, adapter and
        // dialog.
        mDialog = mDialogBuilder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
