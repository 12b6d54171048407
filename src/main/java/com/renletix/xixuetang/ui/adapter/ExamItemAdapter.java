/*
 * Lists the questions of one ExamInfo with the student's result for each. For every row, getView
 * finds the ExamAnswer whose item id matches the question. It then shows or hides the answer, the
 * correct answer, the right/wrong mark and two file links from that pair, and the links open
 * through DownloadUtil.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ExamAnswer;
import com.renletix.xixuetang.model.ExamInfo;
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.uitls.DownloadUtil;

public class ExamItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ExamInfo examInfo;
	
	/**
	 * Only swaps the reference; the list does not redraw until the caller calls
	 * notifyDataSetChanged.
	 */
	public void setExamInfo(ExamInfo examInfo) {
		this.examInfo = examInfo;
	}

	public ExamItemAdapter(Context context, ExamInfo examInfo) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.examInfo = examInfo;
	}

	@Override
	public int getCount() {
		// A null ExamInfo, a null list or an empty list all give 0 rows.
		if(examInfo != null && examInfo.getExamItemList() != null && !examInfo.getExamItemList().isEmpty())
			return examInfo.getExamItemList().size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if(examInfo != null && examInfo.getExamItemList() != null && !examInfo.getExamItemList().isEmpty())
			return examInfo.getExamItemList().get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.exam_detaile_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ExamItem item = (ExamItem)getItem(position);
		// Starts with an empty answer so an unanswered question still renders. If several answers
		// match the id, the last one wins.
		ExamAnswer answer = new ExamAnswer();
		for (int i = 0; i < examInfo.getExamAnswerList().size(); i++) {
			if(examInfo.getExamAnswerList().get(i).getExamItemId() == item.getId())
			{
				answer = examInfo.getExamAnswerList().get(i);
			}
		}
		// Numbers rows from 1, so position 0 shows "1.".
		holder.tvNo.setText(String.valueOf(position+1) + ".");
		// Only type 1 questions show the student's answer and the correct one; other types hide
		// both lines.
		if(item.getType() == 1)
		{
			holder.tvAnswer.setText(answer.getResult());
			holder.tvAnswer.setVisibility(View.VISIBLE);
			holder.tvRight.setText("正确答案：" + item.getResult());
			holder.tvRight.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.tvAnswer.setVisibility(View.GONE);
			holder.tvRight.setVisibility(View.GONE);
		}
		// The mark compares case-insensitively, so "true" or "True" shows a tick and any other
		// non-empty value shows a cross. An empty value hides the mark.
		if(!TextUtils.isEmpty(answer.getIsRight()))
		{
			if("TRUE".equals(answer.getIsRight().toUpperCase()))
			{
				holder.tvResult.setText("√");
			}
			else
			{
				holder.tvResult.setText("×");
			}
			holder.tvResult.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.tvResult.setVisibility(View.GONE);
		}
		// An empty file name hides the link. Otherwise a tap joins the name to a fixed base
		// address and downloads or opens it. Each branch sets visibility because rows are
		// recycled.
		if(item.getResultFile().equals("")){
			holder.tvResultFile.setVisibility(View.GONE);
		}else{
			holder.tvResultFile.setVisibility(View.VISIBLE);
			holder.tvResultFile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DownloadUtil.downloadOrOpen(context,"http://files.example/" + item.getResultFile());
				}
			});
		}
		if(answer.getResultFile().equals("")){
			holder.tvStuResultFile.setVisibility(View.GONE);
		}else{
			// The anonymous listener can capture only a final variable, and answer is reassigned
			// above, so a final copy is taken.
			final  ExamAnswer resultAnswer = answer;
			holder.tvStuResultFile.setVisibility(View.VISIBLE);
			holder.tvStuResultFile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DownloadUtil.downloadOrOpen(context,"http://files.example/" + resultAnswer.getResultFile());
				}
			});
		}
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.tvNo)
		TextView tvNo;
		@Bind(R.id.tvResult)
		TextView tvResult;
		@Bind(R.id.tvAnswer)
		TextView tvAnswer;
		@Bind(R.id.tvRight)
		TextView tvRight;
		@Bind(R.id.tvResultFile)
		TextView tvResultFile;
		@Bind(R.id.tvStuResultFile)
		TextView tvStuResultFile;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
