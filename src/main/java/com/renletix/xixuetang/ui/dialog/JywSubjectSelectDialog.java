/*
 * Two-step subject picker: a three-button grid of school levels, and a two-column grid of the
 * subjects whose names start with the chosen level, taken from the full list passed in. initView
 * highlights the level given by the first two characters of the preselected subject's name and
 * fills the subject grid through setSubject. Clicking a level rebuilds the subject grid with its
 * first entry preselected. On save the white subject goes to the optional listener.
 */
package com.renletix.xixuetang.ui.dialog;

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
import com.renletix.xixuetang.uitls.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class JywSubjectSelectDialog extends BaseDialog {

	@Bind(R.id.glGradeType)
	GridLayout glGradeType;
	@Bind(R.id.glSubject)
	GridLayout glSubject;
	
	/**
	 * totalSubjectList is the unfiltered input; subjectList holds only the entries now shown in
	 * glSubject, in child order, and is replaced on each level change.
	 */
	List<Subject> totalSubjectList;
	List<Subject> subjectList;
	private Subject selectSubject;
	private IOnSaveListener listener;
	private LayoutInflater inflater;
	
	public JywSubjectSelectDialog(Context context, int layoutResID, boolean isFull, List<Subject> subjectList, Subject subject, IOnSaveListener listener) {
        super(context, layoutResID, isFull);
        this.totalSubjectList = subjectList;
        this.selectSubject = subject;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }
	
	@Override
	public void initView() {
		glGradeType.setColumnCount(3);
		glSubject.setColumnCount(2);
        List<Subject> gradeTypeList = getGradeTypeList();
        // The name of selectSubject must have at least two characters or substring throws, and a
        // level button lights only if its string equals those two characters exactly.
        setGridLayout(gradeTypeList , glGradeType , selectSubject.getName().substring(0, 2));
        setSubject();
	}
	
	private void setSubject(String gradeName, String subjectCode) {
		subjectList = getSubjectList(gradeName);
		// An empty code picks the first subject of the level, so a level click leaves one subject
		// selected unless the level has none.
		if (StringUtil.isEmpty(subjectCode) && subjectList.size() > 0) {
			subjectCode = subjectList.get(0).getCode();
		}
		setGridLayout(subjectList, glSubject, subjectCode);
	}
	
	private void setSubject() {
		setSubject(selectSubject.getName().substring(0, 2), selectSubject.getCode());
	}
	
	private List<Subject> getGradeTypeList(){
		List<Subject> list = new ArrayList<Subject>();
		String name = getContext().getString(R.string.high_school);
		// Each level uses its display string as both fields, so the highlight test and the subject
		// filter work on the visible text.
		list.add(new Subject(name, name));
		name = getContext().getString(R.string.middle_school);
		list.add(new Subject(name, name));
		name = getContext().getString(R.string.primary_school);
		list.add(new Subject(name, name));
		return list;
	}
	
	private List<Subject> getSubjectList(String gradeCode){
		List<Subject> list = new ArrayList<Subject>();
		for (Subject subject: totalSubjectList) {
			// Matches by name prefix and copies each hit into a new Subject, so the saved subject
			// is a new object rather than the input entry.
			if (subject.getName().startsWith(gradeCode)) {
				list.add(new Subject(subject.getCode(), subject.getName()));
			}
		}
		return list;
	}
	
	private void setGridLayout(final List<Subject> list , final GridLayout glView , String code){
		// Clearing first lets this run again on level changes without keeping old buttons, which
		// keeps the children aligned with list.
		glView.removeAllViews();
		for(int i=0;i<list.size();i++){
			final Subject data = list.get(i);
			final TextView textView = new TextView(context);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			if(i % glView.getColumnCount() == 0){
				params.setMargins(0, 16, 0, 0);
			}else{
				params.setMargins(16, 16, 0, 0);
			}
			if(i==0){
				params.columnSpec = GridLayout.spec(0, 1f);
			}else{
				params.columnSpec = GridLayout.spec(i % glView.getColumnCount() , 1f);
			}
			if(data.getCode().equals(code)){		
				textView.setTextColor(Color.WHITE);
		    	textView.setBackgroundResource(R.drawable.shape_circle_blue);
			}else{
				textView.setTextColor(Color.BLACK);
		    	textView.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
			}
			textView.setPadding(8, 8, 8, 8);
	    	textView.setGravity(Gravity.CENTER);
	    	textView.setText(data.getName());
	    	textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for(int j=0;j<list.size();j++){
						TextView tv = (TextView) glView.getChildAt(j);
						tv.setTextColor(Color.BLACK);
						tv.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
						tv.setTag("0");
					}
					textView.setTag(data.getCode());
	    			textView.setTextColor(Color.WHITE);
	    	    	textView.setBackgroundResource(R.drawable.shape_circle_blue);
	    	    	// Only level clicks rebuild the subject grid, and the new list replaces
	    	    	// subjectList before save can read it.
	    	    	if (glView == glGradeType) {
	    	    		setSubject(textView.getText().toString(), "");
	    	    	}
				}
			});
	    	glView.addView(textView, params);
		}
	}
	
	@OnClick(R.id.tvSave)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvSave:
				Subject subject = null;
				// With no white subject the listener is not called, but the dialog still closes.
				for(int i = 0; i < subjectList.size(); i++){
					TextView tv = (TextView)glSubject.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						subject = subjectList.get(i); 
					}
				}
				if (listener != null && subject != null) {
					listener.onSave(subject);
				}
				dismiss();
			break;
		}
	}
	
	public interface IOnSaveListener {
		void onSave(Subject subject);
	}
}
