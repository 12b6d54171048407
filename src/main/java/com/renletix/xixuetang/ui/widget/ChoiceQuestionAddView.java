/*
 * Builds the editing row for a multiple-choice question: up to eight option views that toggle
 * between selected and not, add and remove buttons that change the item's option count, a score
 * field with a checkbox, and the same three file slots as the blank-filling row. setData loads a
 * QuestionItem, restores which options are selected from its result string, and wires every click
 * to onClick. Selection lives only in each option view's tag ("1" selected), and getResult
 * rebuilds the answer from those tags. The option count is written straight into the shared
 * QuestionItem, while the selections are written back only when a caller reads getResult.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.QuestionItem;
import com.renletix.xixuetang.uitls.CashierInputFilter;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.StringUtil;
import com.renletix.xixuetang.uitls.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionAddView extends QuestionItemAddView implements View.OnClickListener {

    private View root;

    /**
     * Displays the question number followed by a dot.
     */
    protected TextView tvNumber;
    protected TextView tvA;
    protected TextView tvB;
    protected TextView tvC;
    protected TextView tvD;
    protected TextView tvE;
    protected TextView tvF;
    protected TextView tvG;
    protected TextView tvH;
    protected TextView etContent;
    protected ImageView imgContentClear;
    protected Button btnContentPicture;
    protected Button btnContentBrowser;
    protected Button btnCombine;
    protected TextView etContentFile;
    protected ImageView imgContentFileClear;
    protected Button btnContentFilePicture;
    protected Button btnContentFileBrowser;
    protected CheckBox cbScore;
    protected EditText etScore;
    protected TextView etResultFile;
    protected ImageView imgResultFileClear;
    protected Button btnResultFilePicture;
    protected Button btnResultFileBrowser;
    protected ImageView ivAdd;
    protected ImageView ivDel;

    protected QuestionItem questionItem;
    private String questionNumber;
    /**
     * The eight option views in order A to H; setChooseView and getResult index it by position and
     * rely on it holding exactly eight entries.
     */
    private List<TextView> tvList = new ArrayList<>();
    private IQuestionItemAddListener listener;

    public ChoiceQuestionAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChoiceQuestionAddView(Context context) {
        this(context, null);
    }

    /**
     * Runs from the constructor; tvList is filled here in order, so the list is complete before
     * setData can run setChooseView.
     */
    protected void initView() {
        root = inflate(getContext(), R.layout.widget_choice_question_add, this);
        tvNumber = root.findViewById(R.id.tvNumber);
        tvA = root.findViewById(R.id.tvA);
        tvB = root.findViewById(R.id.tvB);
        tvC = root.findViewById(R.id.tvC);
        tvD = root.findViewById(R.id.tvD);
        tvE = root.findViewById(R.id.tvE);
        tvF = root.findViewById(R.id.tvF);
        tvG = root.findViewById(R.id.tvG);
        tvH = root.findViewById(R.id.tvH);
        ivAdd = root.findViewById(R.id.ivAdd);
        ivDel = root.findViewById(R.id.ivDel);
        cbScore = root.findViewById(R.id.cbScore);
        etScore = root.findViewById(R.id.etScore);
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);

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

        // The score field's input passes through CashierInputFilter; getScore trims a trailing dot
        // left in the field.
        InputFilter[] filters = {new CashierInputFilter()};
        etScore.setFilters(filters);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.etContent:
                // Opens the stored content path under a fixed base address; an empty path does
                // nothing.
                String contentPath = getContent();
                if (StringUtil.isNotEmpty(contentPath)) {
                    DownloadUtil.downloadOrOpen(getContext(), "http://files.example/" + contentPath);
                }
                break;
            case R.id.imgContentClear:
                // Resets the tag, slot, clear icon and combine button in one call.
                setContent("");
                break;
            case R.id.btnContentPicture:
                listener.onContentPictureClicked();
                break;
            case R.id.btnContentBrowser:
                listener.onContentBrowserClicked();
                break;
            case R.id.btnCombineUpload:
                // Only this callback receives the clicked view itself.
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
            // All eight option ids share one toggle handler.
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
            case R.id.tvG:
            case R.id.tvH:
                onSelectClick(v);
                break;
            case R.id.ivAdd:
                // Eight is the ceiling because tvList holds eight views; at eight a toast is shown
                // and the count stays unchanged.
                if (questionItem.getItemCount() < 8) {
                    questionItem.setItemCount(questionItem.getItemCount() + 1);
                    // Passing false keeps the current tags instead of re-reading the result
                    // string, so an option hidden by an earlier delete comes back still selected
                    // if it was selected then.
                    setChooseView(false);
                } else {
                    Toast.makeText(getContext(), "最多只能添加8项", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivDel:
                // Two is the floor; at two a toast is shown and the count is not reduced.
                if (questionItem.getItemCount() > 2) {
                    questionItem.setItemCount(questionItem.getItemCount() - 1);
                    setChooseView(false);
                } else {
                    Toast.makeText(getContext(), "最少必须有2项", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Tag "1" means selected; any other tag, including none, turns into "1". The background is
     * switched to match, so what is shown and the tag stay in step.
     */
    protected void onSelectClick(View v) {
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_gray);
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }
    }

    @Override
    public void setData(QuestionItem questionItem, String questionNumber) {
        // Stored before setViewData, which reads both fields straight away.
        this.questionItem = questionItem;
        this.questionNumber = questionNumber;
        setViewData();
    }

    private void setViewData() {
        // For example, number "3" shows as "3.".
        tvNumber.setText(questionNumber + ".");
        // Runs first with true so the options are shown and pre-selected from the stored result
        // before the listeners are attached.
        setChooseView(true);
        // A score of 0 shows as an empty field; any other value is shown through String.valueOf.
        etScore.setText(questionItem.score == 0 ? "":String.valueOf(questionItem.score));
        cbScore.setChecked(questionItem.getIsScore());
        setContent(questionItem.getQuestionContent());
        setContentFile(questionItem.getQuestionContentFile());
        setResultFile(questionItem.getResultFile());
        // Attaches this view as the click listener to all eight options, including those currently
        // hidden.
        for (int i = 0; i < tvList.size(); i++) {
            final TextView tvChoice = tvList.get(i);
            tvChoice.setOnClickListener(this);
        }
        ivAdd.setOnClickListener(this);
        ivDel.setOnClickListener(this);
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

    /**
     * Shows the first itemCount options and hides the rest. When isFrist is true it also marks
     * every visible option whose text occurs in the stored result. For example, with itemCount 4
     * and result "BD", and options reading A to H, options A to D are shown, B and D get tag "1",
     * and E to H are hidden. It only ever sets tags and never clears them.
     */
    protected void setChooseView(boolean isFrist) {
        for (int i = 0; i < 8; i++) {
            final TextView tvChoice = tvList.get(i);
            if (i < questionItem.itemCount) {
                tvChoice.setVisibility(VISIBLE);
                if (isFrist && !StringUtil.isEmpty(questionItem.getResult()) && questionItem.getResult().contains(tvChoice.getText())) {
                    tvChoice.setBackgroundResource(R.drawable.shape_rect_green_gray);
                    tvChoice.setTag("1");
                }
            } else {
                tvChoice.setVisibility(GONE);
            }
        }
        // The add, delete and score-checkbox controls are always made visible, whatever the option
        // count.
        ivAdd.setVisibility(VISIBLE);
        ivDel.setVisibility(VISIBLE);
        cbScore.setVisibility(VISIBLE);
    }

    @Override
    public String getResult() {
        String result = "";
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tvChoice = tvList.get(i);
            if (tvChoice.getTag() != null && tvChoice.getTag().toString().equals("1")) {
                result += tvChoice.getText().toString();
            }
        }
        return result;
    }

    @Override
    public String getResultFile() {
        // A tag that was never set reads as "".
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
        return cbScore.isChecked();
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

    /**
     * 设置view的margin
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        // Margins are applied only when the view's layout params support them; otherwise the call
        // does nothing. requestLayout makes the new margins take effect on the next layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}
