/*
 * Shows four grids of selectable chips for question type, difficulty, paper type and time. Each
 * grid is built from an option list in the supplied TiKuConditionDialogData, and the option whose
 * id matches that grid's stored code starts highlighted. Tapping a chip makes it the only
 * highlighted one in its grid. On save, the dialog reads each grid's choice back by text color,
 * puts the matching ids as strings into a TiKuSearchCondition, hands it to the listener and
 * dismisses. Text color is the only selection state kept, so building and saving must agree that
 * white means selected.
 */
package com.renletix.xixuetang.ui.dialog.tiku;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.model.tiku.TiKuConditionDialogData;
import com.renletix.xixuetang.model.tiku.TiKuSearchCondition;
import com.renletix.xixuetang.ui.dialog.BaseDialog;

import java.util.List;

public class TiKuConditionSelectDialog extends BaseDialog {
    @Bind(R.id.glQuestionType)
    GridLayout glQuestionType;
    @Bind(R.id.glDiff)
    GridLayout glDiff;
    @Bind(R.id.glPaperType)
    GridLayout glPaperType;
    @Bind(R.id.glTime)
    GridLayout glTime;
    private LayoutInflater inflater;
    private TiKuConditionDialogData data;
    private IOnSaveListener listener;
    public TiKuConditionSelectDialog(
            Context context,
            boolean isFull,
            TiKuConditionDialogData data,
            IOnSaveListener listener
    ) {
        super(context, R.layout.dialog_tiku_condition_select, isFull);
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void initView() {
        // Column counts decide where chips wrap: with 4 columns, the chip at index 4 starts a
        // second row at column 0.
        glQuestionType.setColumnCount(2);
        glDiff.setColumnCount(4);
        glPaperType.setColumnCount(3);
        glTime.setColumnCount(3);
        setGridLayout(data.getQuestionTypeList(), glQuestionType, data.getQuestionType());
        setGridLayout(data.getDiffList(), glDiff, data.getDiff());
        setGridLayout(data.getPaperTypeList(), glPaperType, data.getPaperType());
        setGridLayout(data.getTimeList(), glTime, data.getTime());
    }

    /**
     * Adds one TextView per list entry to glView in list order, so child j always pairs with
     * list.get(j); both the click handler and the save step rely on that pairing. A null list adds
     * nothing.
     */
    private void setGridLayout(List<BaseData> list, GridLayout glView, String code) {
        if(list != null) {
            for (int i = 0; i < list.size(); i++) {
                BaseData data = list.get(i);
                final TextView textView = new TextView(context);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // The first chip of each row gets no left margin and the others get 16 px of
                // spacing, so with 3 columns indices 0, 3 and 6 sit flush left.
                if(i % glView.getColumnCount() == 0) {
                    params.setMargins(0, 16, 0, 0);
                } else {
                    params.setMargins(16, 16, 0, 0);
                }
                // At i == 0, i % columns is already 0, so both branches give the same column;
                // weight 1f shares width evenly across columns.
                if(i == 0) {
                    params.columnSpec = GridLayout.spec(0, 1f);
                } else {
                    params.columnSpec = GridLayout.spec(i % glView.getColumnCount(), 1f);
                }
                // Joining with "" turns the id into a string, so id 3 matches code "3"; a null
                // code matches nothing and leaves every chip unselected.
                if (("" + data.getId()).equals(code)) {
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.shape_circle_blue);
                } else {
                    textView.setTextColor(Color.BLACK);
                    textView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
                }
                textView.setPadding(8, 8, 8, 8);
                textView.setGravity(Gravity.CENTER);
                textView.setText(data.getName());
                // Long option names stay on one line and are cut with an ellipsis at the end, so
                // rows keep an even height.
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets every child in the grid to unselected before highlighting the
                        // tapped chip; this assumes the grid holds only these chips, and it gives
                        // single selection per grid.
                        for (int j = 0; j < list.size(); j++) {
                            TextView tv = (TextView) glView.getChildAt(j);
                            tv.setTextColor(Color.BLACK);
                            tv.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
                            tv.setTag("0");
                        }
                        textView.setTag(data.getId());
                        textView.setTextColor(Color.WHITE);
                        textView.setBackgroundResource(R.drawable.shape_circle_blue);
                    }
                });
                glView.addView(textView, params);
            }
        }
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // Each loop finds the white chip in its grid by index. If no chip is white, that
                // field of condition is never set; if several were white, the last one would win.
                TiKuSearchCondition condition = new TiKuSearchCondition();
                for(int i = 0; i < data.getQuestionTypeList().size(); i++) {
                    TextView tv = (TextView) glQuestionType.getChildAt(i);
                    if(tv.getCurrentTextColor() == Color.WHITE) {
                        condition.setQuestionType("" + data.getQuestionTypeList().get(i).getId());
                    }
                }
                for(int i = 0; i < data.getDiffList().size(); i++) {
                    TextView tv = (TextView) glDiff.getChildAt(i);
                    if(tv.getCurrentTextColor() == Color.WHITE) {
                        condition.setDiff("" + data.getDiffList().get(i).getId());
                    }
                }
                for(int i = 0; i < data.getPaperTypeList().size(); i++) {
                    TextView tv = (TextView) glPaperType.getChildAt(i);
                    if(tv.getCurrentTextColor() == Color.WHITE) {
                        condition.setPaperType("" + data.getPaperTypeList().get(i).getId());
                    }
                }
                for(int i = 0; i < data.getTimeList().size(); i++) {
                    TextView tv = (TextView) glTime.getChildAt(i);
                    if(tv.getCurrentTextColor() == Color.WHITE) {
                        condition.setTime("" + data.getTimeList().get(i).getId());
                    }
                }
                // A null listener still lets the dialog dismiss without reporting anything.
                if(listener != null) {
                    listener.onSave(condition);
                }
                dismiss();
                break;
        }
    }

    public interface IOnSaveListener {
        void onSave(TiKuSearchCondition condition);
    }
}
