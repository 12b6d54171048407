/*
 * Read-only display of one question and its submitted answer. The constructor stores the question
 * number, item and answer, gathers the answer's result files, then inflates the layout, binds the
 * views and fills the question and answer sections. Each section stays hidden unless it has data.
 * Resource paths are joined to the resource base URL; taps play audio files and download or open
 * any other file. When there are several result files, a tab row lets the user swap which single
 * file is shown below it.
 */
package com.renletix.xixuetang.ui.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.Answer;
import com.renletix.xixuetang.model.QuestionItem;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.StringUtil;
import com.renletix.xixuetang.uitls.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerDetailView extends QuestionDetailView {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected ImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;
    @Bind(R.id.llResult)
    protected LinearLayout llResult;
    @Bind(R.id.tvResult)
    protected TextView tvResult;
    @Bind(R.id.llResultFile)
    protected LinearLayout llResultFile;
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.llAttachFileHeader)
    protected LinearLayout llAttachFileHeader;
    @Bind(R.id.llAttachFileContent)
    protected LinearLayout llAttachFileContent;
    /**
     * Non-empty result files of the answer, in order; filled before initView because
     * setAttachFiles reads it.
     */
    private List<String> resultFileList = new ArrayList<>();
    private String questionNumber;
    private QuestionItem questionItem;
    private Answer answer;

    public QuestionAnswerDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        // A missing answer becomes an empty Answer, so the getter calls below always have an
        // object to read.
        if(this.answer == null) {
            this.answer = new Answer();
        }
        // Order matters: the list must be complete before initView builds the attachment tabs from
        // it.
        initResultFileList();
        initView();
    }

    /**
     * Blank slots are skipped, so the indexes close up. With only the first and third files set,
     * the list holds two entries, shown as 附件1 and 附件2.
     */
    private void initResultFileList() {
        if(StringUtil.isNotEmpty(answer.getResultFile())) {
            resultFileList.add(answer.getResultFile());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile2())) {
            resultFileList.add(answer.getResultFile2());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile3())) {
            resultFileList.add(answer.getResultFile3());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile4())) {
            resultFileList.add(answer.getResultFile4());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile5())) {
            resultFileList.add(answer.getResultFile5());
        }
    }

    protected void initView() {
        View root = inflate(getContext(), R.layout.widget_question_answer_detail, this);
        // Binding must follow inflation because the bound views live in the inflated layout.
        ButterKnife.bind(this, root);
        setQuestion();
        setAnswer();
    }

    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");
        // The content image is optional; llContent is revealed by either the image or the content
        // file.
        if(!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            final String url = AppHttpClient.getXXJZResourceUrl() + questionItem.getQuestionContent();
            ProjectApp.imageLoader.displayImage(url, imgContent, ProjectApp.option);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            imgContent.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
        if(!StringUtil.isEmpty((questionItem.getQuestionContentFile()))) {
            final String url = AppHttpClient.getXXJZResourceUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Audio is played in place; every other type goes to download-or-open.
                    if(CommonUtils.isAudio(url)) {
                        ProjectApp.play(url);
                    } else {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                }
            });
            // The icon reflects the file type: sound, video, or a generic icon for anything else.
            if(CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            } else if(CommonUtils.isVideo(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            } else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
    }

    private void setAnswer() {
        if(!StringUtil.isEmpty(answer.getResult())) {
            // type 4: true/false question
            if(questionItem.getType() == 4) {
                // Only "T" shows ✔; any other non-empty result shows ✘.
                tvResult.setText(answer.getResult().equals("T") ? "✔" : "✘");
            } else {
                tvResult.setText(answer.getResult());
            }
            tvResult.setVisibility(VISIBLE);
            llResult.setVisibility(VISIBLE);
        }
        setAttachFiles();
    }

    private void setAttachFiles() {
        int resultFileCount = resultFileList.size();
        // The tab row appears only for two or more files; a single file is shown without tabs.
        if(resultFileCount > 1) {
            int padding1 = CommonUtils.dip2px(getContext(), 8);
            int padding2 = CommonUtils.dip2px(getContext(), 10);
            for (int i = 0; i < resultFileCount; i++) {
                TextView textView = new TextView(getContext());
                textView.setText("附件" + (i + 1));
                textView.setPadding(padding2, padding1, padding2, padding1);
                textView.setTextColor(getResources().getColorStateList(R.drawable.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                // The first tab starts selected to match the first file, which is shown below.
                if(i == 0) {
                    textView.setSelected(true);
                }
                // Final copy of the loop index for the click handler.
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every tab first so exactly one stays selected.
                        for (int j = 0; j < llAttachFileHeader.getChildCount(); j++) {
                            llAttachFileHeader.getChildAt(j).setSelected(false);
                        }
                        v.setSelected(true);
                        addResultFile(resultFileList.get(index));
                    }
                });
                llAttachFileHeader.addView(textView);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }
        // With no result files, the whole attachment area stays hidden.
        if(resultFileCount > 0) {
            String firstResultFile = resultFileList.get(0);
            addResultFile(firstResultFile);
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces whatever is shown with the given file; an empty path leaves the current view
     * untouched. Image files get a preview, and other files get a labeled row.
     */
    public void addResultFile(String resultFile) {
        if(!StringUtil.isEmpty(resultFile)) {
            llAttachFileContent.removeAllViews();
            if(CommonUtils.isImg(resultFile)) {
                ImageView imageView = getImageView(resultFile);
                llAttachFileContent.addView(imageView);
            } else {
                TextView textView = getTextView(resultFile);
                llAttachFileContent.addView(textView);
            }
        }
    }

    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imageView = new ImageView(getContext());
        // Full width, wrapped height and adjusted bounds let the height follow the image's
        // proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        // Always prefixed with the resource base URL, unlike showFile, which first checks for an
        // http prefix.
        ProjectApp.imageLoader.displayImage(AppHttpClient.getXXJZResourceUrl() + resultFile, imageView, ProjectApp.option);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return imageView;
    }

    @NonNull
    private TextView getTextView(final String resultFile) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int paddingTop = CommonUtils.dip2px(getContext(), 8);
        int paddingLeft = CommonUtils.dip2px(getContext(), 16);
        textView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        // The text and icon come from TextViewUtil, based on the file path.
        TextViewUtil.setCompoundDrawable(getContext(), textView, resultFile);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return textView;
    }

    /**
     * Relative paths get the resource base URL, while a path already starting with http (in any
     * case) is used as it is. For example, a relative path with an audio extension becomes base
     * plus path and is played; anything else is downloaded or opened.
     */
    private void showFile(String attachFilePath) {
        if(!StringUtil.isEmpty(attachFilePath)) {
            if(!attachFilePath.toLowerCase().startsWith("http")) {
                attachFilePath = AppHttpClient.getXXJZResourceUrl() + attachFilePath;
            }
            if(CommonUtils.isAudio(attachFilePath)) {
                ProjectApp.play(attachFilePath);
            } else {
                DownloadUtil.downloadOrOpen(getContext(), attachFilePath);
            }
        }
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    @Override
    public String getQuestionNumber() {
        return questionNumber;
    }
}
