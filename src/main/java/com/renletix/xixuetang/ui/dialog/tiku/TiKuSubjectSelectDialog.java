/*
 * Lets the user pick a phase and then one of its subjects from two grids. The phase grid has one
 * column per phase, so all phases share one row. The two-column subject grid is rebuilt from the
 * chosen phase's subject list each time a phase is tapped. The current choices live in
 * selectPharse and selectSubject, which start as the values passed in and go to the listener on
 * save. Both must be non-null when initView runs, because their ids are read there.
 */
package com.renletix.xixuetang.ui.dialog.tiku;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class TiKuSubjectSelectDialog extends BaseDialog {
    @Bind(R.id.glGradeType)
    GridLayout glGradeType;
    @Bind(R.id.glSubject)
    GridLayout glSubject;
    private List<Pharse> pharseList;
    private Pharse selectPharse;
    private Subject selectSubject;
    private IOnSaveListener listener;
    private LayoutInflater inflater;

    public TiKuSubjectSelectDialog(
            Context context,
            boolean isFull,
            List<Pharse> pharseList,
            Pharse pharse,
            Subject subject,
            IOnSaveListener listener) {
        super(context, R.layout.dialog_tiku_subject_select, isFull);
        this.pharseList = pharseList;
        this.selectPharse = pharse;
        this.selectSubject = subject;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void initView() {
        // Setting the column count to the number of phases keeps every phase chip on a single row.
        glGradeType.setColumnCount(pharseList.size());
        glSubject.setColumnCount(2);
        setPharseGridLayout(pharseList, glGradeType, selectPharse.getId());
        setSubject();
    }

    /**
     * Rebuilds the subject grid from the current phase and highlights by selectSubject's id. After
     * a phase change, a subject in the new list with the same id shows as highlighted; otherwise
     * no subject is highlighted.
     */
    private void setSubject() {
        final List<Subject> subjectList = selectPharse.getSubjectList();
        setSubjectGridLayout(subjectList, glSubject, selectSubject.getId());
    }

    private List<Subject> getGradeTypeList() {
        List<Subject> gradeTypeList = new ArrayList<>();
        String gradeType = getContext().getString(R.string.high_school);
        gradeTypeList.add(new Subject(gradeType, gradeType));
        gradeType = getContext().getString(R.string.middle_school);
        gradeTypeList.add(new Subject(gradeType, gradeType));
        gradeType = getContext().getString(R.string.primary_school);
        gradeTypeList.add(new Subject(gradeType, gradeType));
        return gradeTypeList;
    }

    /**
     * Clears glView before adding one chip per phase, so child j pairs with list.get(j). Margins
     * and columns follow the same row-start rule as in the subject grid.
     */
    private void setPharseGridLayout(List<Pharse> list, GridLayout glView, int id) {
        glView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Pharse data = list.get(i);
            final TextView textView = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            if (i % glView.getColumnCount() == 0) {
                params.setMargins(0, 16, 0, 0);
            } else {
                params.setMargins(16, 16, 0, 0);
            }
            if (i == 0) {
                params.columnSpec = GridLayout.spec(0, 1f);
            } else {
                params.columnSpec = GridLayout.spec(i % glView.getColumnCount(), 1f);
            }
            // Phase ids are ints compared by value, so no string conversion is needed here, unlike
            // in the condition dialog.
            if (data.getId() == id) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_circle_blue);
            } else {
                textView.setTextColor(Color.BLACK);
                textView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
            }
            textView.setPadding(8, 8, 8, 8);
            textView.setGravity(Gravity.CENTER);
            textView.setText(data.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every chip in the grid to the unselected look, then highlights only
                    // the tapped one.
                    for (int j = 0; j < list.size(); j++) {
                        TextView tv = (TextView)glView.getChildAt(j);
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
                    }
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.shape_circle_blue);
                    // Records the tapped phase and, for the phase grid, rebuilds the subjects.
                    // selectSubject is left unchanged, so it keeps the earlier subject until a
                    // subject chip is tapped.
                    selectPharse = data;
                    if(glView == glGradeType) {
                        setSubject();
                    }
                }
            });
            glView.addView(textView, params);
        }
    }

    private void setSubjectGridLayout(List<Subject> list, GridLayout glView, int id) {
        // The clear is needed because setSubject runs again on every phase tap; without it, chips
        // would pile up and child indices would stop matching the list.
        glView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Subject data = list.get(i);
            final TextView textView = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            if (i % glView.getColumnCount() == 0) {
                params.setMargins(0, 16, 0, 0);
            } else {
                params.setMargins(16, 16, 0, 0);
            }
            if (i == 0) {
                params.columnSpec = GridLayout.spec(0, 1f);
            } else {
                params.columnSpec = GridLayout.spec(i % glView.getColumnCount(), 1f);
            }
            if (data.getId() == id) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shape_circle_blue);
            } else {
                textView.setTextColor(Color.BLACK);
                textView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
            }
            textView.setPadding(8, 8, 8, 8);
            textView.setGravity(Gravity.CENTER);
            textView.setText(data.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < list.size(); j++) {
                        TextView tv = (TextView)glView.getChildAt(j);
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
                    }
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.shape_circle_blue);
                    // Only the stored subject changes here; the phase grid is not touched.
                    selectSubject = data;
                }
            });
            glView.addView(textView, params);
        }
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // The listener gets called only when the listener, phase and subject are all
                // non-null and the phase has a subject with that id; the dialog dismisses in
                // every case.
                if(listener != null && selectPharse != null && selectSubject != null) {
                    Subject subject = findSubject(selectPharse, selectSubject);
                    if (subject != null) {
                        listener.onSave(selectPharse, subject);
                    }
                }
                dismiss();
                break;
        }
    }

    private Subject findSubject(Pharse pharse, Subject subject) {
        for (Subject s : pharse.getSubjectList()) {
            if (s.getId() == subject.getId()) {
                return s;
            }
        }
        return null;
    }

    public interface IOnSaveListener {
        void onSave(Pharse pharse, Subject subject);
    }
}
