/*
 * Collects step one of creating or editing a paper: title, description, type, folder, share flag
 * and an optional uploaded PDF. It posts these to the server, then opens PaperAdd2Activity with
 * the returned paper id. On start it fetches the folder list first, and only after binding it to
 * the spinner does it load an existing paper, so that paper's folder id can be matched to a
 * spinner position. Picking a file runs FileManagerActivity, checks the extension and uploads the
 * file; setFile keeps the returned server path as etPdf's tag, which addStep1 reads on save.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.ui.FileManagerActivity;
import com.renletix.xixuetang.ui.adapter.FolderAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceUtil;
import com.renletix.xixuetang.uitls.StringUtil;
import com.renletix.xixuetang.uitls.TextViewUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PaperAdd1Activity extends BaseActivity {
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.etDesc)
    EditText etDesc;
    @Bind(R.id.etPdf)
    TextView etPdf;
    @Bind(R.id.cbShare)
    CheckBox cbShare;
    @Bind(R.id.tvSubjectName)
    TextView tvSubjectName;
    @Bind(R.id.imgPdfClear)
    ImageView imgPdfClear;
    @Bind(R.id.spType)
    Spinner spType;
    @Bind(R.id.spFolder)
    Spinner spFolder;
    private FolderAdapter folderAdapter;
    private PaperInfo paper;
    private String subjectCode = "";
    /**
     * Position in this array is the Type value: addStep1 sends the selected index and getData
     * selects paper.getType() directly, so the order must match the server's type numbering.
     */
    String[] typeList = {"考试", "自练", "专用考试"};
    /**
     * getFolder replaces this list wholesale; addStep1 reads the entry at the folder spinner's
     * position, so it must stay the list that backs folderAdapter.
     */
    List<PaperEdit.TextValue> folderList = new ArrayList<>();
    private ArrayAdapter<String> typeAdapter;
    /**
     * Paper id; 0 means a new paper, which skips getData and is sent as-is to SaveStep1.
     */
    private int id;
    /**
     * Request code for the file picker, matched in onActivityResult.
     */
    public static final int UPLOAD_FILE = 1;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_add1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra leaves id at 0, so no existing paper is loaded.
        id = getIntent().getIntExtra("paperId", 0);
        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeList);
        spType.setAdapter(typeAdapter);
        // Shows the preference subject for a new paper; getData overwrites it with the loaded
        // paper's own subject name.
        tvSubjectName.setText(PreferenceUtil.getSubject());
        // Starts with no file, which also sets etPdf's tag to an empty string so addStep1 can
        // always call toString on it.
        setFile("");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the folder request starts here; getData is chained from its success callback.
        getFolder();
    }

    @OnClick({R.id.tvSave, R.id.imgPdfClear, R.id.btnPdfBrowser})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                addStep1();
                break;
            case R.id.imgPdfClear:
                setFile("");
                break;
            case R.id.btnPdfBrowser:
                // Opens the picker in single-select mode; the chosen path comes back in
                // onActivityResult under UPLOAD_FILE.
                Intent getfIntent = new Intent(this, FileManagerActivity.class);
                getfIntent.putExtra("justShowVideo", false);
                getfIntent.putExtra("multiSelect", false);
                startActivityForResult(getfIntent, UPLOAD_FILE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick is ignored, leaving the current file as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    String path = data.getStringExtra("path");
                    if (!StringUtil.isEmpty(path)) {
                        // The extra may hold comma-separated paths; only the first is used.
                        String[] paths = data.getStringExtra("path").split(",");
                        if (paths.length > 0) {
                            String filePath = paths[0];
                            // Case-insensitive extension check: "/sdcard/a/Exam.PDF" gives "PDF",
                            // then "pdf", and passes. A name with no dot makes lastIndexOf return
                            // -1, so the whole path is compared and fails.
                            if (!filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase().equals("pdf")) {
                                Toast.makeText(this, "只能上传pdf文件", Toast.LENGTH_SHORT).show();
                                // Leaves the switch without uploading.
                                break;
                            }
                            uploadFile(paths[0]);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Loads an existing paper and fills the form. It must run after getFolder has set folderList,
     * or the folder loop finds nothing to select.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXJZ("/paperadd/GetStep1", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("获取试卷基本信息", rawJsonResponse);
                // The handler's typed response is ignored; the raw JSON is parsed again with the
                // concrete PaperInfo type.
                BaseResult<PaperInfo> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperInfo>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        paper = baseResult.getD();
                        etTitle.setText(paper.getName());
                        etDesc.setText(paper.getDescription());
                        // Keeping the paper's own subject code makes addStep1 send it instead of
                        // the preference value.
                        subjectCode = paper.getSubjectCode();
                        tvSubjectName.setText(paper.getSubName());
                        spType.setSelection(paper.getType());
                        // Folder values are strings, so the numeric folder id is turned into text
                        // first: folder id 12 matches value "12". With no match the spinner stays
                        // at its default position.
                        for (int i = 0; i < folderList.size(); i++) {
                            if (folderList.get(i).getValue().equals(paper.getFolderId() + "")) {
                                spFolder.setSelection(i);
                                break;
                            }
                        }
                        cbShare.setChecked(paper.isShare());
                        // An empty stored path hides the PDF row and clears the tag.
                        setFile(paper.getPaperFilePath());
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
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
     * Fetches the folder choices and binds them to spFolder, then calls getData for an existing
     * paper. A failure only logs, so the spinner is left without folders.
     */
    private void getFolder() {
        httpClient.postXXJZ("/paperadd/GetFolder", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("获取文件夹信息", rawJsonResponse);
                BaseResult<List<PaperEdit.TextValue>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<PaperEdit.TextValue>>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        folderList = baseResult.getD();
                        folderAdapter = new FolderAdapter(PaperAdd1Activity.this, folderList, R.layout.folder_item);
                        spFolder.setAdapter(folderAdapter);
                        // Chained here so folderList is filled before getData matches the paper's
                        // folder.
                        if (id != 0) {
                            getData();
                        }
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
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
     * Saves step one, reading every field from the form at click time; for a new paper the id sent
     * is 0.
     */
    private void addStep1() {
        RequestParams params = new RequestParams();
        String url = "/paperadd/SaveStep1";
        params.put("id", id);
        params.put("Name", etTitle.getText().toString());
        params.put("Type", spType.getSelectedItemPosition());
        // Falls back to the stored preference subject code when no paper has supplied one.
        params.put("SubjectCode", "".equals(subjectCode) ? PreferenceUtil.getSubjectCode() : subjectCode);
        params.put("Description", etDesc.getText().toString());
        // The tag holds the server path from the last upload, or an empty string when no file is
        // attached, as setFile keeps it.
        params.put("PdfFilePath", etPdf.getTag().toString());
        // Sends the folder's value string, not the spinner position.
        int folderPosition = spFolder.getSelectedItemPosition();
        if (folderPosition < 0 || folderPosition >= folderList.size()) {
            CommonUtils.showToast("请选择文件夹");
            return;
        }
        params.put("FolderId", folderList.get(folderPosition).getValue());
        params.put("isShare", Boolean.valueOf(cbShare.isChecked()));
        httpClient.postXXJZ(url, params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("修改试卷第一步", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        Intent intent = new Intent(PaperAdd1Activity.this, PaperAdd2Activity.class);
                        // The response data is the saved paper's id as text, parsed to int for the
                        // next step.
                        intent.putExtra("paperId", Integer.parseInt(baseResult.getD()));
                        startActivity(intent);
                        // Finishing removes this step from the back stack, so going back from step
                        // two does not return here.
                        finish();
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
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
     * Uploads the picked file as the multipart field Filedata and, on success, shows the returned
     * server path through setFile. Only the path is set; nothing is saved until tvSave is pressed.
     */
    public void uploadFile(final String path) {
        RequestParams params = new RequestParams();
        try {
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist; then nothing is sent and no dialog appears.
            params.put("Filedata", new File(path));
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            return;
        }
        httpClient.postXXJZ("/service/upload", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("上传文件", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    // An empty path in the response leaves the previous file unchanged.
                    if (!baseResult.getD().isEmpty()) {
                        String file = baseResult.getD();
                        setFile(file);
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + "");
                CommonUtils.showToast("上传失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    String message = "文件上传中……";
                    // type 5: progress dialog
                    sweetAlertDialog = new SweetAlertDialog(mContext, 5).setTitleText(message).setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // The dialog is created inside onStart's try block, so it may be absent or
                    // already hidden; both cases are checked before dismissing.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The one place that keeps the PDF row consistent: a non-empty path is stored as etPdf's tag
     * and shown with its clear button, while an empty path hides both and resets the tag to an
     * empty string.
     */
    private void setFile(String file) {
        if (StringUtil.isNotEmpty(file)) {
            etPdf.setTag(file);
            // TextViewUtil picks the drawable from the file path.
            TextViewUtil.setCompoundDrawable(this, etPdf, file);
            etPdf.setVisibility(View.VISIBLE);
            imgPdfClear.setVisibility(View.VISIBLE);
        } else {
            etPdf.setTag("");
            etPdf.setVisibility(View.GONE);
            imgPdfClear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp's activity list on each resume; the removal comes in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
