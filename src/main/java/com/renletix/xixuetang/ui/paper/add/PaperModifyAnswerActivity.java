/*
 * Loads a paper's answer-card questions from the server and builds one editable view per question
 * item in a single container. It lets the user step through the items one at a time, then saves
 * them all back. getData fetches the list, and setData creates the views plus the matching key and
 * spinner lists. A spinner selection, also driven by the previous and next buttons, hides the old
 * view and shows the new one. Attach buttons in the item views call back here; clickedFlag and
 * isCombineUpload, set before a picker or camera opens, decide which endpoint uploadFile calls and
 * which field of the current view gets the returned path.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.renletix.xixuetang.model.Question;
import com.renletix.xixuetang.model.QuestionItem;
import com.renletix.xixuetang.model.QuestionNumber;
import com.renletix.xixuetang.ui.FileManagerActivity;
import com.renletix.xixuetang.ui.adapter.QuestionSpinnerAdapter;
import com.renletix.xixuetang.ui.widget.BlankFillingAddView;
import com.renletix.xixuetang.ui.widget.ChoiceQuestionAddView;
import com.renletix.xixuetang.ui.widget.IQuestionItemAddListener;
import com.renletix.xixuetang.ui.widget.QuestionItemAddView;
import com.renletix.xixuetang.ui.widget.TrueFalseAddView;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.FileUtils;
import com.renletix.xixuetang.uitls.PhoneUtil;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for every item view it creates and for the spinner, so all navigation and
 * attachment actions feed back into this activity's state.
 */
