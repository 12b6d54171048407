/*
 * Shows one student's scored exam paper: a summary line, then the paper's items in five grids, one
 * for all items and one for each of four question categories. onCreateView reads the paper, the
 * student and the list of users from the fragment arguments, attaches an adapter to each grid and
 * starts getData. getData posts to "/mark/ScoreDetaile" and, on success, refills the five lists
 * backing the grids, builds the score summary and hides any category section that has no items.
 * Tapping a grid cell opens PaperMarkListActivity for that item, and two buttons switch between
 * the item view and the type view.
 */
package com.renletix.xixuetang.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.PaperItem;
import com.renletix.xixuetang.model.PaperScore;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.ui.adapter.ScoreDetaileGridAdapter;
import com.renletix.xixuetang.ui.paper.PaperMarkListActivity;
import com.renletix.xixuetang.ui.widget.NoScrollGridView;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * One onItemClick handles all five grids and tells them apart by the parent's view ID.
 */
public class PaperDetaileItemFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * 用于传递当前阅卷用户的KEY
	 */
	public static final String MARK_USER_EXTRA = "score_detaile_mark_user";

	/**
	 * Lists every item of the paper; gridView1 to gridView4 below each list one category.
	 */
	@Bind(R.id.gridView)
	GridView gridView;
	@Bind(R.id.lineItem)
	LinearLayout lineItem;
	@Bind(R.id.lineType)
	LinearLayout lineType;
	@Bind(R.id.userName)
	TextView userName;
	@Bind(R.id.txtview)
	TextView txtView;
	@Bind(R.id.txtview1)
	TextView txtView1;
	@Bind(R.id.txtview2)
	TextView txtView2;
	@Bind(R.id.txtview3)
	TextView txtView3;
	@Bind(R.id.txtview4)
	TextView txtView4;
	/**
	 * gridView1 to gridView4 match llItem1 to llItem4 and txtView1 to txtView4, and a category's
	 * whole section is hidden when it has no items.
	 */
	@Bind(R.id.gridView1)
	NoScrollGridView gridView1;
	@Bind(R.id.gridView2)
	NoScrollGridView gridView2;
	@Bind(R.id.gridView3)
	NoScrollGridView gridView3;
	@Bind(R.id.gridView4)
	NoScrollGridView gridView4;
	@Bind(R.id.scoreinfo)
	TextView scoreinfo;
	@Bind(R.id.llItem1)
	LinearLayout llItem1;
	@Bind(R.id.llItem2)
	LinearLayout llItem2;
	@Bind(R.id.llItem3)
	LinearLayout llItem3;
	@Bind(R.id.llItem4)
	LinearLayout llItem4;
	/**
	 * Set from the fragment arguments in onCreateView and then used for the request and for
	 * launching PaperMarkListActivity.
	 */
	private PaperInfo paperInfo;
	private PaperScore paperScore;
	private PaperUser userInfo;
	private ScoreDetaileGridAdapter adapter;
	private ScoreDetaileGridAdapter adapter1;
	private ScoreDetaileGridAdapter adapter2;
	private ScoreDetaileGridAdapter adapter3;
	private ScoreDetaileGridAdapter adapter4;
	/**
	 * Reused on every tap: it is cleared and refilled before each launch of PaperMarkListActivity.
	 */
	private List<PaperItem> itemList = new ArrayList<>();
	/**
	 * Gets one item list per successful getData(int) response, in the order the responses arrive.
	 */
	private List<List<PaperItem>> paperItemList = new ArrayList<>();
	/**
	 * Backing lists for gridView to gridView4, in that order. onItemClick indexes them by grid
	 * position, so they must hold exactly what their grid shows.
	 */
	private List<PaperItem> data = new ArrayList<>();
	private List<PaperItem> data1 = new ArrayList<>();
	private List<PaperItem> data2 = new ArrayList<>();
	private List<PaperItem> data3 = new ArrayList<>();
	private List<PaperItem> data4 = new ArrayList<>();
	private List<PaperUser> listInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_score_detaileitem, container, false);
		ButterKnife.bind(this, view);
		// Argument keys: "bundle" holds the PaperInfo, MARK_USER_EXTRA the student and "listInfo"
		// the user list used by onItemClick.
		paperInfo = (PaperInfo) getArguments().getSerializable("bundle");
		userInfo = (PaperUser) getArguments().getSerializable(MARK_USER_EXTRA);
		listInfo = (List<PaperUser>) getArguments().getSerializable("listInfo");
		// Without a student nothing is loaded: the grids get no adapter or click listener, and
		// both panels keep their layout visibility.
		if (userInfo != null) {
			userName.setText(userInfo.getStuName());
			gridView.setOnItemClickListener(this);
			gridView1.setOnItemClickListener(this);
			gridView2.setOnItemClickListener(this);
			gridView3.setOnItemClickListener(this);
			gridView4.setOnItemClickListener(this);
			adapter = new ScoreDetaileGridAdapter(getActivity(), data);
			gridView.setAdapter(adapter);
			adapter1 = new ScoreDetaileGridAdapter(getActivity(), data1);
			gridView1.setAdapter(adapter1);
			adapter2 = new ScoreDetaileGridAdapter(getActivity(), data2);
			gridView2.setAdapter(adapter2);
			adapter3 = new ScoreDetaileGridAdapter(getActivity(), data3);
			gridView3.setAdapter(adapter3);
			adapter4 = new ScoreDetaileGridAdapter(getActivity(), data4);
			gridView4.setAdapter(adapter4);
			// The request runs asynchronously, so the grids first show their empty lists and fill
			// in once the response arrives.
			getData();
			// The item panel is the default view; the btnType button switches to the type panel.
			lineItem.setVisibility(View.VISIBLE);
			lineType.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PaperItem paperItem = null;
		switch (parent.getId()) {
			case R.id.gridView:
				paperItem = data.get(position);
				break;
			case R.id.gridView1:
				paperItem = data1.get(position);
				break;
			case R.id.gridView2:
				paperItem = data2.get(position);
				break;
			case R.id.gridView3:
				paperItem = data3.get(position);
				break;
			case R.id.gridView4:
				paperItem = data4.get(position);
				break;
		}
		// Builds a list as long as listInfo in which every entry is the tapped item. With 3 users
		// and item A tapped it becomes [A, A, A], so each user is paired with the same item. This
		// relies on the "listInfo" argument being present.
		itemList.clear();
		for (int i = 0; i < listInfo.size(); i++) {
			itemList.add(paperItem);
		}
		PaperMarkListActivity.actionStart(getActivity(), paperInfo, listInfo, itemList);
	}

	/**
	 * Exactly one of lineItem and lineType is visible after either button is pressed.
	 */
	@OnClick({R.id.btnItem, R.id.btnType})
	public void onClick(View v) {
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

	private void getData() {
		RequestParams params = new RequestParams();
		// Requests the score details of this paper for the student passed in the arguments.
		params.put("id", paperInfo.getId());
		params.put("stuId", userInfo.getStuId());
		params.put("m", 1);
		AppHttpClient.getHttpClient(getActivity()).postXXJZ("/mark/ScoreDetaile", params, new JsonHandler<String>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
				super.onSuccess(statusCode, headers, rawJsonResponse, response);
				Log.e("我的成绩详细", rawJsonResponse);
				// The raw JSON is parsed again as BaseResult<PaperScore>, because the handler's
				// own response is typed as BaseResult<String>.
				BaseResult<PaperScore> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperScore>>() {
				});
				if (result.isSucced()) {
					if (getActivity() == null || getView() == null) {
						return;
					}
					paperScore = result.getD();
					// Each list is cleared, refilled with the new items and its adapter notified,
					// so a repeated response replaces the grids' contents rather than adding to
					// them.
					data.clear();
					data.addAll(paperScore.getItems());
					adapter.notifyDataSetChanged();
					data1.clear();
					data1.addAll(paperScore.getItems1());
					adapter1.notifyDataSetChanged();
					data2.clear();
					data2.addAll(paperScore.getItems2());
					adapter2.notifyDataSetChanged();
					// gridView3 and data3 show getItems4, the true/false category, and gridView4
					// and data4 show getItems3, the other category. The section headers and
					// visibility checks below use the same pairing.
					data3.clear();
					data3.addAll(paperScore.getItems4());
					adapter3.notifyDataSetChanged();
					data4.clear();
					data4.addAll(paperScore.getItems3());
					adapter4.notifyDataSetChanged();
					SpannableStringBuilder template = new SpannableStringBuilder();
					// Marked papers show the earned total in large red, then a red score for each
					// category that has items. With choice and fill-in items only, the line reads
					// "得分：85/   [ 选择题：40  填空题：45 ]".
					if (paperScore.isMarked()) {
						template.append("得分：");
						SpannableString text = new SpannableString(paperScore.getTotalScore() + "/");
						text.setSpan(new TextAppearanceSpan(getActivity(), R.style.StyleRedBig), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						template.append(text);
						if (paperScore.getItems1() != null && paperScore.getItems1().size() > 0) {
							template.append("   [ 选择题：");
							SpannableString score1 = new SpannableString(paperScore.getScore1());
							score1.setSpan(new ForegroundColorSpan(Color.RED), 0, score1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							template.append(score1);
						}
						if (paperScore.getItems2() != null && paperScore.getItems2().size() > 0) {
							template.append("  填空题：");
							SpannableString score2 = new SpannableString(paperScore.getScore2());
							score2.setSpan(new ForegroundColorSpan(Color.RED), 0, score2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							template.append(score2);
						}
						if (paperScore.getItems4() != null && paperScore.getItems4().size() > 0) {
							template.append("  判断题：");
							SpannableString score4 = new SpannableString(paperScore.getScore4());
							score4.setSpan(new ForegroundColorSpan(Color.RED), 0, score4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							template.append(score4);
						}
						if (paperScore.getItems3() != null && paperScore.getItems3().size() > 0) {
							template.append("  其他：");
							SpannableString score3 = new SpannableString(paperScore.getScore3());
							score3.setSpan(new ForegroundColorSpan(Color.RED), 0, score3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							template.append(score3);
						}
						// The closing bracket is appended even when no category has items, which
						// gives "得分：85/ ]".
						template.append(" ]");
					} else {
						// Unmarked papers show only the paper's full score followed by "分（未批阅）".
						template.append("总分：");
						SpannableString text = new SpannableString(paperScore.getTotalSumScore());
						text.setSpan(new TextAppearanceSpan(getActivity(), R.style.StyleRedBig), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						template.append(text);
						template.append("分（未批阅）");
					}
					scoreinfo.setText(template);
					// Each section header shows that category's full score, and the section's
					// visibility is set again on every response, so a category that is now empty
					// is hidden.
					txtView.setText("所有题（共" + paperScore.getTotalSumScore() + "分）");
					if (paperScore.getItems1() != null && paperScore.getItems1().size() > 0) {
						txtView1.setText("选择题（共" + paperScore.getTotalScore1() + "分）");
						llItem1.setVisibility(View.VISIBLE);
					} else {
						llItem1.setVisibility(View.GONE);
					}
					if (paperScore.getItems2() != null && paperScore.getItems2().size() > 0) {
						txtView2.setText("填空题（共" + paperScore.getTotalScore2() + "分）");
						llItem2.setVisibility(View.VISIBLE);
					} else {
						llItem2.setVisibility(View.GONE);
					}
					if (paperScore.getItems4() != null && paperScore.getItems4().size() > 0) {
						txtView3.setText("判断题（共" + paperScore.getTotalScore4() + "分）");
						llItem3.setVisibility(View.VISIBLE);
					} else {
						llItem3.setVisibility(View.GONE);
					}
					if (paperScore.getItems3() != null && paperScore.getItems3().size() > 0) {
						txtView4.setText("其他（共" + paperScore.getTotalScore3() + "分）");
						llItem4.setVisibility(View.VISIBLE);
					} else {
						llItem4.setVisibility(View.GONE);
					}
				} else {
					// When the server reports failure, its message is shown as a toast and the
					// grids keep their current contents.
					CommonUtils.showToast(result.getM());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// On a network or HTTP failure only the status code is logged, so the screen keeps
				// whatever it showed before.
				Log.e("失败", statusCode + "");
			}
		});
	}

	/**
	 * Same request as getData() but for any student ID. It only appends that student's full item
	 * list to paperItemList and leaves the grids and text unchanged.
	 */
	private void getData(int stuId) {
		RequestParams params = new RequestParams();
		params.put("id", paperInfo.getId());
		params.put("stuId", stuId);
		params.put("m", 1);
		AppHttpClient.getHttpClient(getActivity()).postXXJZ("/mark/ScoreDetaile", params, new JsonHandler<String>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
				super.onSuccess(statusCode, headers, rawJsonResponse, response);
				Log.e("我的成绩详细", rawJsonResponse);
				BaseResult<PaperScore> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperScore>>() {
				});
				if (result.isSucced()) {
					// Only getItems() is kept; the category lists and scores in the response are
					// ignored.
					paperItemList.add(result.getD().getItems());
				} else {
					CommonUtils.showToast(result.getM());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				Log.e("失败", statusCode + "");
			}
		});
	}

}
