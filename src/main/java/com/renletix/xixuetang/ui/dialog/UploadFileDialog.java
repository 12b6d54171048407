/*
 * Shows a dialog where the user picks files or records a voice clip, uploads them to the server
 * one at a time, and lists the uploaded names as tags. On submit it hands comma-joined paths,
 * names and types to a listener. Most actions travel as broadcasts: the file picker, the recording
 * toggle, the submit button and the tag adapter send intents that ChooseFileReceiver handles, so
 * the receiver must be registered for selection, deletion, playback or submit to work. results
 * holds the uploaded entries and data holds the names the tag adapter shows. Recording runs
 * through mSensor, and mPollTask reads its amplitude every POLL_INTERVAL milliseconds to update
 * the volume image.
 */
package com.renletix.xixuetang.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.FileInfo;
import com.renletix.xixuetang.model.UploadResult;
import com.renletix.xixuetang.ui.FileManagerActivity;
import com.renletix.xixuetang.ui.adapter.UploadTagFlowAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.SoundMeter;
import com.renletix.xixuetang.uitls.SoundPlayer;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploadFileDialog extends BaseDialog {
    /**
     * ACTION_CHOOSE_FILES carries a comma-separated "path" extra, ACTION_DELETE_FILE and
     * ACTION_PLAYER_FILE carry an int "position" extra, and ACTION_UPLOAD_SUCCESS carries no
     * extras.
     */
    public static final String ACTION_CHOOSE_FILES = "com.muke.app.ACTION_CHOOSE_FILES";
    public static final String ACTION_DELETE_FILE = "com.muke.app.ACTION_DELETE_FILE";
    public static final String ACTION_UPLOAD_SUCCESS = "com.muke.app.ACTION_UPLOAD_SUCCESS";
    public static final String ACTION_PLAYER_FILE = "com.muke.app.ACTION_PLAYER_FILE";
    /**
     * Delay in milliseconds between amplitude reads while recording.
     */
    private static final int POLL_INTERVAL = 300;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.browse)
    TextView browse;
    @Bind(R.id.btnPen)
    TextView btnPen;
    @Bind(R.id.speak)
    TextView speak;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.rcChat_popup)
    RelativeLayout rcChat_popup;
    @Bind(R.id.volume)
    ImageView volume;
    private ChooseFileReceiver receiver = new ChooseFileReceiver();
    private IntentFilter intentFilter;
    /**
     * Tracks whether receiver is registered with context, so onStart does not register it twice
     * and onStop does not unregister it when it is not registered. Unregistering an unregistered
     * receiver throws IllegalArgumentException.
     */
    private boolean registered;
    private OnUploadSuccessListener listener;
    /**
     * When false, each successful upload replaces the earlier results instead of adding to them.
     */
    private boolean multiSelect;
    private boolean showBrowser;
    private UploadTagFlowAdapter adapter;
    private List<String> data = new ArrayList<>();
    /**
     * Queue of local paths still waiting to upload. The first entry is uploaded next and is
     * removed when its upload succeeds.
     */
    private List<String> choosed = new ArrayList<>();
    private List<UploadResult> results = new ArrayList<>();
    private SweetAlertDialog sweetAlertDialog;

    private SoundMeter mSensor;
    private String voiceName;
    private Handler mHandler = new Handler();
    /**
     * true while not recording. startVoice sets it to false and stopVoice sets it back to true,
     * which lets the speak button act as a toggle.
     */
    private boolean flag = true;

    private SoundPlayer soundPlayer;
    /**
     * Defaults to multi-select with the browse button shown.
     */
    public UploadFileDialog(Context context, int View_resouce, boolean isFullWdith,
                            List<FileInfo> results, OnUploadSuccessListener listener) {
        this(context, View_resouce, isFullWdith, results, listener, true);
    }

    public UploadFileDialog(Context context, int View_resouce, boolean isFullWdith,
                            List<FileInfo> results, OnUploadSuccessListener listener, boolean multiSelect) {
        this(context, View_resouce, isFullWdith, results, listener, multiSelect, true);
    }

    /**
     * 创建上传文件对话框
     *
     * @param context        上下文对象
     * @param View_resouce   View_resouce
     * @param isFullWdith    isFullWdith
     * @param results        初始化需要显示的结果
     * @param listener       上传完成回调
     * @param isMultiSelect  是否多选
     * @param isShowBrowser  是否显示浏览按钮
     */
    public UploadFileDialog(Context context, int View_resouce, boolean isFullWdith,
                            List<FileInfo> results, OnUploadSuccessListener listener, boolean isMultiSelect,
                            boolean isShowBrowser) {
        // The receiver is registered here so broadcasts arrive before the dialog is shown. The
        // first onStart then sees registered as true and skips registering again.
        super(context, View_resouce, isFullWdith);
        this.listener = listener;
        // Kept so that closing the dialog can restore the list to this starting set.
        this.fileInfos = results;
        this.results = fileInfo2UploadResult(results);
        multiSelect = isMultiSelect;
        showBrowser = isShowBrowser;
        intentFilter = new IntentFilter(ACTION_CHOOSE_FILES);
        intentFilter.addAction(ACTION_DELETE_FILE);
        intentFilter.addAction(ACTION_UPLOAD_SUCCESS);
        intentFilter.addAction(ACTION_PLAYER_FILE);
        context.registerReceiver(receiver, intentFilter);
        registered = true;
    }

    /**
     * Rebuilds results and data from the given list. adapter must already exist, so call this only
     * after initView has run. data is cleared first because getPathList only appends to it.
     */
    public void setUploadFileDialog(List<FileInfo> results) {
        fileInfos = results;
        this.results = fileInfo2UploadResult(results);
        data.clear();
        getPathList();
        adapter.notifyDataChanged();
    }

    List<FileInfo> fileInfos;

    @Override
    public void initView() {

        // The adapter wraps the same data list, so later edits to data appear after
        // notifyDataChanged without building a new adapter. btnPen is always hidden here.
        if (multiSelect)
            title.setText(R.string.upload_multi_file);
        else
            title.setText(R.string.upload_single_file);
        getPathList();
        mSensor = new SoundMeter();
        soundPlayer = new SoundPlayer();
        adapter = new UploadTagFlowAdapter(context, data);
        tagFlow.setAdapter(adapter);
        btnPen.setVisibility(View.GONE);
        setBrowseVisibility(showBrowser);
    }

    /**
     * Appends only. Callers that rebuild the list clear data first.
     */
    private void getPathList() {
        for (UploadResult result : results) {
            data.add(result.getName());
        }
    }

    @OnClick({R.id.close, R.id.submit, R.id.browse, R.id.speak, R.id.btnPen})
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismisses the dialog, stops any recording and playback, then resets the lists to the
            // constructor's fileInfos. Any uploads made since then are discarded from the dialog.
            case R.id.close:
                dismiss();
                stopVoice();
                soundPlayer.stop();
                setUploadFileDialog(fileInfos);
                break;
            // Submit only sends a broadcast. The receiver then calls the listener and dismisses
            // the dialog, so nothing happens unless the receiver is registered.
            case R.id.submit:
                context.sendBroadcast(new Intent(ACTION_UPLOAD_SUCCESS));
                break;
            case R.id.browse:
                // The queue is emptied before the picker opens, so it holds only the paths from
                // the new selection.
                choosed.clear();
                FileManagerActivity.ActionStart(context, false, multiSelect);
                break;
            case R.id.speak:
                // When not recording, this starts recording into voiceName and disables submit
                // until recording ends.
                if (flag) {
                    speak.setText(R.string.end_speak);
                    speak.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rectcircle_orange_full));
                    submit.setEnabled(false);
                    submit.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rectcircle_b3_full));
                    voiceName = "Sound.mp3";
                    startVoice(voiceName);
                } else {
                    // When recording, this stops it and sends the recorded file's path through
                    // ACTION_CHOOSE_FILES. The path is voiceName resolved under
                    // CommonUtils.getSDPath(), so the clip is queued and uploaded like a picked
                    // file.
                    speak.setText(R.string.start_speak);
                    speak.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rectcircle_b3_full));
                    submit.setEnabled(true);
                    submit.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rectcircle_orange_full));
                    stopVoice();
                    Intent mIntent = new Intent(ACTION_CHOOSE_FILES);
                    mIntent.putExtra("path", new File(CommonUtils.getSDPath(), voiceName).getAbsolutePath());
                    context.sendBroadcast(mIntent);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers again when the dialog is shown after an onStop.
        if (!registered) {
            context.registerReceiver(receiver, intentFilter);
            registered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering while the dialog is stopped means broadcasts sent during that time are not
        // received.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    class ChooseFileReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_CHOOSE_FILES)) {
                String path = intent.getStringExtra("path");
                if (path == null) return;
                // A path extra of "a.doc,b.pdf" adds two entries to choosed. Only the first is
                // uploaded here; uploadFile's success callback uploads the rest in turn.
                String[] paths = path.split(",");
                choosed.addAll(Arrays.asList(paths));
                Log.e("results size", "upload:" + results.size());
                uploadFile(choosed.get(0));

            } else if (intent.getAction().equals(ACTION_DELETE_FILE)) {
                // -1 means the extra was missing, so nothing is removed. Otherwise the same index
                // is removed from both results and data.
                int position = intent.getIntExtra("position", -1);
                if (position != -1) {
                    Log.e("results size", "delete:" + results.size());
                    results.remove(position);
                    data.remove(position);
                    adapter.notifyDataChanged();
                }
            } else if (intent.getAction().equals(ACTION_UPLOAD_SUCCESS)) {
                // The listener gets three comma-joined strings built from results in list order.
                listener.onUploadSuccess(getPaths(results), getNames(results), getExts(results));
                dismiss();
            } else if (intent.getAction().equals(ACTION_PLAYER_FILE)) {
                int position = intent.getIntExtra("position", -1);
                if (position != -1) {
                    Log.e("results size", "paly:" + results.size());
                    // Only entries whose name ends in ".mp3" are played. They are streamed from
                    // the server resource URL joined with the stored path, and any exception from
                    // playback is ignored.
                    if (results.get(position).getName().endsWith(".mp3"))

                        try {
                            soundPlayer.play(context, AppHttpClient.getXXYResourceUrl() + results.get(position).getPath());

                        } catch (Exception e) {

                        }
                }
            }
        }
    }

    /**
     * Shows the recording popup, marks recording as on, and starts the meter and the amplitude
     * polling.
     */
    private void startVoice(String vName) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);
        rcChat_popup.setVisibility(View.VISIBLE);
        flag = false;
        start(vName);
    }

    /**
     * Safe to call when not recording, which close relies on, because stop only removes callbacks
     * and stops the meter.
     */
    private void stopVoice() {
        rcChat_popup.setVisibility(View.GONE);
        flag = true;
        stop();
    }


    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };

    /**
     * Each run schedules the next one, so polling continues until stop removes the callback.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mSensor.getAmplitude();
            updateDisplay(amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);

        }
    };

    private void start(String name) {
        mSensor.start(name);
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * Removing the queued callbacks stops a pending poll from reading the meter after it has been
     * stopped. The volume image then returns to its lowest level.
     */
    private void stop() {

        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSensor.stop();

        volume.setImageResource(R.drawable.amp1);
    }


    /**
     * The amplitude is cut to an int, and each pair of values maps to one image. For example, 5.7
     * becomes 5 and shows amp3. Any value outside 0 to 11 falls to amp7.
     */
    private void updateDisplay(double signalEMA) {

        switch ((int) signalEMA) {
            case 0:
            case 1:
                volume.setImageResource(R.drawable.amp1);
                break;
            case 2:
            case 3:
                volume.setImageResource(R.drawable.amp2);

                break;
            case 4:
            case 5:
                volume.setImageResource(R.drawable.amp3);
                break;
            case 6:
            case 7:
                volume.setImageResource(R.drawable.amp4);
                break;
            case 8:
            case 9:
                volume.setImageResource(R.drawable.amp5);
                break;
            case 10:
            case 11:
                volume.setImageResource(R.drawable.amp6);
                break;
            default:
                volume.setImageResource(R.drawable.amp7);
                break;
        }
    }

    /**
     * Joins each item's ext with commas and removes the trailing comma, so exts "doc" and "pdf"
     * give "doc,pdf". An empty list gives "".
     */
    public static String getExts(List<UploadResult> list) {
        StringBuffer sb = new StringBuffer();
        for (UploadResult result : list) {
            sb.append(result.getExt());
            sb.append(",");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        Log.e("types", "types:" + sb.toString());
        return sb.toString();
    }

    /**
     * Same joining as getExts, applied to names.
     */
    public static String getNames(List<UploadResult> list) {
        StringBuffer sb = new StringBuffer();
        for (UploadResult result : list) {
            sb.append(result.getName());
            sb.append(",");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        Log.e("names", "names:" + sb.toString());
        return sb.toString();
    }

    /**
     * Same joining as getExts, applied to server paths.
     */
    public static String getPaths(List<UploadResult> list) {
        StringBuffer sb = new StringBuffer();
        for (UploadResult result : list) {
            sb.append(result.getPath());
            sb.append(",");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        Log.e("paths", "path:" + sb.toString());
        return sb.toString();
    }

    /**
     * Sends the file as the multipart field "file" to /service/upload. If the file does not exist,
     * it logs and returns before any request is made.
     */
    public void uploadFile(final String path) {
        RequestParams params = new RequestParams();
        try {
            params.put("file", new File(path));
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            return;
        }
        AppHttpClient.getHttpClient(context).postXXY("/service/upload", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("上传文件", rawJsonResponse);
                // The raw JSON is parsed again as a list of UploadResult, because the handler's
                // typed response is only BaseResult<String>.
                BaseResult<List<UploadResult>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<UploadResult>>>() {
                });
                if (baseResult.isSucced()) {
                    if (!baseResult.getD().isEmpty()) {
                        // In single-select mode, earlier entries are cleared so only the newest
                        // upload remains.
                        if (!multiSelect) {
                            results.clear();
                            data.clear();
                        }
                        results.addAll(baseResult.getD());
                        // One tag name is added per upload, taken from the first returned entry.
                        data.add(baseResult.getD().get(0).getName());
                        adapter.notifyDataChanged();
                        // Removing the finished path and then uploading the new head makes uploads
                        // run one after another. With choosed as [a, b], a's success uploads b,
                        // and b's success empties the queue and shows the toast. A failure or an
                        // unsuccessful result stops the chain and leaves the remaining paths in
                        // choosed.
                        choosed.remove(path);
                        // 依次上传剩余的已选文件
                        if (!choosed.isEmpty())
                            uploadFile(choosed.get(0));
                        else
                            CommonUtils.showToast("上传成功");
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // The progress dialog shows the text after the last "/", so
                    // "/sdcard/Sound.mp3" shows "Sound.mp3".
                    sweetAlertDialog = new SweetAlertDialog(context, 5).setTitleText("文件上传中……").setContentText(path.substring(path.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Dismisses the progress dialog that the most recent onStart created.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Null or empty input returns an empty ArrayList. Otherwise each FileInfo's name, path and
     * type become the UploadResult's name, path and ext.
     */
    public static List<UploadResult> fileInfo2UploadResult(List<FileInfo> fileInfos) {
        List<UploadResult> uploadResults = new ArrayList<>();
        if (fileInfos == null || fileInfos.isEmpty()) return uploadResults;
        for (FileInfo fileInfo : fileInfos) {
            UploadResult result = new UploadResult();
            result.setName(fileInfo.getFile_name());
            result.setPath(fileInfo.getFile_path());
            result.setExt(fileInfo.getFile_type());
            uploadResults.add(result);
        }
        return uploadResults;
    }


    /**
     * Each argument is one comma-joined string, in the order of the results list.
     */
    public interface OnUploadSuccessListener {
        void onUploadSuccess(String paths, String names, String types);
    }

    /**
     * GONE hides the button and also removes the space it took in the layout.
     */
    public void setBrowseVisibility(boolean isShowBrowser) {
        if (isShowBrowser) {
            browse.setVisibility(View.VISIBLE);
        } else {
            browse.setVisibility(View.GONE);
        }
    }
}
