/*
 * Backs a list of the entries in one directory. The constructor lists the directory once into an
 * array, and getCount, getItem and getView all read that snapshot, so later changes on disk show
 * up only in a new adapter. Each row shows the name and an icon chosen from the file's extension.
 * Folders also show a count of their entries, and files show a readable size. Selection is not
 * stored here: a tick appears for positions found in the static select collection of
 * FileManagerActivity, so that collection must change and the rows must be redrawn for ticks to
 * move.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.FileManagerActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Snapshot of the directory taken in the constructor; every row index refers to this array.
     */
    private File[] files = null;
    private boolean justShowVideo = false;

    /**
     * The listing is taken here, so the row count and order stay fixed at what dir held when the
     * adapter was built.
     */
    public FileListAdapter(Context context, File dir, boolean justShowVideo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        files = getAllFiles(dir);
    }

    /**
     * Copies every entry of dir's listing into a new array of the same length, in the order
     * listFiles returned it, with no filtering.
     */
    private File[] getAllFiles(File dir) {
        File[] org = dir.listFiles();
        if (org == null) {
            return new File[0];
        }
        List<File> fileList = new ArrayList<File>();
        for (File f : org) {
            fileList.add(f);
        }

        File[] files = new File[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            File f = fileList.get(i);
            files[i] = f;
        }

        return files;
    }

    /**
     * Works like getAllFiles but keeps only subdirectories and files that isVideo accepts. For
     * example, a listing of Clip.MP4, notes.txt and a folder Music gives a two-element array
     * holding Clip.MP4 and Music.
     */
    private File[] getVideos(File dir) {
        File[] org = dir.listFiles();
        if (org == null) {
            return new File[0];
        }
        List<File> fileList = new ArrayList<File>();
        for (File f : org) {
            if (f.isDirectory() || isVideo(f)) {
                fileList.add(f);
            }
        }

        File[] files = new File[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            File f = fileList.get(i);
            files[i] = f;
        }
        return files;
    }

    @Override
    public int getCount() {
        // Returns 0 while no array is set, so the list renders empty instead of failing.
        return files == null ? 0 : files.length;
    }

    @Override
    public Object getItem(int position) {
        return files == null ? null : files[position];
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so an id is stable only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and binds a ViewHolder only for a fresh row. A recycled row reuses the holder
        // kept in its tag, which skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.file_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final File file = files[position];

        viewHolder.fileName.setText(file.getName());
        viewHolder.fileIcon.setBackgroundResource(getImageRes(file));
        // Folders show how many entries they hold, counted by listing them again on every bind.
        // Files show formatFileSize of their byte length.
        if(file.isDirectory()){
            File[] children = file.listFiles();
            viewHolder.fileDesc.setText("包含"+(children == null ? 0 : children.length)+"个文件");
        } else {
            viewHolder.fileDesc.setText(formatFileSize(file.length()));
        }
        // Both branches set visibility because a recycled row may still carry the tick of the
        // position it showed before.
        if(isSelected(position)){
            viewHolder.isSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isSelected.setVisibility(View.GONE);
        }

        return convertView;
    }

    private int getImageRes(File file) {
        int res;
        String fileName = file.getName().toLowerCase();
        // The directory test comes first, so a folder named pics.jpg still gets the folder icon.
        // Extension tests use the lowercased name, so Photo.JPEG maps to file_img and
        // backup.tar.gz falls through to file_other.
        if (file.isDirectory()) {
            res = R.drawable.file_file;
        } else if (fileName.endsWith(".jpg")
                || fileName.endsWith(".png")
                || fileName.endsWith(".jpeg")
                || fileName.endsWith(".gif")) {
            res = R.drawable.file_img;
        } else if (fileName.endsWith(".rar")
                || fileName.endsWith(".zip")) {
            res = R.drawable.file_rar;
        } else if (fileName.endsWith(".mp4")
                || fileName.endsWith(".wmv")
                || fileName.endsWith(".mkv")
                || fileName.endsWith(".avi")) {
            res = R.drawable.file_video;
        } else {
            res = R.drawable.file_other;
        }

        return res;
    }

    /**
     * Caches a row's four views; the constructor binds them from the row's ids through
     * ButterKnife.
     */
    static class ViewHolder{
        @Bind(R.id.fileIcon)
        ImageView fileIcon;

        @Bind(R.id.fileName)
        TextView fileName;

        @Bind(R.id.fileDesc)
        TextView fileDesc;

        @Bind(R.id.isSelected)
        ImageView isSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Picks the first unit, B, KB, MB or GB, in which the size is below 1024 and prints it with
     * two decimals. For example, 1536 is below 1048576, so 1536/1024 = 1.5 prints as 1.50KB, and
     * 500 prints as 500.00B. Zero skips formatting and returns 0B.
     */
    public String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (fileS != 0) {
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
            }
        }
        return fileSizeString;
    }

    /**
     * Looks up the row position in the selection collection held statically by
     * FileManagerActivity.
     */
    private boolean isSelected(int position){
        return FileManagerActivity.select.contains(position);
    }

    /**
     * Checks the same four video extensions as getImageRes, compared case-insensitively.
     */
    private boolean isVideo(final File file) {
        String fileName = file.getName().toLowerCase();
        return fileName.endsWith(".mp4")
                || fileName.endsWith(".wmv")
                || fileName.endsWith(".mkv")
                || fileName.endsWith(".avi");
    }
}
