/*
 * Renders each string of a list as a tag in a FlowLayout, showing only the part after the last
 * slash, with an optional image beside it. Taps do not change the list here. Instead they send
 * app-wide broadcasts carrying the tag's position: one action for the text and another for the
 * image. A receiver elsewhere must act on that item and rebuild the adapter.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.uitls.TextViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class UploadTagFlowAdapter extends TagAdapter{
	
	private Context context;
	private List<String> data = new ArrayList<String>();
	/**
	 * Defaults to true, so the two-argument constructor shows the image on every tag; only the
	 * three-argument constructor can hide it.
	 */
	private boolean showImage = true;

	private LayoutInflater inflater;


	public UploadTagFlowAdapter(Context context,List datas) {
		super(datas);
		this.data = datas;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public UploadTagFlowAdapter(Context context,List datas,boolean showImage) {
		super(datas);
		this.data = datas;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.showImage = showImage;
	}
	
	@Override
	public View getView(FlowLayout parent, final int position, Object o) {
		View layout = inflater.inflate(R.layout.upload_tag_flow_item, null);
		TextView textView = (TextView) layout.findViewById(R.id.text);
		ImageView imageView = (ImageView) layout.findViewById(R.id.image);
		// A path such as "dir/sub/clip.mp4" displays as "clip.mp4". A string with no slash is
		// shown whole, and one ending in a slash shows empty text.
		if(data.get(position).lastIndexOf("/") == -1){
			textView.setText(data.get(position));
		}else{
			textView.setText(data.get(position).substring(data.get(position).lastIndexOf("/")+1));
		}
		TextViewUtil.setDrawable(context, textView, textView.getText().toString());
		if(showImage){
			imageView.setVisibility(View.VISIBLE);
		}else{
			imageView.setVisibility(View.GONE);
		}
		
		textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent deleteIntent = new Intent("com.muke.app.ACTION_PLAYER_FILE");
				deleteIntent.putExtra("position", position);
				context.sendBroadcast(deleteIntent);
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent deleteIntent = new Intent("com.muke.app.ACTION_DELETE_FILE");
				deleteIntent.putExtra("position", position);
				context.sendBroadcast(deleteIntent);
			}
		});
		return layout;
	}

}
