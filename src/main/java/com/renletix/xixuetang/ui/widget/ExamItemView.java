/*
 * Editable exam item: the user toggles choice labels, changes the option count between 2 and 6,
 * attaches or clears a result file, and asks the host to remove the item or pick a file. Each
 * label's selection is kept in its tag, "1" for selected and "0" for not. After every toggle, the
 * selected labels are folded back into examItem's result string. Count changes go straight into
 * examItem and redraw the labels. File picking and item removal go out through IExamItemListener,
 * and the host hands a chosen file back through setResultFile.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.model.FileInfo;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamItemView extends RelativeLayout {
    @Bind(R.id.tvNumber)
    TextView tvNumber;

    @Bind(R.id.tvA)
    TextView tvA;
    @Bind(R.id.tvB)
    TextView tvB;
    @Bind(R.id.tvC)
    TextView tvC;
    @Bind(R.id.tvD)
    TextView tvD;
    @Bind(R.id.tvE)
    TextView tvE;
    @Bind(R.id.tvF)
    TextView tvF;

    @Bind(R.id.tvNotice)
    TextView tvNotice;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.ivRemove)
    ImageView ivRemove;

    @Bind(R.id.ivCancel)
    ImageView ivCancel;
    @Bind(R.id.ivCleanFile)
    ImageView ivCleanFile;
    @Bind(R.id.tvFile)
    TextView tvFile;
    @Bind(R.id.tvBrowser)
    TextView tvBrowser;
    @Bind(R.id.tvPen)
    TextView tvPen;
    @Bind(R.id.tvPicture)
    TextView tvPicture;

    private View root;
    private List<TextView> tvList = new ArrayList<>();

    List<FileInfo> fileInfos = new ArrayList<>();

    private Context context;
    protected ExamItem examItem;
    private String resultFile;
    private int number;
    /**
     * Must be non-null: onClick calls it without a check for cancel, browser, pen and picture
     * taps.
     */
    private IExamItemListener listener;

    public ExamItemView(Context context, ExamItem examItem, IExamItemListener listener, int number) {
        this(context, null, examItem, listener, number);
    }

    public ExamItemView(Context context,
                        @Nullable AttributeSet attrs, ExamItem examItem, IExamItemListener listener, int number) {
        super(context, attrs);
        this.context = context;
        this.examItem = examItem;
        this.number = number;
        this.listener = listener;
        initView();
    }

    protected void initView() {
        root = inflate(getContext(), R.layout.widget_exam_item, this);
        ButterKnife.bind(this, root);
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);

        // Stays hidden until initData or setResultFile finds a non-empty file name.
        ivCleanFile.setVisibility(GONE);
        initData();
    }

    @OnClick({R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvE, R.id.tvF,
            R.id.ivAdd, R.id.ivRemove, R.id.ivCancel, R.id.ivCleanFile,
            R.id.tvBrowser, R.id.tvPen, R.id.tvPicture})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
                onSelectClick(v);
                break;
            case R.id.ivAdd:
                // The option count is kept between 2 and 6. At 6, adding only shows a toast and
                // returns before any change.
                if (examItem.getItemCount() == 6) {
                    Toast.makeText(context, "最多只能添加6项", Toast.LENGTH_SHORT).show();
                    return;
                }
                examItem.setItemCount(examItem.getItemCount() + 1);
                setChooseView();
                break;
            case R.id.ivRemove:
                if (examItem.getItemCount() == 2) {
                    Toast.makeText(context, "最少必须有2项", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Going from 4 to 3 hides tvD and resets its tag to "0", so a later getResult no
                // longer includes it.
                examItem.setItemCount(examItem.getItemCount() - 1);
                setChooseView();
                break;
            case R.id.ivCancel:
                listener.onRemoveItem(this);
                break;
            case R.id.ivCleanFile:
                // After this, both examItem's result file and getResultFile() are empty.
                examItem.setResultFile("");
                tvFile.setText("");
                ivCleanFile.setVisibility(GONE);
                break;
            case R.id.tvBrowser:
                listener.onBrowserClick(this);
                break;
            case R.id.tvPen:
                listener.onPenClick(this);
                break;
            case R.id.tvPicture:
                listener.onPictureClick(this);
                break;
        }
    }

    protected void onSelectClick(View v) {
        // A null tag counts as unselected, so the first tap on a fresh label selects it.
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_gray);
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }

        // The whole result is rebuilt from every visible label's tag, not just the tapped one.
        examItem.setResult(getResult());
    }

    public void initData() {
        tvNumber.setText(number + ".");
        // Type 2 shows the notice and hides the add and remove buttons; any type other than 1 or 2
        // changes neither.
        if (examItem.getType() == 1) {
            setChooseView();
        } else if (examItem.getType() == 2) {
            tvNotice.setVisibility(VISIBLE);
            ivAdd.setVisibility(GONE);
            ivRemove.setVisibility(GONE);
        }

        if (StringUtil.isNotEmpty(examItem.getResultFile())) {
            tvFile.setText(examItem.getResultFile());
            ivCleanFile.setVisibility(VISIBLE);
        }
    }

    protected void setChooseView() {
        // A label inside the count is only ever set to selected here, never reset, so a redraw
        // after add or remove keeps existing selections.
        for (int i = 0; i < examItem.getItemCount(); i++) {
            TextView tvChoice = tvList.get(i);
            tvChoice.setVisibility(VISIBLE);
            if (examItem != null && !StringUtil.isEmpty(examItem.getResult()) &&
                    examItem.getResult().contains(tvChoice.getText())) {
                tvChoice.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvChoice.setTag("1");
            }
        }

        for (int i = examItem.getItemCount(); i < 6; i++) {
            TextView tvChoice = tvList.get(i);
            tvChoice.setVisibility(GONE);
            tvChoice.setBackgroundResource(R.drawable.shape_rect_gray);
            tvChoice.setTag("0");
        }
    }

    /**
     * Joins the texts of selected labels in A–F order. If tvB and tvD are tagged "1", the result
     * is tvB's text followed by tvD's. Any type other than 1 gives "".
     */
    public String getResult() {
        String result = "";
        if (examItem.getType() == 1) {
            for (int i = 0; i < examItem.getItemCount(); i++) {
                TextView tvChoice = tvList.get(i);
                if (tvChoice.getTag() != null && tvChoice.getTag().toString().equals("1")) {
                    result = result + tvChoice.getText().toString();
                }
            }
        }

        return result;
    }

    /**
     * Reads the label, so it reflects both setResultFile and the clear button.
     */
    public String getResultFile() {
        return tvFile.getText().toString();
    }

    public void setResultFile(String resultFile) {
        Log.e("ExamItemView",String.valueOf(resultFile));
        // A null or empty name leaves the current file untouched.
        if (StringUtil.isNotEmpty(resultFile)) {
            tvFile.setText(resultFile);
            examItem.setResultFile(resultFile);
            ivCleanFile.setVisibility(VISIBLE);
        }
    }

    public ExamItem getExamItem() {
        return examItem;
    }

    /**
     * number is the 1-based display number, so number 3 gives index 2.
     */
    public int getIndex() {
        return number - 1;
    }
}
