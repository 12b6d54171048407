/*
 * Lists a task's resource files as rows of clickable file tags, one TagFlowLayout per ResourseInfo
 * in the TaskDetaile passed under the "bundle" argument. Each entry's comma-separated names and
 * paths are paired into FileInfo items for a FileTagFlowAdapter. Tapping a tag always hands its
 * path, prefixed with the file host, to DownloadUtil.downloadOrOpen, whatever the file type.
 */
package com.renletix.xixuetang.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.FileInfo;
import com.renletix.xixuetang.model.ResourseInfo;
import com.renletix.xixuetang.model.TaskDetaile;
import com.renletix.xixuetang.ui.adapter.FileTagFlowAdapter;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ResourceFileFragment extends Fragment {
    @Bind(R.id.container)
    LinearLayout containerLayout;
    private TaskDetaile taskDetaile;
    private List<FileInfo> names = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        ButterKnife.bind(this, view);
        // Arguments must carry a serializable TaskDetaile under "bundle"; when it is null no rows
        // are added.
        taskDetaile = (TaskDetaile) getArguments().getSerializable("bundle");
        if (taskDetaile != null) {
            containerLayout.removeAllViews();
            for (ResourseInfo info : taskDetaile.getResourseFileList()) {
                TagFlowLayout tagFlowLayout = new TagFlowLayout(getActivity());
                // Per-row final list shared by the adapter and the click listener, so a tag's
                // position indexes the matching FileInfo.
                final List<FileInfo> ress = new ArrayList<>();
                ress.addAll(getNames(info));
                FileTagFlowAdapter adapter = new FileTagFlowAdapter(getActivity(), ress, false);
                tagFlowLayout.setAdapter(adapter);
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        DownloadUtil.downloadOrOpen(getActivity(), "http://files.example/" + ress.get(position).getFile_path());
                        return false;
                    }
                });
                containerLayout.addView(tagFlowLayout);
            }
        }
        return view;
    }

    /**
     * Names and paths are split on commas and paired by index, e.g. "x.doc,y.ppt" with
     * "p/x.doc,p/y.ppt" gives two items. A null entry, empty name or empty path yields an empty
     * list; names without a matching path are skipped.
     */
    private List<FileInfo> getNames(ResourseInfo resourceInfo) {
        List<FileInfo> data = new ArrayList<>();
        if (resourceInfo != null && !StringUtil.isEmpty(resourceInfo.getFileName()) && !StringUtil.isEmpty(resourceInfo.getFilePath())) {
            String[] names = resourceInfo.getFileName().split(",");
            String[] paths = resourceInfo.getFilePath().split(",");
            for (int i = 0; i < names.length && i < paths.length; i++) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFile_name(names[i]);
                fileInfo.setFile_path(paths[i]);
                data.add(fileInfo);
            }
        }
        return data;
    }

    private List<FileInfo> getNames(List<ResourseInfo> courseInfos) {
        List<FileInfo> data = new ArrayList<>();
        if (courseInfos != null && !courseInfos.isEmpty()) {
            for (ResourseInfo resourceInfo : courseInfos) {
                if (!StringUtil.isEmpty(resourceInfo.getFileName()) && !StringUtil.isEmpty(resourceInfo.getFilePath())) {
                    String[] names = resourceInfo.getFileName().split(",");
                    String[] paths = resourceInfo.getFilePath().split(",");
                    for (int i = 0; i < names.length; i++) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setFile_name(names[i]);
                        fileInfo.setFile_path(paths[i]);
                        data.add(fileInfo);
                    }
                }
            }
        }
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears containerLayout through the generated binder so the field stops pointing at the
        // destroyed view.
        ButterKnife.unbind(this);
    }
}
