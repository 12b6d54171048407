/*
 * Builds the second step of paper editing, where the questions of one paper are loaded from the
 * server, edited one item at a time, given uploaded files or photos, and saved before moving on to
 * the third step. The model is `questionList`; `setData` rebuilds one hidden view per question
 * item from it, keyed "questionNumber_itemNumber", and the spinner selection decides which single
 * view is visible. Any change to the list must first copy the view contents back into the model
 * with `setViewDataToQuestionItem`, then renumber with `setNumber`, then call `setData`. Uploads
 * are asynchronous, and `clickedFlag` and `isCombineUpload` carry the chosen target field from the
 * click to the server reply.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
 * 用于添加或编辑试题
 */
public class PaperAdd2Activity extends BaseActivity implements
        IQuestionItemAddListener, AdapterView.OnItemSelectedListener {
    /**
     * Request codes for startActivityForResult. They are matched in onActivityResult and are a
     * separate set of values from the *_FLAG constants, even though some numbers coincide.
     */
    public static final int UPLOAD_FILE = 1;
    public static final int TAKE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;
    public static final int PHOTO_REQUEST_GALLERY = 6;
    /**
     * Which field of the current item view an upload result is written into. It is stored in
     * clickedFlag and read when the upload succeeds.
     */
    public static final int CONTENT_FLAG = 1;
    public static final int CONTENTFILE_FLAG = 2;
    public static final int RESULTFILE_FLAG = 3;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.noQuestion)
    LinearLayout noQuestion;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    /**
     * Backed by qNumberList. setData refills that same list object in place and then calls
     * notifyDataSetChanged, so the adapter must never be handed a new list.
     */
    QuestionSpinnerAdapter adapter;
    private int id;
    /**
     * 1-based question and item numbers of the visible item, or 0 and 0 when the paper has no
     * questions. Together they form the key "currentCount_currentItemCount" used for every lookup.
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    /**
     * qKeyList, questionHashMap and qNumberList are rebuilt together in setData, so position n in
     * qKeyList, in qNumberList and in the spinner all refer to the same item view.
     */
    private List<String> qKeyList = new ArrayList<String>();
    private HashMap<String, QuestionItemAddView> questionHashMap = new HashMap<String, QuestionItemAddView>();
    private List<QuestionNumber> qNumberList = new ArrayList<QuestionNumber>();
    private List<Question> questionList = new ArrayList<Question>();
    /**
     * Set by the click callbacks just before a picker or camera is started. It stays valid until
     * the asynchronous upload reply arrives.
     */
    private int clickedFlag = 0;
    private Uri imgUri;
    /**
     * When true, uploadFile posts to the merge endpoint and sends the current content as the file
     * to replace. Every single-field callback resets it; the context-menu choices keep the value
     * set by onCombineUploadClicked.
     */
    private boolean isCombineUpload = false;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_add2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The paper id defaults to 0 when the extra is absent. It is sent to both step-2 endpoints
        // and is stamped onto new questions.
        id = getIntent().getIntExtra("paperId", 0);
    }

    @Override
    protected void initListener() {
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        // Data is fetched only after the adapter is attached, because the response handler calls
        // setData, which notifies this adapter.
        getData();
    }

    @OnClick({R.id.tvSave, R.id.tvDelete, R.id.tvAdd1, R.id.tvAdd2,
            R.id.tvAdd3, R.id.tvAdd4, R.id.btnPre, R.id.btnNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave: {
                // getQuestionItem copies every view back into the model before serialising it, so
                // unsaved edits in any item are included in the request.
                addStep2(getQuestionItem());
            }
            break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.tvDelete: {
                // Edits are copied back before removal, while the view keys still match the model
                // numbers; after setNumber they would not.
                setViewDataToQuestionItem();
                if (questionList.size() == 0) {
                    Toast.makeText(PaperAdd2Activity.this, "当前没有题目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Maps the visible item to its spinner position, then reads its 1-based numbers
                // from the entry at the same position in qNumberList.
                int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                QuestionNumber questionNumber = qNumberList.get(index);
                int questionIndex = questionNumber.getQuestionNumber() - 1;
                int questionItemIndex = questionNumber.getQuestionItemNumber() - 1;
                int itemSize = questionList.get(questionIndex).getItemList().size();
                // When a question has one item, the whole question is removed; otherwise only that
                // item goes, and its siblings are renumbered by setNumber.
                if (itemSize == 1) {
                    questionList.remove(questionIndex);
                } else {
                    questionList.get(questionIndex).getItemList()
                            .remove(questionItemIndex);
                }
                setNumber();
                int count1 = questionNumber.getQuestionNumber();
                int count2 = questionNumber.getQuestionItemNumber();
                // Picks what to show after a delete. Example: question 2 has 3 items and item 3 is
                // deleted, so (2,3) no longer exists and the target becomes (3,1). If question 3
                // does not exist, setData clamps it to the last item of the last question.
                // Deleting a single-item question keeps the same number, which now belongs to the
                // following question.
                if (itemSize > 1 && questionNumber.getQuestionItemNumber() == itemSize) {
                    count1++;
                    count2 = 1;
                }
                Log.e("count", count1 + "---" + count2);
                setData(count1, count2);
            }
            break;
            case R.id.tvAdd1: {
                setViewDataToQuestionItem();
                // After the new question is appended and numbered, it is shown as the first item
                // of the last question. The buttons map to types as follows: tvAdd1 to 1, tvAdd2
                // to 2, tvAdd3 to 4, tvAdd4 to 3.
                addQuestion(1);
                setNumber();
                setData(questionList.size(), 1);
            }
            break;
            case R.id.tvAdd2: {
                setViewDataToQuestionItem();
                addQuestion(2);
                setNumber();
                setData(questionList.size(), 1);
            }
            break;
            case R.id.tvAdd3: {
                setViewDataToQuestionItem();
                addQuestion(4);
                setNumber();
                setData(questionList.size(), 1);
            }
            break;
            case R.id.tvAdd4: {
                setViewDataToQuestionItem();
                addQuestion(3);
                setNumber();
                setData(questionList.size(), 1);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Must run before any question is added or removed. Lookups use each item's current number,
     * and the new question has no view yet, so calling this after addQuestion would find no view
     * for it.
     */
    private void setViewDataToQuestionItem() {
        for (Question q : questionList) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem qItem = q.getItemList().get(i);
                QuestionItemAddView v = questionHashMap.get(q.getNumber() + "_"
                        + qItem.getNumber());
                if (v == null) {
                    continue;
                }
                qItem.setResult(v.getResult());
                qItem.setResultFile(v.getResultFile());
                qItem.setQuestionContent(v.getContent());
                qItem.setQuestionContentFile(v.getContentFile());
                // A blank score field is stored as 0.0.
                if (!v.getScore().equals("")) {
                    qItem.setScore(Double.valueOf(v.getScore()));
                } else {
                    qItem.setScore(0.0);
                }
                qItem.setIsScore(v.getIsScore());
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // Hides the previously visible view and then shows the view for the new position. Because
        // setData adds every view as GONE, this callback is the only thing that makes an item
        // visible.
        QuestionNumber questionNumber = qNumberList.get(position);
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
        // At the first or last entry the index is left unchanged, so the spinner simply reselects
        // the same item.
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
        Intent getFiles = new Intent(this, FileManagerActivity.class);
        // Asks FileManagerActivity for a single file of any kind. The chosen path comes back in
        // the "path" extra.
        getFiles.putExtra("justShowVideo", false);
        getFiles.putExtra("multiSelect", false);
        startActivityForResult(getFiles, requestCode);
    }

    private void browserCombineClicked(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
        startActivityForResult(intent, requestCode);
    }

    private void pictureClicked(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its full-size image to a fixed file in the cache folder. The same name
        // is overwritten on every capture.
        imgUri = getOutputMediaFileUri("tmp_image_001.png");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, requestCode);
    }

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
        isCombineUpload = true;
        // The menu is registered on the clicked view and opened at once. Its entries are built in
        // onCreateContextMenu and handled in onContextItemSelected.
        registerForContextMenu(v);
        openContextMenu(v);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, 0, 0, "拍照");
        menu.add(0, 1, 0, "浏览");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Both menu choices write the upload result into the content field.
                // isCombineUpload is left true, so the merge endpoint is used.
                clickedFlag = CONTENT_FLAG;
                pictureClicked(TAKE_PHOTO);
                break;
            case 1:
                clickedFlag = CONTENT_FLAG;
                browserCombineClicked(PHOTO_REQUEST_GALLERY);
                break;
        }
        return true;
    }

    /**
     * Creates the cache folder if it is missing and returns a file Uri for the name inside it. The
     * file itself is not created here.
     */
    private Uri getOutputMediaFileUri(String filename) {
        File imagesFolder = new File(CommonUtils.getCachePath(), "");
        imagesFolder.mkdirs();
        File image = new File(imagesFolder, filename);
        Uri uriImage = Uri.fromFile(image);

        return uriImage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE: {
                    String path = data.getStringExtra("path");
                    if (!StringUtil.isEmpty(path)) {
                        // The file manager returns a comma-separated list of paths; only the first
                        // path is uploaded.
                        String[] paths = data.getStringExtra("path").split(",");
                        if (paths.length > 0) {
                            // Content accepts only image extensions; content-file and result-file
                            // targets use the general file-extension check.
                            if (clickedFlag == CONTENT_FLAG) {
                                if (FileUtils.checkImageExtension(paths[0])) {
                                    uploadFile(paths[0]);
                                } else {
                                    Toast.makeText(PaperAdd2Activity.this, "禁止上传该类型文件",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (FileUtils.checkFileExtension(paths[0])) {
                                    uploadFile(paths[0]);
                                } else {
                                    Toast.makeText(PaperAdd2Activity.this, "禁止上传该类型文件",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    break;
                }
                case TAKE_PHOTO:
                    // The captured photo is passed on to the system crop action. The input Uri is
                    // set before imgUri is replaced, so the crop reads tmp_image_001 and writes
                    // tmp_image_002.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imgUri, "image/*");
                    imgUri = getOutputMediaFileUri("tmp_image_002.png");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    intent.putExtra("scale", true);
                    startActivityForResult(intent, CROP_PHOTO);
                    break;
                case CROP_PHOTO:
                    // imgUri now points at the cropped output, and that file's path is what gets
                    // uploaded.
                    String imgPath = imgUri.getPath();
                    if (!StringUtil.isEmpty(imgPath)) {
                        uploadFile(imgPath);
                    }
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        // Converts the picked gallery content Uri into a file path that uploadFile
                        // can open.
                        String path = PhoneUtil.getPath(PaperAdd2Activity.this, data.getData());
                        if (StringUtil.isNotEmpty(path)) {
                            uploadFile(path);
                        }
                    }
                    break;
            }
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // Loads the paper's questions. The handler is typed String, so the raw JSON is parsed
        // again below into a list of Question.
        httpClient.postXXJZ("/paperadd/GetStep2", params, new JsonHandler<String>() {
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

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("获取答题卡信息", rawJsonResponse);
                BaseResult<List<Question>> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<Question>>>() {
                        });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        questionList = baseResult.getD();
                        // The fetched list replaces the model, and the first item of the first
                        // question is shown. A null payload leaves the page empty.
                        setData(1, 1);
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }
        });
    }

    public void setData(int count1, int count2) {
        // All views and lookup tables are discarded and rebuilt from questionList. Any edits that
        // have not been copied back into the model are lost.
        question.removeAllViews();
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();

        List<Question> qList = questionList;
        // Clamps the requested position. An empty list gives (0,0). A question number past the end
        // gives the last item of the last question; for example, with 2 questions, the second
        // having 3 items, (3,1) becomes (2,3).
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
                // This is the label shown in the spinner and the view. A single-item question 3 is
                // shown as "3 ", and the second item of a multi-item question 3 as "3 (2)".
                String number = q.getNumber()
                        + " "
                        + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                QuestionItemAddView v = null;
                // Item types 1 and 4 get choice and true/false views; 2 and 3 both use the
                // blank-filling view. Any other type gets no view and no key, so it is missing
                // from navigation but is still saved.
                switch (qItem.getType()) {
                    case 1:
                        v = new ChoiceQuestionAddView(PaperAdd2Activity.this);
                        break;
                    case 2:
                        v = new BlankFillingAddView(PaperAdd2Activity.this);
                        break;
                    case 3:
                        v = new BlankFillingAddView(PaperAdd2Activity.this);
                        break;
                    case 4:
                        v = new TrueFalseAddView(PaperAdd2Activity.this);
                        break;
                }
                if (v != null) {
                    v.setVisibility(View.GONE);
                    v.setData(qItem, number);
                    v.setListener(PaperAdd2Activity.this);
                    question.addView(v);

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
        // Resets the spinner's remembered previous position through reflection. This makes the
        // following setSelection count as a change, so onItemSelected runs and shows a view even
        // when the index is the same as before the rebuild.
        try {
            Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            field.setAccessible(true);
            field.setInt(spinnerCurrent, AdapterView.INVALID_POSITION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
        // Shows the empty-state layout instead of the question container when the paper has no
        // questions.
        if (questionCount > 0) {
            question.setVisibility(View.VISIBLE);
            noQuestion.setVisibility(View.GONE);
        } else {
            question.setVisibility(View.GONE);
            noQuestion.setVisibility(View.VISIBLE);
        }
    }

    private void addQuestion(int type) {
        Question question = new Question();
        question.setPaperId(id);
        question.setType(type);
        List<QuestionItem> questionItemList = new ArrayList<QuestionItem>();
        QuestionItem questionItem = new QuestionItem();
        questionItem.setPaperId(id);
        questionItem.setType(type);
        questionItem.setResult("");
        questionItem.setResultFile("");
        questionItem.setQuestionContent("");
        questionItem.setQuestionContentFile("");
        questionItem.setIsScore(false);
        // Sets the starting option count for the item by type: 4 for type 1, 2 for type 4, and 1
        // for the other types.
        if (type == 1) {
            questionItem.setItemCount(4);
        } else if (type == 4) {
            questionItem.setItemCount(2);
        } else {
            questionItem.setItemCount(1);
        }
        questionItemList.add(questionItem);
        question.setItemList(questionItemList);
        questionList.add(question);
    }

    private void setNumber() {
        // Numbers questions 1..n by their list position and items 1..m within each question. The
        // view keys and the delete logic depend on these numbers matching positions.
        for (int i = 0; i < questionList.size(); i++) {
            Question question = questionList.get(i);
            question.setNumber(i + 1);
            for (int j = 0; j < question.getItemList().size(); j++) {
                QuestionItem questionItem = question.getItemList().get(j);
                questionItem.setNumber(j + 1);
            }
        }
    }

    public void uploadFile(String path) {
        RequestParams params = new RequestParams();
        try {
            // A missing file is only logged, and nothing is uploaded.
            params.put("Filedata", new File(path));
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            return;
        }
        //当前控件
        final QuestionItemAddView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
        //上传url
        String url = "/service/upload";
        // The target view is captured now, so the reply fills the view that was current when the
        // upload started, even if the user has moved to another item.
        if (isCombineUpload) {
            url = "/service/MergeUpload";
            //合成前的文件
            params.put("DelFilePath", currentView.getContent());
        }
        final String message = "文件上传中……";
        httpClient.postXXJZ(url, params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                try {
                    // The dialog shows the file name after the last slash; for example,
                    // "/sdcard/a/b.png" shows "b.png". Failures to build or show the dialog are
                    // ignored.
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
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("上传文件", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<String>>() {
                        });
                if (baseResult.isSucced()) {
                    // The returned value is written into whichever field clickedFlag names. An
                    // empty value leaves the view unchanged.
                    if (!baseResult.getD().isEmpty()) {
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
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + "");
                CommonUtils.showToast("上传失败");
            }
        });
    }

    private void addStep2(String qData) {
        RequestParams params = new RequestParams();
        String url = "/paperadd/SaveStep2";
        params.put("qData", qData);
        // Sends the whole serialised question list for this paper. On success it opens step 3 with
        // the same paper id and closes this screen.
        httpClient.postXXJZ(url, params, new JsonHandler<String>() {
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

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("修改试卷第二步", rawJsonResponse);
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<String>>() {
                        });
                if (baseResult.isSucced()) {
                    Intent intent = new Intent(PaperAdd2Activity.this,
                            PaperAdd3Activity.class);
                    intent.putExtra("paperId", id);
                    startActivity(intent);
                    finish();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }
        });
    }

    /**
     * Same copy-back as setViewDataToQuestionItem, then the whole model is serialised with
     * fastjson. Items that have no view under their current key keep their model values.
     */
    private String getQuestionItem() {
        List<Question> qList = questionList;
        for (Question q : qList) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem qItem = q.getItemList().get(i);
                QuestionItemAddView v = questionHashMap.get(q.getNumber() + "_"
                        + qItem.getNumber());
                if (v == null) {
                    continue;
                }
                qItem.setResult(v.getResult());
                qItem.setResultFile(v.getResultFile());
                qItem.setQuestionContent(v.getContent());
                qItem.setQuestionContentFile(v.getContentFile());
                if (!v.getScore().equals("")) {
                    qItem.setScore(Double.valueOf(v.getScore()));
                } else {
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
        // Registers the activity with the application on every resume and removes it on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
