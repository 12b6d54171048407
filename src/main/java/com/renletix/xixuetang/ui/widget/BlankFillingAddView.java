/*
 * Builds the editing row for a blank-filling question: a typed answer, a score and three file
 * slots (content, content file, result file) that the caller fills from a QuestionItem and reads
 * back through the getters. Each file slot keeps its path in its TextView's tag and is hidden
 * while that path is empty. Tapping a slot opens the stored file, its clear icon empties it, and
 * the picture and browser buttons are handed to the IQuestionItemAddListener. setData must run
 * before taps do anything, and setListener must run before any picker, browser or combine button
 * is pressed, because onClick calls the listener without a check.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.QuestionItem;
import com.renletix.xixuetang.uitls.CashierInputFilter;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.StringUtil;
import com.renletix.xixuetang.uitls.TextViewUtil;

public class BlankFillingAddView extends QuestionItemAddView implements View.OnClickListener{

    /**
     * Result of inflating the layout into this view; every child lookup in initView goes through
     * it.
     */
    private View root;

    protected EditText etResult;
    protected EditText etScore;
    /**
     * Shows the content attachment; its tag, not its text, holds the stored path, and "" means
     * none.
     */
    protected TextView etContent;
    protected ImageView imgContentClear;
    protected Button btnContentPicture;
    protected Button btnContentBrowser;
    protected Button btnCombine;
    protected TextView etContentFile;
    protected ImageView imgContentFileClear;
    protected Button btnContentFilePicture;
    protected Button btnContentFileBrowser;
    protected TextView etResultFile;
    protected ImageView imgResultFileClear;
    protected Button btnResultFilePicture;
    protected Button btnResultFileBrowser;

    /**
     * Assigned only in setData, so it stays null until then; getQuestionItem returns whatever was
     * last passed in.
     */
    protected QuestionItem questionItem;
    private String questionNumber;
    /**
     * Null until setListener; every picker, browser and combine case in onClick dereferences it
     * directly.
     */
    private IQuestionItemAddListener listener;

    public BlankFillingAddView(Context context) {
        this(context, null);
    }

    public BlankFillingAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from the constructor, so it only binds views and the score filter; click listeners
     * are attached later in setViewData.
     */
    protected void initView() {
        root = inflate(getContext(), R.layout.widget_blank_fill_add, this);
        etResult = root.findViewById(R.id.etResult);
        etScore = root.findViewById(R.id.etScore);
        etContent = root.findViewById(R.id.etContent);
        imgContentClear = root.findViewById(R.id.imgContentClear);
        btnContentPicture = root.findViewById(R.id.btnContentPicture);
        btnContentBrowser = root.findViewById(R.id.btnContentBrowser);
        btnCombine = root.findViewById(R.id.btnCombineUpload);
        etContentFile = root.findViewById(R.id.etContentFile);
        imgContentFileClear = root.findViewById(R.id.imgContentFileClear);
        btnContentFilePicture = root.findViewById(R.id.btnContentFilePicture);
        btnContentFileBrowser = root.findViewById(R.id.btnContentFileBrowser);
        etResultFile = root.findViewById(R.id.etResultFile);
        imgResultFileClear = root.findViewById(R.id.imgResultFileClear);
        btnResultFilePicture = root.findViewById(R.id.btnResultFilePicture);
        btnResultFileBrowser = root.findViewById(R.id.btnResultFileBrowser);

        // The score field's input passes through CashierInputFilter; getScore separately trims a
        // trailing dot from what ends up in the field.
        InputFilter[] filters = {new CashierInputFilter()};
        etScore.setFilters(filters);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id not listed here is ignored.
        switch (v.getId()) {
            case R.id.etContent:
                // Tapping the slot hands the stored path, prefixed with a fixed base address, to
                // DownloadUtil; an empty path does nothing.
                String contentPath = getContent();
                if (StringUtil.isNotEmpty(contentPath)) {
                    DownloadUtil.downloadOrOpen(getContext(), "http://files.example/" + contentPath);
                }
                break;
            case R.id.imgContentClear:
                // Clearing goes through setContent("") so the tag, the slot, its clear icon and
                // the combine button all reset together.
                setContent("");
                break;
            case R.id.btnContentPicture:
                listener.onContentPictureClicked();
                break;
            case R.id.btnContentBrowser:
                listener.onContentBrowserClicked();
                break;
            // Only this callback receives the clicked view itself.
            case R.id.btnCombineUpload:
                listener.onCombineUploadClicked(v);
                break;
            case R.id.etContentFile:
                String contentFilePath = getContentFile();
                if (StringUtil.isNotEmpty(contentFilePath)) {
                    DownloadUtil.downloadOrOpen(getContext(), "http://files.example/" + contentFilePath);
                }
                break;
            case R.id.imgContentFileClear:
                setContentFile("");
                break;
            case R.id.btnContentFilePicture:
                listener.onContentFilePictureClicked();
                break;
            case R.id.btnContentFileBrowser:
                listener.onContentFileBrowserClicked();
                break;
            case R.id.etResultFile:
                String resultFilePath = getResultFile();
                if (StringUtil.isNotEmpty(resultFilePath)) {
                    DownloadUtil.downloadOrOpen(getContext(), "http://files.example/" + resultFilePath);
                }
                break;
            case R.id.imgResultFileClear:
                setResultFile("");
                break;
            case R.id.btnResultFilePicture:
                listener.onResultFilePictureClicked();
                break;
            case R.id.btnResultFileBrowser:
                listener.onResultFileBrowserClicked();
                break;
        }
    }

    @Override
    public void setData(QuestionItem questionItem, String questionNumber) {
        this.questionItem = questionItem;
        this.questionNumber = questionNumber;
        setViewData();
    }

    private void setViewData() {
        etResult.setText(questionItem.getResult());
        // A score of 0 shows as an empty field, so "no score" and zero look the same; any other
        // value is shown through String.valueOf.
        etScore.setText(questionItem.score == 0 ? "":String.valueOf(questionItem.score));
        setContent(questionItem.getQuestionContent());
        setContentFile(questionItem.getQuestionContentFile());
        setResultFile(questionItem.getResultFile());
        // Listeners are attached only here, so taps on these views do nothing before setData has
        // been called.
        etContent.setOnClickListener(this);
        imgContentClear.setOnClickListener(this);
        btnContentPicture.setOnClickListener(this);
        btnContentBrowser.setOnClickListener(this);
        btnCombine.setOnClickListener(this);
        etContentFile.setOnClickListener(this);
        imgContentFileClear.setOnClickListener(this);
        btnContentFilePicture.setOnClickListener(this);
        btnContentFileBrowser.setOnClickListener(this);
        etResultFile.setOnClickListener(this);
        imgResultFileClear.setOnClickListener(this);
        btnResultFilePicture.setOnClickListener(this);
        btnResultFileBrowser.setOnClickListener(this);
    }

    @Override
    public String getResult() {
        // Returns the typed answer unchanged, possibly empty.
        String result = etResult.getText().toString();
        return result;
    }

    @Override
    public String getResultFile() {
        // The tag is the path store; a tag that was never set reads as "".
        return etResultFile.getTag() != null ? etResultFile.getTag().toString() : "";
    }

    @Override
    public void setResultFile(String file) {
        if (StringUtil.isNotEmpty(file)) {
            etResultFile.setTag(file);
            TextViewUtil.setCompoundDrawable(getContext(), etResultFile, file);
            etResultFile.setVisibility(VISIBLE);
            imgResultFileClear.setVisibility(VISIBLE);
        } else {
            etResultFile.setTag("");
            etResultFile.setVisibility(GONE);
            imgResultFileClear.setVisibility(GONE);
        }
    }

    @Override
    public String getContent() {
        return etContent.getTag() != null ? etContent.getTag().toString() : "";
    }

    @Override
    public void setContent(String file) {
        if (StringUtil.isNotEmpty(file)) {
            etContent.setTag(file);
            TextViewUtil.setCompoundDrawable(getContext(), etContent, file);
            etContent.setVisibility(VISIBLE);
            imgContentClear.setVisibility(VISIBLE);
            btnCombine.setVisibility(VISIBLE);
        } else {
            etContent.setTag("");
            etContent.setVisibility(GONE);
            imgContentClear.setVisibility(GONE);
            btnCombine.setVisibility(GONE);
        }
    }

    @Override
    public String getContentFile() {
        return etContentFile.getTag() != null ? etContentFile.getTag().toString() : "";
    }

    @Override
    public void setContentFile(String file) {
        if (StringUtil.isNotEmpty(file)) {
            etContentFile.setTag(file);
            TextViewUtil.setCompoundDrawable(getContext(), etContentFile, file);
            etContentFile.setVisibility(VISIBLE);
            imgContentFileClear.setVisibility(VISIBLE);
        } else {
            etContentFile.setTag("");
            etContentFile.setVisibility(GONE);
            imgContentFileClear.setVisibility(GONE);
        }
    }

    @Override
    public String getScore() {
        String score = etScore.getText().toString();
        if (score.length() > 0 && score.charAt(score.length() - 1) == '.') {
            score = score.replace(".", "");
        }
        return score;
    }

    @Override
    public boolean getIsScore() {
        return false;
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    @Override
    public IQuestionItemAddListener getListener() {
        return listener;
    }

    @Override
    public void setListener(IQuestionItemAddListener listener) {
        this.listener = listener;
    }

}
