/*
 * Shows one exam item read-only: its number, up to six choice labels with the ones found in the
 * item's result string highlighted, and a file link that appears only when the item has a result
 * file. The constructor stores the item and number, then inflates and binds the layout. It fills
 * tvList in A–F order, hides the file link and fills the views from the item. A tap on the file
 * link passes the resource URL to DownloadUtil.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.model.FileInfo;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamItemShowView extends RelativeLayout {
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
    @Bind(R.id.tvFile)
    TextView tvFile;

    private View root;
    /**
     * Order matters: index i is the label for choice i, and setChooseView treats the first
     * getItemCount() entries as the visible choices.
     */
    private List<TextView> tvList = new ArrayList<>();

    List<FileInfo> fileInfos = new ArrayList<>();

    private Context context;
    protected ExamItem examItem;
    private String resultFile;
    private int number;

    public ExamItemShowView(Context context, ExamItem examItem, int number) {
        this(context, null, examItem, number);
    }

    public ExamItemShowView(Context context,
                            @Nullable AttributeSet attrs, ExamItem examItem, int number) {
        super(context, attrs);
        this.context = context;
        this.examItem = examItem;
        this.number = number;
        initView();
    }

    protected void initView() {
        root = inflate(getContext(), R.layout.widget_exam_item_show, this);
        ButterKnife.bind(this, root);
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);

        // Hidden by default; initData makes it visible only when the item's result file is
        // non-empty.
        tvFile.setVisibility(GONE);
        initData();
    }

    @OnClick({R.id.tvFile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFile:
                // The URL is the resource base URL joined directly to the item's stored result
                // file path.
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getXXYResourceUrl() + examItem.getResultFile());
                break;
        }
    }

    public void initData() {
        tvNumber.setText(number + ".");
        // Only type 1 shows choice labels; for any other type every choice label keeps its layout
        // visibility.
        if (examItem.getType() == 1) {
            setChooseView();
        }
        if (StringUtil.isNotEmpty(examItem.getResultFile())) {
            tvFile.setVisibility(VISIBLE);
        }
    }

    protected void setChooseView() {
        // getItemCount() must be at most 6, because tvList holds exactly six labels.
        for (int i = 0; i < examItem.getItemCount(); i++) {
            TextView tvChoice = tvList.get(i);
            tvChoice.setVisibility(VISIBLE);
            // This is a substring test against the label's text. For example, with result "AC",
            // the labels whose text is "A" or "C" are highlighted and tagged "1".
            if (examItem != null && !StringUtil.isEmpty(examItem.getResult()) &&
                    examItem.getResult().contains(tvChoice.getText())) {
                tvChoice.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvChoice.setTag("1");
            }
        }

        // Labels past the item count are hidden and reset to unselected. With a count of 4, tvE
        // and tvF are hidden.
        for (int i = examItem.getItemCount(); i < 6; i++) {
            TextView tvChoice = tvList.get(i);
            tvChoice.setVisibility(GONE);
            tvChoice.setBackgroundResource(R.drawable.shape_rect_gray);
            tvChoice.setTag("0");
        }
    }
}
