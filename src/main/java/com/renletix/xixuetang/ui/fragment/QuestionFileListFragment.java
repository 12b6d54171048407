/*
 * Lists the files attached to a question and opens them on tap. onCreateView reads the
 * QuestionModel passed under QuestionDetaileItemFragment.BUNDLE. For each QuestionFile, it splits
 * the comma-separated names and paths into FileInfo entries and shows them as tags in their own
 * TagFlowLayout. A tap on an .mp3 plays it through the shared SoundPlayer, and any other path goes
 * to DownloadUtil. onStop stops playback so audio does not continue once the fragment is stopped.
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
import com.renletix.xixuetang.model.QuestionFile;
import com.renletix.xixuetang.model.QuestionModel;
import com.renletix.xixuetang.ui.adapter.FileTagFlowAdapter;
import com.renletix.xixuetang.uitls.DownloadUtil;
import com.renletix.xixuetang.uitls.SoundPlayer;
import com.renletix.xixuetang.uitls.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionFileListFragment extends Fragment {
    private  List<FileInfo> names = new ArrayList<>();
    private QuestionModel questionModel;
    @Bind(R.id.container)
    LinearLayout containerLayout;
    /**
     * One player per fragment, shared by every tag row, so every clip is started on the same
     * instance that onStop stops.
     */
    SoundPlayer soundPlayer = new SoundPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_file_list, container, false);
        ButterKnife.bind(this, fragmentView);
        questionModel = (QuestionModel) getArguments().getSerializable(QuestionDetaileItemFragment.BUNDLE);
        if (questionModel!=null){
        containerLayout.removeAllViews();
        // One TagFlowLayout per QuestionFile, each with its own list, so a tag's position indexes
        // only that row's files.
        for (QuestionFile info:questionModel.getQuestionFileList()){
            TagFlowLayout tagFlowLayout=new TagFlowLayout(getActivity());
            // Final so the click listener can read it; the adapter shows this same list, so
            // position matches the tapped entry.
            final List<FileInfo> ress=new ArrayList<>();
            ress.addAll(getNames(info));
            FileTagFlowAdapter adapter=new FileTagFlowAdapter(getActivity(),ress,false);
            tagFlowLayout.setAdapter(adapter);
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The extension is taken from the path's last dot. For dir/song.mp3 it is .mp3
                    // and playback starts; a path with no dot gives the empty string. The match is
                    // case-sensitive, so .MP3 goes to DownloadUtil.
                    int dotIndex = ress.get(position).getFile_path().lastIndexOf('.');
                    String ext = dotIndex >= 0 ? ress.get(position).getFile_path().substring(dotIndex) : "";
                    if (ext.equals(".mp3")) {
                       soundPlayer.play(getActivity(), "http://files.example/"+ress.get(position).getFile_path());
                    } else {
                        DownloadUtil.downloadOrOpen(getActivity(), "http://files.example/"+ress.get(position).getFile_path());
                    }

                    return false;
                }
            });
            containerLayout.addView(tagFlowLayout);
        }
        }
        return fragmentView;
    }
    /**
     * Pairs the i-th comma-separated name with the i-th path; names without a matching path are
     * skipped. An empty name or path gives an empty list, the type is left unset, and a null file
     * gives an empty list.
     */
    private   List<FileInfo> getNames(QuestionFile resourceInfo){
        String[] arrayNames;
        String[] arrayPaths;
        List<FileInfo> data=new ArrayList<>();
        if(resourceInfo!=null) {
            if (!StringUtil.isEmpty(resourceInfo.getFileName()) && !StringUtil.isEmpty(resourceInfo.getFilePath())) {
                arrayNames = resourceInfo.getFileName().split(",");
                arrayPaths = resourceInfo.getFilePath().split(",");
                for (int i = 0; i < arrayNames.length && i < arrayPaths.length; i++) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFile_name(arrayNames[i]);
                    fileInfo.setFile_path(arrayPaths[i]);
                    data.add(fileInfo);
                }
            }
        }
        return data;
    }
    /**
     * Same pairing over several QuestionFile entries, flattened into one list. Any entry whose
     * name or path is empty is skipped, and null or empty input gives an empty list.
     */
    private   List<FileInfo> getNames(List<QuestionFile> courseInfos)
    {
        List<FileInfo> data=new ArrayList<>();
        String[] arrayNames;
        String[] arrayPaths;
        if (courseInfos != null && !courseInfos.isEmpty())
        {
            for (QuestionFile resourceInfo : courseInfos) {
                if (!StringUtil.isEmpty(resourceInfo.getFileName())  && !StringUtil.isEmpty(resourceInfo.getFilePath())) {
                    arrayNames = resourceInfo.getFileName().split(",");
                    arrayPaths = resourceInfo.getFilePath().split(",");
                    for (int i = 0; i < arrayNames.length; i++) {
                        FileInfo fileInfo=new FileInfo();
                        fileInfo.setFile_name( arrayNames[i]);
                        fileInfo.setFile_path(arrayPaths[i]);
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
        //解除绑定
        ButterKnife.unbind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here ends playback whenever the fragment is stopped, including when its view is
        // about to be destroyed.
        soundPlayer.stop();
    }
}
