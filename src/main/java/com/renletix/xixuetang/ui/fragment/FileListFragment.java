/*
 * Shows a student's attached files as tappable tags, one row per ReviewFile in the StuInfo passed
 * under the "bundle" argument. Each ReviewFile's comma-separated names and paths are split into
 * FileInfo pairs, and each row gets its own TagFlowLayout. Tapping a tag plays paths ending in
 * ".mp3" through the shared SoundPlayer and passes any other path to DownloadUtil. The player is
 * stopped in onStop, and the view bindings are released in onDestroyView.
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
import com.renletix.xixuetang.model.ReviewFile;
import com.renletix.xixuetang.model.StuInfo;
import com.renletix.xixuetang.ui.adapter.FileTagFlowAdapter;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.SoundPlayer;
import com.renletix.xixuetang.uitls.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表页
 */
public class FileListFragment extends Fragment {
    @Bind(R.id.container)
    LinearLayout containerLayout;
    private StuInfo stuInfo;
    private List<FileInfo> names = new ArrayList<FileInfo>();
    /**
     * One player serves every row, so onStop can stop whatever is playing no matter which tag
     * started it.
     */
    SoundPlayer soundPlayer = new SoundPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        ButterKnife.bind(this, view);
        // Requires arguments to be set, because getArguments() is dereferenced directly; a missing
        // or null "bundle" entry leaves the container empty.
        stuInfo = (StuInfo) getArguments().getSerializable("bundle");
        if (stuInfo != null) {
            // Drops any children the inflated layout already holds, so the container ends up with
            // only the file rows built below.
            containerLayout.removeAllViews();
            for (ReviewFile info : stuInfo.getFileList()) {
                final TagFlowLayout tagFlowLayout = new TagFlowLayout(getActivity());
                // Each row keeps its own list, and the click listener captures it, so position
                // indexes only that row's tags.
                final List<FileInfo> ress = new ArrayList<>();
                ress.addAll(getNames(info));
                FileTagFlowAdapter adapter = new FileTagFlowAdapter(getActivity(), ress, false);
                tagFlowLayout.setAdapter(adapter);
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The choice rests only on a case-sensitive suffix: "a.mp3" is played,
                        // while "a.MP3" or "a.pdf" goes to DownloadUtil; either way the path is
                        // appended to a fixed base address.
                        if (ress.get(position).getFile_path().endsWith(".mp3")) {
                            soundPlayer.play(getActivity(), "http://files.example/" + ress.get(position).getFile_path());
                        } else {
                            DownloadUtil.downloadOrOpen(getActivity(), "http://files.example/" + ress.get(position).getFile_path());
                        }
                        return false;
                    }
                });
                containerLayout.addView(tagFlowLayout);
            }
        }
        return view;
    }

    /**
     * 获取所有附件
     */
    private List<FileInfo> getNames(ReviewFile resourceInfo) {
        // Names and paths are paired by index: fileName "a.doc,b.mp3" with filePath
        // "x/a.doc,y/b.mp3" gives two entries, (a.doc, x/a.doc) and (b.mp3, y/b.mp3). A null info
        // or an empty name or path gives an empty list; names without a matching path are skipped.
        List<FileInfo> data = new ArrayList<>();
        if (resourceInfo != null && !StringUtil.isEmpty(resourceInfo.getFileName())
                && !StringUtil.isEmpty(resourceInfo.getFilePath())) {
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
    /**
     * Flattens several ReviewFiles into one list, using the same index pairing, and skips any
     * entry whose name or path is empty.
     */
    private List<FileInfo> getNames(List<ReviewFile> courseInfos) {
        List<FileInfo> data = new ArrayList<>();
        if (courseInfos != null && !courseInfos.isEmpty()) {
            for(ReviewFile resourceInfo : courseInfos){
                if(StringUtil.isEmpty(resourceInfo.getFileName())||StringUtil.isEmpty(resourceInfo.getFilePath())){
                    continue;
                }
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
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        soundPlayer.stop();
    }
}
