/*
 * Shows the HTML content of the ExamInfo passed as the "bundle" argument in the layout's WebView,
 * after replacing every {SERVER_PATH} placeholder with a fixed server address.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.ExamInfo;

/**
 * 测练内容：ExamInfo 中的 HTML 题干，{SERVER_PATH} 换成题干图片所在的服务器
 */
public class ExamContentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_content, container, false);
        ExamInfo examInfo = (ExamInfo) getArguments().getSerializable("bundle");
        // Without an exam or its content, the WebView stays blank.
        if (examInfo != null && examInfo.getExamContent() != null) {
            WebView content = (WebView) view.findViewById(R.id.content);
            // The base URL is null, so relative paths would not resolve; image paths depend on the
            // placeholder being replaced with an absolute host.
            content.loadDataWithBaseURL(null, examInfo.getExamContent().replace("{SERVER_PATH}", "http://xxy.example/"), "text/html", "UTF-8", null);
        }
        return view;
    }
}
