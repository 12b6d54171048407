/*
 * Renders a task's HTML body in a WebView. A TaskInfo from the "bundle" argument has its
 * {SERVER_PATH} placeholder swapped for the server base, and the result is loaded as UTF-8
 * text/html with JavaScript on. The view binding is released in onDestroyView.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.TaskInfo;

public class TaskContentFragment extends Fragment {
    private TaskInfo taskInfo;
    @Bind(R.id.content)
    WebView content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_content,container,false);
        ButterKnife.bind(this,view);
        taskInfo = (TaskInfo) getArguments().getSerializable("bundle");
        if(taskInfo != null){
            content.getSettings().setJavaScriptEnabled(true);
            // String.replace swaps every occurrence of the placeholder. getTaskContent() must not
            // be null or this throws. With a null base URL, only links that carried the
            // placeholder become absolute.
            content.loadDataWithBaseURL(null,taskInfo.getTaskContent().replace("{SERVER_PATH}", "http://server.example/"),"text/html", "UTF-8", null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
