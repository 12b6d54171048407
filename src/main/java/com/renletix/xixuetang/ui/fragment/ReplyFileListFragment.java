/*
 * Shows a question's reply attachments as rows of clickable file tags, one TagFlowLayout per
 * ReplyFile entry, added to the container layout. onCreateView reads the QuestionModel passed
 * under the "bundle" argument, splits each entry's comma-separated names and paths into FileInfo
 * items, and hands them to a FileTagFlowAdapter. Tapping a tag sends .mp3 files to a shared
 * SoundPlayer and any other file to DownloadUtil. onStop halts that player so audio ends when the
 * fragment stops.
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
import com.renletix.xixuetang.model.QuestionModel;
import com.renletix.xixuetang.model.ReplyFile;
import com.renletix.xixuetang.ui.adapter.FileTagFlowAdapter;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.SoundPlayer;
import com.renletix.xixuetang.uitls.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ReplyFileListFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so it is only usable while the view exists.
     */
    @Bind(R.id.container)
    LinearLayout containerLayout;
    private QuestionModel questionModel;
    private List<FileInfo> names = new ArrayList<>();
    /**
     * One player serves every tag in every row, which lets onStop stop whatever is playing with a
     * single call.
     */
    SoundPlayer soundPlayer = new SoundPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        // Must run before containerLayout is touched below, since the field is only assigned by
        // this bind.
        ButterKnife.bind(this, view);
        // The fragment expects arguments holding a serializable QuestionModel under "bundle"; a
        // null model leaves the container untouched.
        questionModel = (QuestionModel) getArguments().getSerializable("bundle");
        if (questionModel != null) {
            // Drops any children the container already holds so only the rows built here are
            // shown.
            containerLayout.removeAllViews();
            for (ReplyFile info : questionModel.getReplyFileList()) {
                TagFlowLayout tagFlowLayout = new TagFlowLayout(getActivity());
                // A separate final list per row lets this row's click listener index the same
                // items its adapter shows, so the tag position maps straight to a FileInfo.
                final List<FileInfo> ress = new ArrayList<>();
                ress.addAll(getNames(info));
                FileTagFlowAdapter adapter = new FileTagFlowAdapter(getActivity(), ress,false);
                tagFlowLayout.setAdapter(adapter);
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // .mp3 files are played in place, everything else is downloaded or opened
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
     * Pairs the comma-separated names and paths by index, e.g. names "a.doc,b.mp3" with paths
     * "p/a.doc,p/b.mp3" yield two FileInfo items. A null entry, empty name or empty path gives an
     * empty list; names without a matching path are skipped.
     */
    private List<FileInfo> getNames(ReplyFile resourceInfo) {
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

    private List<FileInfo> getNames(List<ReplyFile> courseInfos) {
        List<FileInfo> data = new ArrayList<>();
        if (courseInfos != null && !courseInfos.isEmpty()) {
            for (ReplyFile resourceInfo : courseInfos) {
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is stopped here rather than in onDestroyView so sound ends as soon as the
        // fragment is no longer started.
        soundPlayer.stop();
    }
}
