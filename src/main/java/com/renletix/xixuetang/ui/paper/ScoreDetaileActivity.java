/*
 * Shows one student's scored paper. It reads the paper and student passed in by actionStart, posts
 * them to the score-detail endpoint, and fills five question grids and a score summary from the
 * reply. Grid 0 lists every item, grids 1 to 4 list one question category each, and each grid is
 * paired with its own list and adapter by index. The two buttons switch between the all-items
 * panel and the by-category panel. Tapping any grid cell opens PaperMarkActivity for that item,
 * with the same paper and student.
 */
package com.renletix.xixuetang.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.PaperItem;
import com.renletix.xixuetang.model.PaperScore;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.ui.adapter.ScoreDetaileGridAdapter;
import com.renletix.xixuetang.ui.widget.NoScrollGridView;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetaileActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	/**
	 * Intent key for the PaperUser; the PaperInfo travels under the plain key "bundle". Both are
	 * written by actionStart and read back in initView.
	 */
	public static final String MARK_USER_EXTRA = "score_detaile_mark_user";

	@Bind(R.id.txtview)
	TextView txtView;
	
	@Bind(R.id.gridView)
	GridView gridView;
	
	/**
	 * After either button exactly one of lineItem and lineType is visible; initView starts with
	 * lineItem shown.
	 */
	@OnClick({R.id.btnItem,R.id.btnType})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btnItem:
			lineItem.setVisibility(View.VISIBLE);
			lineType.setVisibility(View.GONE);
			break;
		case R.id.btnType:
			lineItem.setVisibility(View.GONE);
			lineType.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Bind(R.id.txtview1)
	TextView txtView1;
	
	@Bind(R.id.gridView1)
	NoScrollGridView gridView1;
	
	@Bind(R.id.txtview2)
	TextView txtView2;
	
	@Bind(R.id.gridView2)
	NoScrollGridView gridView2;
	
	@Bind(R.id.txtview3)
	TextView txtView3;
	
	@Bind(R.id.gridView3)
	NoScrollGridView gridView3;
	
	@Bind(R.id.txtview4)
	TextView txtView4;
	
	@Bind(R.id.gridView4)
	NoScrollGridView gridView4;
	
	/**
	 * Wrappers for sections 1 to 4; each is hidden when its category has no items in the reply.
	 */
	@Bind(R.id.llItem1)
	LinearLayout llItem1;
	@Bind(R.id.llItem2)
	LinearLayout llItem2;
	@Bind(R.id.llItem3)
	LinearLayout llItem3;
	@Bind(R.id.llItem4)
	LinearLayout llItem4;
	
	@Bind(R.id.lineItem)
	LinearLayout lineItem;
	@Bind(R.id.lineType)
	LinearLayout lineType;
	/**
	 * adapterN always wraps dataN and drives gridViewN, so the index ties the three together.
	 */
	private ScoreDetaileGridAdapter adapter;
	private ScoreDetaileGridAdapter adapter1;
	private ScoreDetaileGridAdapter adapter2;
	private ScoreDetaileGridAdapter adapter3;
	private ScoreDetaileGridAdapter adapter4;
	
	/**
	 * These list objects are never reassigned, only cleared and refilled, so the instance handed
	 * to each adapter in initData stays the one that gets updated.
	 */
	private List<PaperItem> data = new ArrayList<> ();
	private List<PaperItem> data1 = new ArrayList<>();
	private List<PaperItem> data2 = new ArrayList<>();
	private List<PaperItem> data3 = new ArrayList<>();
	private List<PaperItem> data4 = new ArrayList<>();
	
	
	@Bind(R.id.scoreinfo)
	TextView scoreinfo;
	
	private PaperInfo paperInfo;
	
	private PaperUser userInfo;
	
	/**
	 * Last successful reply; stays null until getData succeeds.
	 */
	private PaperScore paperScore; 

	/**
	 * Both objects are put as extras and read back with getSerializableExtra, so they must survive
	 * serialization.
	 */
	public static void actionStart(Context context, PaperInfo paperInfo, PaperUser paperUser){
		Intent intent = new Intent(context, ScoreDetaileActivity.class);
		intent.putExtra("bundle", paperInfo);
		intent.putExtra(MARK_USER_EXTRA, paperUser);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_score_detaile;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Both extras are dereferenced right away, so starting this screen without either one
		// fails here.
		paperInfo = (PaperInfo) getIntent().getSerializableExtra("bundle");
		userInfo = (PaperUser) getIntent().getSerializableExtra(MARK_USER_EXTRA);
		String name = userInfo.getStuName() + " - " + paperInfo.getName();
		mTitleBar.setTitle(name);
		lineItem.setVisibility(View.VISIBLE);
		lineType.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		gridView.setOnItemClickListener(this);
		gridView1.setOnItemClickListener(this);
		gridView2.setOnItemClickListener(this);
		gridView3.setOnItemClickListener(this);
		gridView4.setOnItemClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Adapters are attached before getData runs, so the reply can refresh them through
		// notifyDataSetChanged.
		adapter = new ScoreDetaileGridAdapter(this,data);
		gridView.setAdapter(adapter);
		adapter1 = new ScoreDetaileGridAdapter(this,data1);
		gridView1.setAdapter(adapter1);
		adapter2 = new ScoreDetaileGridAdapter(this,data2);
		gridView2.setAdapter(adapter2);
		adapter3 = new ScoreDetaileGridAdapter(this,data3);
		gridView3.setAdapter(adapter3);
		adapter4 = new ScoreDetaileGridAdapter(this,data4);
		gridView4.setAdapter(adapter4);
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PaperItem item = null;
		// The grid's view id picks the list that backs it; position indexes that list because each
		// adapter was built over it.
		switch (parent.getId()) {
			case R.id.gridView:
				item = data.get(position);
				break;
			case R.id.gridView1:
				item = data1.get(position);
				break;
			case R.id.gridView2:
				item = data2.get(position);
				break;
			case R.id.gridView3:
				item = data3.get(position);
				break;
			case R.id.gridView4:
				item = data4.get(position);
				break;
		}
		PaperMarkActivity.actionStart(this,paperInfo,userInfo,item);
	}

	/**
	 * Posts the paper id, the student id and a fixed m of 1. The handler's callbacks run as
	 * onStart, then onSuccess or onFailure, then onFinish.
	 */
	private void getData(){
		RequestParams params = new RequestParams();
		params.put("id", paperInfo.getId());
		params.put("stuId", userInfo.getStuId());
		params.put("m", 1);
		httpClient.postXXJZ("/mark/ScoreDetaile", params, new JsonHandler<String>() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
				super.onSuccess(statusCode, headers, rawJsonResponse, response);
				Log.e("我的成绩详细", rawJsonResponse);
				// The handler is typed for a String payload, so the raw JSON is parsed a second
				// time into a BaseResult carrying a PaperScore.
				BaseResult<PaperScore> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperScore>>(){});
				if(result.isSucced()){
					paperScore = result.getD();
					// Clearing before adding keeps a repeated load from doubling the grid
					// contents.
					data.clear();
					if(paperScore.getItems()!=null){
						data.addAll(paperScore.getItems());
					}
					adapter.notifyDataSetChanged();
					data1.clear();
					if(paperScore.getItems1()!=null){
						data1.addAll(paperScore.getItems1());
					}
					adapter1.notifyDataSetChanged();
					data2.clear();
					if(paperScore.getItems2()!=null){
						data2.addAll(paperScore.getItems2());
					}
					adapter2.notifyDataSetChanged();
					// third grid shows true/false questions (items4), fourth grid the others (items3)
					data3.clear();
					if(paperScore.getItems4()!=null){
						data3.addAll(paperScore.getItems4());
					}
					adapter3.notifyDataSetChanged();
					data4.clear();
					if(paperScore.getItems3()!=null){
						data4.addAll(paperScore.getItems3());
					}
					adapter4.notifyDataSetChanged();
					// Marked example: a total of 85 out of 100, with choice and fill-in items
					// present, gives 得分：85/(总：100)   [ 选择题：x  填空题：y ]. The score is large red, the
					// sum small red and each category score red. Unmarked example: 总分：100分（未批阅）.
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					if(paperScore.isMarked()){
						ssb.append("得分：");
						SpannableString ps = new SpannableString(paperScore.getTotalScore()+"/");
						ps.setSpan(new TextAppearanceSpan(ScoreDetaileActivity.this, R.style.StyleRedBig), 0, ps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.append(ps);
						ps = new SpannableString("(总："+paperScore.getTotalSumScore()+")");
						ps.setSpan(new TextAppearanceSpan(ScoreDetaileActivity.this, R.style.StyleRedSmall), 0, ps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.append(ps);
						// A category score is added only when that category has items, so empty
						// categories leave no label inside the brackets.
						ssb.append("   [");
						if(paperScore.getItems1()!=null && paperScore.getItems1().size()>0){
							ssb.append(" 选择题：");
							ps = new SpannableString(paperScore.getScore1());
							ps.setSpan(new ForegroundColorSpan(Color.RED), 0, ps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							ssb.append(ps);
						}
						if(paperScore.getItems2()!=null && paperScore.getItems2().size()>0){
							ssb.append("  填空题：");
							ps = new SpannableString(paperScore.getScore2());
							ps.setSpan(new ForegroundColorSpan(Color.RED), 0, ps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							ssb.append(ps);
						}
						// Category order here is 1, 2, 4, 3, matching the grid order below.
						if(paperScore.getItems4()!=null && paperScore.getItems4().size()>0){
							ssb.append("  判断题：");
							ps = new SpannableString(paperScore.getScore4());
							ps.setSpan(new ForegroundColorSpan(Color.RED), 0, ps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							ssb.append(ps);
						}
						
						if(paperScore.getItems3()!=null && paperScore.getItems3().size()>0){
							ssb.append("  其他：");
							ps = new SpannableString(paperScore.getScore3());
							ps.setSpan(new ForegroundColorSpan(Color.RED), 0, ps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							ssb.append(ps);
						}
						
						ssb.append(" ]");
					}else{
						ssb.append("总分：");
						SpannableString ps = new SpannableString(paperScore.getTotalSumScore());
						ps.setSpan(new TextAppearanceSpan(ScoreDetaileActivity.this, R.style.StyleRedBig), 0, ps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.append(ps);
						ssb.append("分（未批阅）");
					}
					scoreinfo.setText(ssb);
					
					// Section headers show each category's possible points; sections for empty or
					// absent categories are hidden so no blank grid shows.
					txtView.setText("所有题（共"+paperScore.getTotalSumScore()+"分）");
					if(paperScore.getItems1()!=null && paperScore.getItems1().size()>0){
						txtView1.setText("选择题（共"+paperScore.getTotalScore1()+"分）");
						llItem1.setVisibility(View.VISIBLE);
					}else{
						llItem1.setVisibility(View.GONE);
					}
					if(paperScore.getItems2()!=null && paperScore.getItems2().size()>0){
						txtView2.setText("填空题（共"+paperScore.getTotalScore2()+"分）");
						llItem2.setVisibility(View.VISIBLE);
					}else{
						llItem2.setVisibility(View.GONE);
					}
					// Section 3 uses items4 and totalScore4, the same list that grid 3 shows.
					if(paperScore.getItems4()!=null && paperScore.getItems4().size()>0){
						txtView3.setText("判断题（共"+paperScore.getTotalScore4()+"分）");
						llItem3.setVisibility(View.VISIBLE);
					}else{
						llItem3.setVisibility(View.GONE);
					}
					if(paperScore.getItems3()!=null && paperScore.getItems3().size()>0){
						txtView4.setText("其他（共"+paperScore.getTotalScore3()+"分）");
						llItem4.setVisibility(View.VISIBLE);
					}else{
						llItem4.setVisibility(View.GONE);
					}
				}else{
					// When the server reports failure, its message is toasted and the grids keep
					// what they held before.
					CommonUtils.showToast(result.getM());
				}
			}
			
			@Override
			public void onStart() {
				super.onStart();
				// The loading dialog opens before the request; onFinish closes it after either
				// success or failure.
				showDialog("数据加载……");
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				dismissDialog();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBytes, Throwable throwable) {
				super.onFailure(statusCode, headers, responseBytes, throwable);
				// Network failures are only logged; the screen keeps whatever was last shown.
				Log.e("失败", statusCode+"");
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registers with ProjectApp each time the screen resumes and unregisters only on destroy.
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}
}
