/*
 * Shows four grids of selectable text buttons, one per filter list, and highlights the entry whose
 * code matches the code passed in. On save it hands the chosen codes back to the hosting activity.
 * The constructor stores the lists and current codes, initView sets the column counts and fills
 * each grid through setGridLayout, each button's click handler keeps one highlighted button per
 * grid, and onClick reads the highlight back. White text is the only marker of selection shared
 * between the click handlers and the save step.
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
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.ui.paper.question.QuestionPaperActivity;

import java.util.ArrayList;
import java.util.List;

public class ConditionSelectDialog extends BaseDialog {

	@Bind(R.id.glType)
	GridLayout glType;
	@Bind(R.id.glDiff)
	GridLayout glDiff;
	@Bind(R.id.glClass)
	GridLayout glClass;
	@Bind(R.id.glSource)
	GridLayout glSource;
	/**
	 * Entry i of each list is shown as child i of the matching grid, and the save step depends on
	 * that index alignment.
	 */
	private List<BaseData> typeList = new ArrayList<BaseData>(); 
	private List<BaseData> diffList = new ArrayList<BaseData>();
	private List<BaseData> classList = new ArrayList<BaseData>();
	private List<BaseData> sourceList = new ArrayList<BaseData>();
	/**
	 * Each code keeps its incoming value at save time when no button in its grid is highlighted.
	 */
	private String typeCode = "0";
	private String diffCode = "0";
	private String classCode = "0";
	private String sourceCode = "0";
	
	private LayoutInflater inflater;
	
	public ConditionSelectDialog(Context context, int layoutResID, boolean isFull,
    		List<BaseData> typeList, List<BaseData> diffList, List<BaseData> classList, List<BaseData> sourceList,
    		String typeCode, String diffCode, String classCode, String sourceCode) {
        super(context, layoutResID, isFull);
        this.typeList = typeList;
        this.diffList = diffList;
        this.classList = classList;
        this.sourceList = sourceList;
        this.typeCode = typeCode;
        this.diffCode = diffCode;
        this.classCode = classCode;
        this.sourceCode = sourceCode;
        this.inflater = LayoutInflater.from( context );
    }
	
	@Override
	public void initView() {
		// Column counts must be set before filling, because setGridLayout derives margins and
		// column positions from getColumnCount.
		glType.setColumnCount(4);
		glDiff.setColumnCount(4);
		glClass.setColumnCount(4);
        glSource.setColumnCount(3);
        setGridLayout(typeList, glType , typeCode);
        setGridLayout(diffList, glDiff , diffCode);
        setGridLayout(classList, glClass , classCode);
        setGridLayout(sourceList, glSource , sourceCode);
	}
	
	/**
	 * Appends one TextView per list entry to glView, so the grid is assumed empty beforehand; an
	 * empty list adds nothing.
	 */
	private void setGridLayout(final List<BaseData> list , final GridLayout glView , String code){
		for(int i=0;i<list.size();i++){
			final BaseData data = list.get(i);
			final TextView textView = new TextView(context);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			// The first column gets no left margin: with 4 columns, index 4 lands in column 0 with
			// margins (0,16), and index 5 lands in column 1 with (16,16).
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
			// Only an exact string match with code is highlighted; with no match every button
			// starts unselected.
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
					// Resets the first list.size() children, which are this list's buttons, so at
					// most one button per grid stays white.
					for(int j=0;j<list.size();j++){
						TextView tv = (TextView) glView.getChildAt(j);
						tv.setTextColor(Color.BLACK);
						tv.setBackgroundResource(R.drawable.shape_rectcircle_blueline);
						tv.setTag("0");
					}
					textView.setTag(data.getCode());
	    			textView.setTextColor(Color.WHITE);
	    	    	textView.setBackgroundResource(R.drawable.shape_circle_blue);
				}
			});
	    	glView.addView(textView, params);
		}	
	}
	
	@OnClick(R.id.tvSave)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvSave:
				// Scans each grid and keeps the code of the last white button, then casts the
				// context to QuestionPaperActivity, so a dialog built with any other context
				// throws ClassCastException here.
				int i=0;
				for(i=0;i<typeList.size();i++){
					TextView tv = (TextView)glType.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						typeCode = typeList.get(i).getCode();
					}
				}
				
				for(i=0;i<diffList.size();i++){
					TextView tv = (TextView)glDiff.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						diffCode = diffList.get(i).getCode();
					}
				}
				
				for(i=0;i<classList.size();i++){
					TextView tv = (TextView)glClass.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						classCode = classList.get(i).getCode();
					}
				}

				for(i=0;i<sourceList.size();i++){
					TextView tv = (TextView)glSource.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						sourceCode = sourceList.get(i).getCode();
					}
				}

				((QuestionPaperActivity)context).setCode(typeCode, diffCode, classCode, sourceCode);
				dismiss();
			break;
		}
	}
}