public class PaperModifyAnswerActivity extends BaseActivity
        implements IQuestionItemAddListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    /**
     * Question number of the item shown now; together with currentItemCount it forms the key
     * "number_itemNumber" used in questionHashMap and qKeyList.
     */
    private int currentCount;
    private int questionCount;
    private int currentItemCount;
    /**
     * Keys in display order; index i here matches position i in qNumberList and so in the spinner,
     * which setCurrentView relies on.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each key to its item view; holds only items whose type had a view class.
     */
    private HashMap<String, QuestionItemAddView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private List<Question> questionList = new ArrayList<>();
    /**
     * Which attachment field the next upload fills: CONTENT_FLAG, CONTENTFILE_FLAG or
     * RESULTFILE_FLAG, set just before a picker or camera is opened.
     */
    private int clickedFlag = 0;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    public static final int UPLOAD_FILE = 1;
    public static final int TAKE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;
    public static final int PHOTO_REQUEST_GALLERY = 6;
    /**
     * First the camera's output file, then replaced by the crop output, whose path the CROP_PHOTO
     * case uploads.
     */
    private Uri imgUri;
    /**
     * Values for clickedFlag; they share numbers with the request codes but are compared only
     * against clickedFlag.
     */
    public static final int CONTENT_FLAG = 1;
    public static final int CONTENTFILE_FLAG = 2;
    public static final int RESULTFILE_FLAG = 3;
    private int paperId;
    QuestionSpinnerAdapter adapter;
    /**
     * True only after onCombineUploadClicked, and it makes uploadFile use the merge endpoint;
     * every other attach callback resets it.
     */
    private boolean isCombineUpload = false;

    /**
     * Passes the paper id under the extra key "bundle", which initView reads back with a default
     * of 0.
     */
    public static void actionStart(Context context, int paperId) {
        Intent intent = new Intent(context, PaperModifyAnswerActivity.class);
        intent.putExtra("bundle", paperId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_modify_answer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.paperId = getIntent().getIntExtra("bundle", 0);
    }

    @Override
    protected void initListener() {
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is set up before getData so that setData, run when the response arrives, can
        // call notifyDataSetChanged on it.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.tvSave, R.id.btnPre, R.id.btnNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // getQuestionItem first copies the edits from every view into questionList, then
                // the resulting JSON is posted.
                modifyAnswer(getQuestionItem());
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        Log.e("ParperAnswerActivity", position + "");
        // The position maps to an item through qNumberList, whose order matches qKeyList and the
        // view keys.
        QuestionNumber questionNumber = qNumberList.get(position);
        // Hides the item that was current before switching, if it has a view; the new key must
        // exist in questionHashMap.
        QuestionItemAddView oldView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        questionHashMap.get(currentCount + "_" + currentItemCount).setVisibility(
                View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void setCurrentView(boolean showNext) {
        // Moves one place along qKeyList and stops at both ends, e.g. with keys 1_1, 1_2, 2_1 and
        // current 2_1, next keeps index 2; the spinner then changes the view through
        // onItemSelected.
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (showNext) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index != -1 && index > 0) {
                index--;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    private void browserClicked(int requestCode) {
        // Opens the app's file manager for one file, not limited to video; its result arrives as a
        // "path" extra.
        Intent getFiles = new Intent(this, FileManagerActivity.class);
        getFiles.putExtra("justShowVideo", false);
        getFiles.putExtra("multiSelect", false);
        startActivityForResult(getFiles, requestCode);
    }

    /**
     * Uses the system gallery picker instead of the file manager; the result is a content Uri that
     * onActivityResult resolves to a path.
     */
    private void browserCombineClicked(int requestCode) {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, requestCode);
    }

    private void pictureClicked(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the image to tmp_image_001.png in the cache folder; the name is the
        // same every time, so each shot overwrites the last.
        imgUri = getOutputMediaFileUri("tmp_image_001.png");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The six callbacks below differ only in the target field they record and in whether the file
     * manager or camera is used; each clears isCombineUpload.
     */
    @Override
    public void onContentBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENT_FLAG;
        browserClicked(UPLOAD_FILE);
    }

    @Override
    public void onContentPictureClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENT_FLAG;
        pictureClicked(TAKE_PHOTO);
    }

    @Override
    public void onContentFileBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENTFILE_FLAG;
        browserClicked(UPLOAD_FILE);
    }

    @Override
    public void onContentFilePictureClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENTFILE_FLAG;
        pictureClicked(TAKE_PHOTO);
    }

    @Override
    public void onResultFileBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = RESULTFILE_FLAG;
        browserClicked(UPLOAD_FILE);
    }

    @Override
    public void onResultFilePictureClicked() {
        isCombineUpload = false;
        clickedFlag = RESULTFILE_FLAG;
        pictureClicked(TAKE_PHOTO);
    }

    @Override
    public void onCombineUploadClicked(View v) {
        // A merge always targets the content field, because both menu choices set CONTENT_FLAG.
        isCombineUpload = true;
        // The view is registered on each click before the menu opens, so onCreateContextMenu
        // builds the menu from the entries below.
        registerForContextMenu(v);
        openContextMenu(v);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
       // Item ids 0 and 1 are the cases handled in onContextItemSelected: 0 starts the camera, 1
       // the gallery.
       menu.add(0, 0, 0, "拍照");
        menu.add(0, 1, 0, "浏览");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case 0:
                clickedFlag = CONTENT_FLAG;
                pictureClicked(TAKE_PHOTO);
                break;
            case 1:
                clickedFlag = CONTENT_FLAG;
                browserCombineClicked(PHOTO_REQUEST_GALLERY);
                break;
            default:
                break;
        }
        // Returns true for any item, marking the selection handled.
        return true;
    }
    /**
     * 返回Uri对象代表文件系统目录的一个新的或现有的文件用于保存图片或影片。
     *
     * @param fileName 文件名称，例如image001.jpg
     * @return 文件对象Uri
     */
    private Uri getOutputMediaFileUri(String fileName) {
        // 把文件根据路径保存进一个File,就像已经指明完整的路径
        File imagesFolder = new File(CommonUtils.getCachePath(), "");
        imagesFolder.mkdirs(); // 若指定的文件夹不存在，创建文件夹
        File image = new File(imagesFolder, fileName);
        // Returns a file Uri without creating the file; the camera or crop app writes to it.
        return Uri.fromFile(image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        // A cancelled or failed picker, camera or crop leaves all state as it was and uploads
        // nothing.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case UPLOAD_FILE:
                String path = data.getStringExtra("path");
                if (!StringUtil.isEmpty(path)) {
                    // The path extra may hold several comma-separated paths; only the first is
                    // uploaded.
                    String[] paths = data.getStringExtra("path").split(",");
                    if (paths.length > 0) {
                        if (clickedFlag == CONTENT_FLAG) {
                            // The content field accepts only image extensions; the two file fields
                            // accept whatever checkFileExtension allows.
                            if (FileUtils.checkImageExtension(paths[0])) {
                                uploadFile(paths[0]);
                            } else {
                                Toast.makeText(this, "禁止上传该类型文件", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (FileUtils.checkFileExtension(paths[0])) {
                                uploadFile(paths[0]);
                            } else {
                                Toast.makeText(this, "禁止上传该类型文件", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case TAKE_PHOTO:
                // A photo is not uploaded directly: it goes to the crop activity first, and only
                // the cropped result reaches CROP_PHOTO.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(imgUri, "image/*");
                // imgUri is replaced only after setDataAndType has taken the shot's Uri, so the
                // crop reads tmp_image_001.png and writes tmp_image_002.png.
                imgUri = getOutputMediaFileUri("tmp_image_002.png");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                intent.putExtra("scale", true);
                startActivityForResult(intent, CROP_PHOTO);
                break;

            case CROP_PHOTO:
                // The crop output path comes from imgUri, not from data, because the crop wrote to
                // the Uri given in EXTRA_OUTPUT.
                String imgPath = imgUri.getPath();
                if (!StringUtil.isEmpty(imgPath)) {
                    uploadFile(imgPath);
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // 从相册返回的数据
                if (data != null) {
                    // 得到图片的全路径
                    String path2 = PhoneUtil.getPath(this, data.getData());
                    // Uploads only when the gallery Uri resolved to a non-empty path.
                    if (StringUtil.isNotEmpty(path2)) {
                        uploadFile(path2);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paperId);
        // The JsonHandler's typed response is a String, so the raw JSON is parsed again below into
        // a list of Question.
        httpClient.postXXJZ("/paperadd/GetStep2", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("获取答题卡信息", rawJsonResponse);
                BaseResult<List<Question>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<Question>>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        questionList = baseResult.getD();
                        // Starts on question 1, item 1; setData limits the question number to the
                        // list size, and an empty list yields 0 and 0.
                        setData(1, 1);
                    }
                } else {
                    // A failed result shows the server message and leaves the screen empty.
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

    // 设置试题
    public void setData(int count1, int count2) {
        // Everything from an earlier call is discarded, so setData can rebuild from questionList
        // at any time.
        question.removeAllViews();
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();
        List<Question> qList = questionList;
        if (qList.size() == 0) {
            count1 = 0;
            count2 = 0;
        } else if (count1 > qList.size()) {
            count1 = qList.size();
            count2 = qList.get(qList.size() - 1).getItemList().size();
        }
        currentCount = count1;
        currentItemCount = count2;
        questionCount = qList.size();
        for (Question q : qList) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem qItem = q.getItemList().get(i);
                // Label for the spinner and view: question 4 with three items gives "4 (1)", "4
                // (2)", "4 (3)"; a single item gives "4 " with a trailing space.
                String number = q.getNumber()
                        + " "
                        + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                QuestionItemAddView v = null;
                // Types 2 and 3 share the blank-filling view; any other type gets no view and is
                // left out of the keys, spinner and map.
                switch (qItem.getType()) {
                    case 1:
                        v = new ChoiceQuestionAddView(this);
                        break;
                    case 2:
                        v = new BlankFillingAddView(this);
                        break;
                    case 3:
                        v = new BlankFillingAddView(this);
                        break;
                    case 4:
                        v = new TrueFalseAddView(this);
                        break;
                }
                if (v != null) {
                    // Every view starts hidden; onItemSelected later shows exactly one.
                    v.setVisibility(View.GONE);
                    v.setData(qItem, number);
                    v.setListener(this);
                    question.addView(v);
                    // The key uses question and item numbers, not list positions, so a duplicate
                    // number replaces the earlier view in the map while a second key is still
                    // added.
                    questionHashMap.put(q.getNumber() + "_" + qItem.getNumber(), v);
                    qKeyList.add(q.getNumber() + "_" + qItem.getNumber());
                    QuestionNumber questionNumber = new QuestionNumber();
                    questionNumber.setQuestionCount(questionCount);
                    questionNumber.setQuestionNumber(q.getNumber());
                    questionNumber.setQuestionItemNumber(qItem.getNumber());
                    questionNumber.setShowNumber(number);
                    questionNumber.setAnswered(false);
                    qNumberList.add(questionNumber);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // 重置已选位置，使相同位置的 setSelection 也会触发 onItemSelected
        try {
            Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            field.setAccessible(true);
            field.setInt(spinnerCurrent, -1);
        } catch (Exception e) {
            // If the field can't be reached, the stack trace is printed and setSelection still
            // runs, but an unchanged position may then not fire onItemSelected.
            e.printStackTrace();
        }
        // Selecting the start key fires onItemSelected, which hides and then shows that same view,
        // leaving it the only visible one.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
        // The container is hidden when the paper has no questions.
        if (questionCount > 0) {
            question.setVisibility(View.VISIBLE);
        } else {
            question.setVisibility(View.GONE);
        }
    }

    // 上传文件
    public void uploadFile(final String path) {
        RequestParams params = new RequestParams();
        try {
            // A missing file stops here before any request is sent, and the user sees no message.
            params.put("Filedata", new File(path));
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            return;
        }
        // The target view is captured now, so the result goes to the item that was current when
        // the upload began, even if the user moves on meanwhile.
        final QuestionItemAddView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
        String url = "/service/upload";
        if(isCombineUpload){
            url = "/service/MergeUpload";
            // For a merge, the view's current content value is sent as DelFilePath along with the
            // new file.
            params.put("DelFilePath",currentView.getContent());
        }
        httpClient.postXXJZ(url, params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("上传文件", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    // An empty returned path leaves the view unchanged; clickedFlag is read when
                    // the response arrives, so it reflects the latest attach action.
                    if(!baseResult.getD().isEmpty()) {
                        if (clickedFlag == CONTENT_FLAG) {
                            currentView.setContent(baseResult.getD());
                        } else if (clickedFlag == CONTENTFILE_FLAG) {
                            currentView.setContentFile(baseResult.getD());
                        } else if (clickedFlag == RESULTFILE_FLAG) {
                            currentView.setResultFile(baseResult.getD());
                        }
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
                    // Shows the file name, the part after the last '/', as dialog text; the dialog
                    // goes in the inherited sweetAlertDialog field, which onFinish dismisses.
                    sweetAlertDialog = new SweetAlertDialog(mContext, 5)
                            .setTitleText(message)
                            .setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
                        sweetAlertDialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
    }

    private void modifyAnswer(String qData) {
        RequestParams params = new RequestParams();
        String url = "/paperadd/ModifyAnswer";
        // The whole question list, carrying the edits from getQuestionItem, is sent in one qData
        // field.
        params.put("qData", qData);
        httpClient.postXXJZ(url, params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("修改试卷答题卡", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    // Only a successful save closes the screen; a failure message leaves the edits
                    // in place.
                    PaperModifyAnswerActivity.this.finish();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A network failure is only logged; the loading dialog closes with no message to
                // the user.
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

    private String getQuestionItem() {
        List<Question> qList = questionList;
        // Walks questionList with the same order and keys as setData, so each item finds the view
        // built for it.
        for (Question q : qList) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem qItem = q.getItemList().get(i);
                QuestionItemAddView v = questionHashMap.get(q.getNumber() + "_" + qItem.getNumber());
                if (v == null) {
                    continue;
                }
                // Writes the view's values back into the Question objects, so questionList itself
                // holds the edits afterwards.
                qItem.setResult(v.getResult());
                qItem.setResultFile(v.getResultFile());
                qItem.setQuestionContent(v.getContent());
                qItem.setQuestionContentFile(v.getContentFile());
                // An empty score is saved as 0.0; otherwise the text is parsed as a double, e.g.
                // "2.5" becomes 2.5.
                if(!v.getScore().equals("")){
                    qItem.setScore(Double.valueOf(v.getScore()));
                }else{
                    qItem.setScore(0.0);
                }
                qItem.setIsScore(v.getIsScore());
            }
        }
        return JSON.toJSONString(qList);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to the app's list on every resume and removed on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
