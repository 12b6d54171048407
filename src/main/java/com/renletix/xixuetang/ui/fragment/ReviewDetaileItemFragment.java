/*
 * Shows the detail of one feedback entry. onCreateView reads a StuReview from the "bundle"
 * argument and, if there is one, getData posts its taskId and userId to "/task/reviewdetaile". On
 * success the callback parses the reply into a StuInfo, stores it in stuInfo and calls setData.
 * setData fills the text views and, when files are attached, embeds a FileListFragment. Two header
 * rows let the user expand or collapse the content and file sections through onClick.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.renletix.xixuetang.model.StuInfo;
import com.renletix.xixuetang.model.StuReview;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 反馈详情Item页面
 */
public class ReviewDetaileItemFragment extends Fragment {
    @Bind(R.id.txtTitle)
    TextView title;
    @Bind(R.id.txtUserName)
    TextView userName;
    @Bind(R.id.txtReviewTime)
    TextView reviewTime;
    @Bind(R.id.txtContent)
    TextView content;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.imgContent)
    ImageView imgContent;
    @Bind(R.id.imgFile)
    ImageView imgFile;
    @Bind(R.id.llReviewFile)
    LinearLayout llReviewFile;
    /**
     * The item passed in by the host screen; its taskId and userId are the only request keys, and
     * it is assigned only in onCreateView.
     */
    private StuReview info;
    /**
     * Stays null until a successful response arrives; setData dereferences it, so it must only run
     * after this is assigned.
     */
    private StuInfo stuInfo;//详情
    /**
     * Child fragment manager, so the nested FileListFragment lives in this fragment's own
     * container and follows this fragment's lifecycle rather than the activity's.
     */
    private FragmentManager fm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fm = getChildFragmentManager();
        View view = inflater.inflate(R.layout.fragment_review_detaileitem, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must not be null, so the fragment has to be created with a Bundle. If
        // "bundle" holds no StuReview, no request is made and the layout stays as inflated.
        info = (StuReview) getArguments().getSerializable("bundle");
        if (info != null) {
            getData();
            content.setFocusable(false);  //TextView设置不可获得焦点  即可点击，也不可编辑，当然，点击事件也会一起失效的，需要点击事件的话，要再设置clickable为true
            content.setFocusableInTouchMode(false);//即使该TextView拥有了焦点，也不可用触屏模式编辑，此时setFocusable(true)无效
        }
        return view;
    }

    @OnClick({R.id.llFileClick, R.id.llContentClick})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFileClick:
                // Only GONE counts as collapsed; any other visibility is treated as open and
                // hidden. The icon tracks state: go_gone while expanded, go_visible while
                // collapsed.
                if (llFile.getVisibility()==View.GONE) {
                    llFile.setVisibility(View.VISIBLE);
                    imgFile.setImageResource(R.drawable.go_gone);
                } else {
                    llFile.setVisibility(View.GONE);
                    imgFile.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llContentClick:
                // Same toggle as the file section, applied to the content block and its icon.
                if (llContent.getVisibility() == View.GONE) {
                    llContent.setVisibility(View.VISIBLE);
                    imgContent.setImageResource(R.drawable.go_gone);
                } else {
                    llContent.setVisibility(View.GONE);
                    imgContent.setImageResource(R.drawable.go_visible);
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", info.getTaskId());
        params.put("userId", info.getUserId());
        // The request is asynchronous, so the views are filled later, in the callback, after
        // onCreateView has already returned.
        AppHttpClient.getHttpClient(getActivity()).postXXY("/task/reviewdetaile", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("反馈详细", rawJsonResponse);
                // The handler is typed with String, so the typed response argument is not used;
                // the raw JSON is parsed again with a TypeReference so that the d field becomes a
                // StuInfo.
                BaseResult<StuInfo> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<StuInfo>>() {
                });
                if (baseResult.isSucced()) {
                    stuInfo = baseResult.getD();
                    setData();
                } else {
                    // When the server reports failure, its message m is shown and the fields keep
                    // their empty layout values.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // Network or HTTP failure only logs the status code; the user gets no message.
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setData() {
        title.setText(stuInfo.getTaskName());
        userName.setText(stuInfo.getUserName());
        reviewTime.setText(StringUtil.dateToString(stuInfo.getReviewTime()));
        content.setText(stuInfo.getContent());
        // A null or empty file list hides the whole attachment section, so no empty list fragment
        // is shown.
        if (stuInfo.getFileList() != null && stuInfo.getFileList().size() > 0) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle",stuInfo);
            FileListFragment f = new FileListFragment();
            f.setArguments(bundle);
            // replace rather than add, so a second setData call swaps out the earlier list in
            // containerLeft instead of stacking another. The list receives the whole StuInfo under
            // the same "bundle" key.
            ft.replace(R.id.containerLeft,f);
            ft.commitAllowingStateLoss();
            llReviewFile.setVisibility(View.VISIBLE);
        } else {
            llReviewFile.setVisibility(View.GONE);
        }
    }
}
