/*
 * Lets the user browse external storage one directory at a time, pick files, and get the chosen
 * absolute paths back as one comma-separated string. The static launch helpers put the video-only
 * and multi-select flags in the intent, and initView reads them back. initData then lists the
 * storage root through a FileListAdapter. A tap either descends into a directory or toggles the
 * tapped index in the shared select list, and back climbs to the parent. onActionClicked resolves
 * the picked indices against the current listing and returns the paths.
 */
package com.renletix.xixuetang.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    public static final String JUST_SHOW_VEDIO = "justShowVideo";
    public static final String MULTI_SELECT = "multiSelect";
    @Bind(R.id.listView)
    ListView listView;
    private File rootFile;
    private boolean justShowVedio = false;
    private boolean multiSelect = true;
    private FileListAdapter adapter;
    /**
     * Holds positions in the current directory's listFiles() array, not paths. It is static, so it
     * outlives any one instance, which is why initView and every directory change clear it.
     */
    public static List<Integer> select = new ArrayList<>();

    public static void ActionStart(Context context) {
        ActionStart(context, false);
    }

    public static void ActionStart(Context context, boolean justShowVideo) {
        ActionStart(context, justShowVideo, true);
    }

    public static void ActionStart(Context context, boolean justShowVideo, boolean multiSelect) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra(JUST_SHOW_VEDIO, justShowVideo);
        intent.putExtra(MULTI_SELECT, multiSelect);
        context.startActivity(intent);
    }

    public static void ActionStartForResult(Context context, int requestCode) {
        ActionStartForResult(context, requestCode, false);
    }

    public static void ActionStartForResult(Context context, int requestCode, boolean justShowVideo) {
        ActionStartForResult(context, requestCode, justShowVideo, true);
    }

    /**
     * The context must be an Activity because it is cast to start for a result; any other Context
     * throws ClassCastException.
     */
    public static void ActionStartForResult(Context context, int requestCode, boolean justShowVideo, boolean multiSelect) {
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.putExtra(JUST_SHOW_VEDIO, justShowVideo);
        intent.putExtra(MULTI_SELECT, multiSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_file_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears picks left in the static list by an earlier launch. Without extras the defaults
        // are no video filter and multi-select on.
        select.clear();
        justShowVedio = getIntent().getBooleanExtra(JUST_SHOW_VEDIO, false);
        multiSelect = getIntent().getBooleanExtra(MULTI_SELECT, true);
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rootFile = Environment.getExternalStorageDirectory();
        adapter = new FileListAdapter(this, rootFile, justShowVedio);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as an index into a fresh listFiles() call on the
        // current directory.
        File file = rootFile.listFiles()[position];
        if (file.isDirectory()) {
            // Indices mean nothing once the directory changes, so the selection is emptied before
            // the new listing is shown.
            select.clear();
            rootFile = rootFile.listFiles()[position];
            adapter = new FileListAdapter(this, rootFile, justShowVedio);
            listView.setAdapter(adapter);
        } else {
            if (select.contains(position)) {
                // The cast makes this remove(Object), which drops the value; remove(int) would
                // drop whatever sits at that index instead.
                select.remove((Integer) position);
            } else {
                // In single-select mode the list is emptied first, so after the add it holds just
                // this index. Tapping a picked file again only unpicks it.
                if (!multiSelect) {
                    select.clear();
                }
                select.add(position);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so it does not go on to the item click handling.
        return true;
    }


    @Override
    public void onBackPressed() {
        // The screen closes only when the current path ends with the storage root path. Anywhere
        // deeper, back moves up one level and clears the selection.
        if (rootFile.getAbsolutePath().endsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            super.onBackPressed();
        } else {
            rootFile = rootFile.getParentFile();
            select.clear();
            adapter = new FileListAdapter(this, rootFile, justShowVedio);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        File[] listFiles = rootFile.listFiles();
        StringBuffer sb = new StringBuffer();
        for (Integer index : select) {
            Log.e("path" + index, listFiles[index].getAbsolutePath());
            sb.append(listFiles[index].getAbsolutePath());
            sb.append(",");
        }
        // Drops the trailing comma: picks 0 and 2 where listFiles() gives /x/a, /x/b, /x/c yield
        // "/x/a,/x/c". With nothing picked the string stays empty.
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        // The same string goes out as a broadcast and as the RESULT_OK data under the "path"
        // extra, so a caller started either way receives it.
        Intent broadcast = new Intent("com.muke.app.ACTION_CHOOSE_FILES");
        broadcast.putExtra("path", sb.toString());
        sendBroadcast(broadcast);
        Intent intent = new Intent();
        intent.putExtra("path", sb.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
