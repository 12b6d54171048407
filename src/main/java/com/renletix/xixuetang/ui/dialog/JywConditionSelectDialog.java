/*
 * Works like the plain four-grid condition picker, but takes its lists and preselected codes from
 * one JywSubjectSelectDialogData. It reports the choice as a JywSearchCondition to an optional
 * IOnSaveListener instead of calling an activity. initView sets the column counts, then
 * setGridLayout fills each grid, and button clicks keep one white entry per grid. onClick turns
 * the white entries back into codes, notifies the listener and dismisses the dialog.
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
import com.renletix.xixuetang.model.JywSearchCondition;
import com.renletix.xixuetang.model.JywSubjectSelectDialogData;

import java.util.List;

public class JywConditionSelectDialog extends BaseDialog {

	@Bind(R.id.glType)
	GridLayout glType;
	@Bind(R.id.glDiff)
	GridLayout glDiff;
	@Bind(R.id.glClass)
	GridLayout glClass;
	@Bind(R.id.glSource)
	GridLayout glSource;
	/**
	 * Supplies both the button lists and the initial codes, and is read again at save, so its
	 * lists must still match the grids' children then.
	 */
	private JywSubjectSelectDialogData data;
	/**
	 * May be null; the dialog then just dismisses on save.
	 */
	private IOnSaveListener listener;
	
	private LayoutInflater inflater;
	
	public JywConditionSelectDialog(Context context, int layoutResID, boolean isFull, JywSubjectSelectDialogData data, IOnSaveListener listener) {
        super(context, layoutResID, isFull);
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.listener = listener;
    }
	
	@Override
	public void initView() {
		glType.setColumnCount(4);
		glDiff.setColumnCount(4);
		glClass.setColumnCount(4);
        glSource.setColumnCount(3);
        
        setGridLayout(data.getTypeList(), glType , data.getTypeCode());
        setGridLayout(data.getDiffList(), glDiff , data.getDiffCode());
        setGridLayout(data.getClassList(), glClass , data.getClassCode());
        setGridLayout(data.getSourceList(), glSource , data.getSourceCode());
	}
	
	private void setGridLayout(final List<BaseData> list , final GridLayout glView , String code){
		for(int i=0;i<list.size();i++){
			final BaseData data = list.get(i);
			final TextView textView = new TextView(context);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			// The column index is i modulo the column count: in the 3-column source grid, entry 3
			// starts a new row at column 0 with no left margin.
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
	    	// Clearing all buttons and then whitening the clicked one keeps at most one selection
	    	// per grid, and the save step finds it by text colour.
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
				}
			});
	    	glView.addView(textView, params);
		}	
	}
	
	@OnClick(R.id.tvSave)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvSave:
				int i=0;
				// Type, difficulty, class and source codes go to cate, degree, fg and source. A
				// grid with no white button leaves its field as the JywSearchCondition constructor
				// set it, and if several are white the last one wins.
				JywSearchCondition searchCondition = new JywSearchCondition();
				for(i=0;i<data.getTypeList().size();i++){
					TextView tv = (TextView)glType.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						searchCondition.setCate(data.getTypeList().get(i).getCode());
					}
				}
				for(i=0;i<data.getDiffList().size();i++){
					TextView tv = (TextView)glDiff.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						searchCondition.setDegree(data.getDiffList().get(i).getCode());
					}
				}
				for(i=0;i<data.getClassList().size();i++){
					TextView tv = (TextView)glClass.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						searchCondition.setFg(data.getClassList().get(i).getCode());
					}
				}

				for(i=0;i<data.getSourceList().size();i++){
					TextView tv = (TextView)glSource.getChildAt(i);
					if(tv.getCurrentTextColor() == Color.WHITE){
						searchCondition.setSource(data.getSourceList().get(i).getCode());
					}
				}

				// The dialog is dismissed whether or not a listener is set.
				if(listener != null){
					listener.onSave(searchCondition);
				}
				dismiss();
			break;
		}
	}
	
	/**
	 * Receives the assembled condition when save is pressed.
	 */
	public interface IOnSaveListener {
		void onSave(JywSearchCondition searchCondition);
	}
}
