/*
 * Shows a task's micro-lessons as a row of tags. It reads the TaskDetaile passed as the "bundle"
 * argument and wraps each CourseInfo's name in a FileInfo so the shared FileTagFlowAdapter can
 * draw it. It then adds a TagFlowLayout to the layout's container.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.CourseInfo;
import com.renletix.xixuetang.model.FileInfo;
import com.renletix.xixuetang.model.TaskDetaile;
import com.renletix.xixuetang.ui.adapter.FileTagFlowAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务的微课：TaskDetaile 中每个微课一个标签
 */
public class CourseFileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        TaskDetaile taskDetaile = (TaskDetaile) getArguments().getSerializable("bundle");
        // With no task or no course list, the fragment stays as the bare inflated layout.
        if (taskDetaile != null && taskDetaile.getCourseList() != null) {
            List<FileInfo> courses = new ArrayList<>();
            for (CourseInfo courseInfo : taskDetaile.getCourseList()) {
                // Only the file name is filled in, because the adapter takes FileInfo objects and
                // each course name travels as a file name.
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFile_name(courseInfo.getCourseName());
                courses.add(fileInfo);
            }
            // The flow layout is built in code and appended to the container after whatever the
            // inflated layout already holds.
            TagFlowLayout tagFlowLayout = new TagFlowLayout(getActivity());
            tagFlowLayout.setAdapter(new FileTagFlowAdapter(getActivity(), courses, false));
            ((LinearLayout) view.findViewById(R.id.container)).addView(tagFlowLayout);
        }
        return view;
    }
}
