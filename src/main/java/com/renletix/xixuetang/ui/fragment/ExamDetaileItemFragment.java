/*
 * Shows one student's exam result. The StuReview from the "bundle" argument supplies the name,
 * shown at once, and the task and user ids, which getData posts to /Exam/Index. The returned
 * ExamInfo fills the accuracy line and, through ExamItemAdapter, a per-question answer list. The
 * two view fields are kept so the asynchronous callback can fill them after onCreateView has
 * returned.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.ExamInfo;
import com.renletix.xixuetang.model.StuReview;
import com.renletix.xixuetang.ui.adapter.ExamItemAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 测练对比中的一列：一名学生的正确率和每题作答
 */
public class ExamDetaileItemFragment extends Fragment {
    private TextView tvRightInfo;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_detaileitem, container, false);
        tvRightInfo = (TextView) view.findViewById(R.id.tvRightInfo);
        listView = (ListView) view.findViewById(R.id.listView);
        StuReview info = (StuReview) getArguments().getSerializable("bundle");
        // With no review, both the name and the request are skipped and the views stay empty.
        if (info != null) {
            ((TextView) view.findViewById(R.id.txtUserName)).setText(info.getUserName());
            getData(info);
        }
        return view;
    }

    private void getData(StuReview info) {
        RequestParams params = new RequestParams();
        params.put("taskId", info.getTaskId());
        params.put("userId", info.getUserId());
        AppHttpClient.getHttpClient(getActivity()).postXXY("/Exam/Index", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The fragment may be detached by the time the reply comes, and the adapter needs
                // an activity, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                BaseResult<ExamInfo> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<ExamInfo>>() {
                });
                if (baseResult.isSucced()) {
                    ExamInfo examInfo = baseResult.getD();
                    // Example: with rate R, 8 right and 10 in total, the text reads the label,
                    // then R(8/10).
                    tvRightInfo.setText("正确率：" + examInfo.getRightRate() + "(" + examInfo.getRightCount() + "/" + examInfo.getTotalCount() + ")");
                    listView.setAdapter(new ExamItemAdapter(getActivity(), examInfo));
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }
        });
    }
}
