/*
 * A teacher-side screen for one class. It loads the class roster, then offers four tools that
 * cannot run together: picking one random student, an answer-race session held on the server, a
 * stopwatch, and a countdown. All four tools share one Handler and the counter recLen. The Integer
 * tags 0/1 on tvStartAnswer, tvStartTimer and tvStartTimerDown record which tool is running, so
 * onClick can refuse to start a second one. The roster is kept in data, while the list view always
 * shows dataRandom, which holds either the one picked student or the students returned by the
 * answer endpoint. Answer sessions are driven by staetAnswer, getAnswer and endAnswer, which post
 * classCode to the server and show server-side errors as toasts.
 */
package com.renletix.xixuetang.ui.qiangda;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.UserInfo;
import com.renletix.xixuetang.ui.adapter.StuListAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClassDetailActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvStartAnswer)
    TextView tvStartAnswer;
    @Bind(R.id.tvShowText)
    TextView tvShowText;
    @Bind(R.id.tvShowTime)
    TextView tvShowTime;
    @Bind(R.id.tvShowTime2)
    TextView tvShowTime2;
    @Bind(R.id.imgStart)
    ImageView imgStart;
    @Bind(R.id.imgStartTimer)
    ImageView imgStartTimer;
    @Bind(R.id.imgStartTimerDown)
    ImageView imgStartTimerDown;
    @Bind(R.id.tvStartTimer)
    TextView tvStartTimer;
    @Bind(R.id.tvStartTimerDown)
    TextView tvStartTimerDown;
    @Bind(R.id.btnRefresh)
    TextView btnRefresh;
    @Bind(R.id.llShowRefresh)
    LinearLayout llShowRefresh;

    /**
     * Built over dataRandom, not data, so the list only ever shows the picked or answering
     * students; data just holds the roster.
     */
    private StuListAdapter adapter;
    /**
     * Full roster from getData, replaced wholesale on each successful load and used as the pool
     * for random picks.
     */
    List<UserInfo> data = new ArrayList<UserInfo>();
    List<UserInfo> dataRandom = new ArrayList<UserInfo>();
    /**
     * Seconds counter shared by both runnables: it counts up from 0 for the stopwatch and the
     * answer session, and down for the countdown. Only one runnable uses it at a time because
     * onClick's tag checks block starting a second tool.
     */
    int recLen = 0;
    /**
     * Created while the activity is constructed, so the posted runnables run on the UI thread and
     * can update views directly.
     */
    Handler handler = new Handler();
    /**
     * Class id read from the "classCode" extra, 0 if absent; it is sent as "groupId" to the roster
     * endpoint and as "classCode" to the answer endpoints.
     */
    int groupId;
    String className;

    /**
     * Count-up tick that re-posts itself every 1000 ms until onClick calls
     * removeCallbacks(runnable). It writes both tvShowTime and tvShowTime2 because the answer
     * session shows the former (setVisibility2) and the stopwatch shows the latter
     * (setVisibility3).
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器

            recLen++;
            tvShowText.setText("耗时：");
            tvShowTime.setText(recLen + " ″");
            tvShowTime2.setText(recLen + " ″");
            // The first post happens one second after start and recLen starts at 0, so the first
            // value shown is 1.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Countdown tick. recLen starts at the entered seconds plus one: input 5 gives 6, the first
     * tick one second later shows 5, and after six ticks recLen reaches 0 and the countdown stops
     * itself.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            recLen--;
            tvShowTime2.setText(recLen + " ″");
            // At 0 it returns the countdown tag and button to idle and does not re-post, so
            // another tool can be started. Input 0 gives recLen 1, which ends on the first tick.
            if(recLen == 0){
                tvStartTimerDown.setTag(0);
                tvStartTimerDown.setText(R.string.class_detail_text4);
                imgStartTimerDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.start));
                handler.removeCallbacks(runnable2);
                CommonUtils.showToast("倒计时结束");
            }else{
                // handler自带方法实现定时器
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_classdetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        groupId = getIntent().getIntExtra("classCode", 0);
        className = getIntent().getStringExtra("className");
        mTitleBar.setTitle(className);
        // Tags must be set before any click: onClick unboxes them with (Integer), so a missing tag
        // would throw NullPointerException.
        tvStartAnswer.setTag(0);
        tvStartTimer.setTag(0);
        tvStartTimerDown.setTag(0);
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new StuListAdapter(this, dataRandom);
        listView.setAdapter(adapter);

        // Loads the roster asynchronously; the adapter is already attached, so later
        // notifyDataSetChanged calls reach the list.
        getData();

        // Ends any answer session still open on the server for this class, so the screen starts
        // with none running.
        endAnswer();

    }


    /**
     * One handler for the four tool buttons and refresh. Each tool first checks the other tools'
     * tags and shows a toast instead of starting while one is running.
     */
    @OnClick({R.id.llRandom, R.id.llAnswer, R.id.llTimer, R.id.llTimerDown, R.id.btnRefresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llRandom:
                // A random pick also needs the answer session stopped, since both fill dataRandom.
                if((Integer)tvStartTimer.getTag()==1 || (Integer)tvStartTimerDown.getTag()==1 || (Integer)tvStartAnswer.getTag()==1){
                    CommonUtils.showToastLast("请先停止其他计时");
                    break;
                }
                if (data.size() > 0) {
                    Random random = new Random();
                    // nextInt(size) gives a uniform index in [0, size), e.g. 0 to 29 for 30
                    // students; the size check above avoids nextInt(0), which throws.
                    int r = random.nextInt(data.size());
                    dataRandom.clear();
                    dataRandom.add(data.get(r));
                    adapter.notifyDataSetChanged();
                    setVisibility1();
                } else {
                    CommonUtils.showToastLast("该班级暂无学生");
                }
                break;
            case R.id.llAnswer:
                if((Integer)tvStartTimer.getTag()==1 || (Integer)tvStartTimerDown.getTag()==1){
                    CommonUtils.showToastLast("请先停止其他计时");
                    break;
                }
                // Tag 0 means idle, so this click starts a session; tag 1 means running, so it
                // stops it.
                if ((Integer) tvStartAnswer.getTag() == 0) {
                    tvStartAnswer.setTag(1);
                    tvStartAnswer.setText(R.string.class_detail_text3);
                    imgStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
                    // The server session starts asynchronously while the local timer starts at
                    // once; a server failure only shows a toast and does not undo the local state.
                    staetAnswer();
                    dataRandom.clear();
                    adapter.notifyDataSetChanged();
                    recLen = 0;
                    handler.postDelayed(runnable, 1000); // 开始计时
                    CommonUtils.showToast("抢答开始");
                    setVisibility2();
                } else {
                    tvStartAnswer.setTag(0);
                    tvStartAnswer.setText(R.string.class_detail_text2);
                    imgStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.start));
                    // Fetches the final list of answering students; endAnswer is sent only after
                    // that fetch succeeds, so the list is taken before the session closes.
                    getAnswer(true);
                    handler.removeCallbacks(runnable);
                    tvShowText.setText("");
                    tvShowTime.setText("");
                    CommonUtils.showToast("抢答结束");
                    btnRefresh.setVisibility(View.GONE);
                }
                break;
            case R.id.llTimer:
                if((Integer)tvStartAnswer.getTag()==1 || (Integer)tvStartTimerDown.getTag()==1){
                    CommonUtils.showToastLast("请先停止其他计时");
                    break;
                }
                if ((Integer) tvStartTimer.getTag() == 0) {
                    tvStartTimer.setTag(1);
                    tvStartTimer.setText(R.string.class_detail_text6);
                    imgStartTimer.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
                    // Reset because recLen may still hold the previous tool's value.
                    recLen = 0;
                    handler.postDelayed(runnable, 1000); // 开始计时
                    CommonUtils.showToast("计时开始");
                    setVisibility3();
                } else {
                    tvStartTimer.setTag(0);
                    tvStartTimer.setText(R.string.class_detail_text4);
                    imgStartTimer.setBackgroundDrawable(getResources().getDrawable(R.drawable.start));
                    handler.removeCallbacks(runnable);
                    CommonUtils.showToast("计时结束");
                }
                break;
            case R.id.llTimerDown:
                if((Integer)tvStartTimer.getTag()==1 || (Integer)tvStartAnswer.getTag()==1){
                    CommonUtils.showToastLast("请先停止其他计时");
                    break;
                }
                if ((Integer) tvStartTimerDown.getTag() == 0) {
                    // The countdown length comes from a dialog; the tag becomes 1 only when valid
                    // input is accepted, so cancelling leaves the countdown idle.
                    final EditText etFileName = new EditText(this);
                    etFileName.setText("");
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle("输入倒计时秒数");
                    alert.setView(etFileName);
                    alert.setPositiveButton("开始", null);
                    alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    final AlertDialog  alertDialog = alert.create();
                    alertDialog.show();
                    // 自行处理"开始"按钮，输入无效时对话框保持打开
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strFileName = etFileName.getText().toString();
                            if (isNumeric(strFileName)) {
                                // Length is checked first and || short-circuits, so parseInt never
                                // sees more than nine digits and cannot overflow int; the value
                                // cap is 24 * 3600 = 86400 seconds. Leading zeros count toward the
                                // length, so "0000000005" is rejected.
                                if(strFileName.length() > 9 || Integer.parseInt(strFileName)> 24 * 3600){
                                    CommonUtils.showToast("输入的数字过大");
                                }else {
                                    // The +1 offsets runnable2's decrement before its first
                                    // display.
                                    recLen = Integer.parseInt(strFileName) + 1;
                                    handler.postDelayed(runnable2, 1000);
                                    CommonUtils.showToast("倒计时开始");
                                    alertDialog.dismiss();
                                    tvStartTimerDown.setTag(1);
                                    tvStartTimerDown.setText(R.string.class_detail_text6);
                                    imgStartTimerDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
                                    setVisibility3();
                                }
                            } else {
                                CommonUtils.showToast("请输入数字");
                            }
                        }
                    });
                } else {
                    tvStartTimerDown.setTag(0);
                    tvStartTimerDown.setText(R.string.class_detail_text4);
                    imgStartTimerDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.start));
                    handler.removeCallbacks(runnable2);
                    CommonUtils.showToast("倒计时结束");
                }
                break;
            case R.id.btnRefresh:
                // Refresh only works while an answer session runs; getAnswer(false) updates the
                // list without ending the session.
                if ((Integer) tvStartAnswer.getTag() == 0) {
                    CommonUtils.showToastLast("请先开启抢答");
                } else {
                    getAnswer(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏内容1
     */
    private void setVisibility1() {
        // Random-pick layout: list shown, both time displays and refresh hidden. INVISIBLE keeps
        // their space, while tvShowTime2 is removed with GONE.
        listView.setVisibility(View.VISIBLE);
        tvShowTime2.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.INVISIBLE);
        tvShowText.setVisibility(View.INVISIBLE);
        tvShowTime.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示内容2
     */
    private void setVisibility2() {
        // Answer-session layout: the answering students, the elapsed time in tvShowTime, and the
        // refresh button.
        btnRefresh.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        tvShowTime2.setVisibility(View.GONE);
        tvShowText.setVisibility(View.VISIBLE);
        tvShowTime.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏内容3
     */
    private void setVisibility3() {
        // Layout shared by stopwatch and countdown: the list is removed and tvShowTime2 alone
        // shows the seconds.
        listView.setVisibility(View.GONE);
        tvShowTime2.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.INVISIBLE);
        tvShowText.setVisibility(View.INVISIBLE);
        tvShowTime.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // A progress dialog is shown from onStart until onFinish, which runs after both success
        // and failure.
        httpClient.postXXQD("/SchClass/GetGroupStuList", params, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级学生列表", rawJsonResponse);
                // The raw JSON is parsed again with a list type because the handler's own response
                // is typed BaseResult<String>.
                BaseResult<List<UserInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<UserInfo>>>() {
                });
                if (baseResult.isSucced()) {
                    data.clear();
                    data.addAll(baseResult.getD());
                    adapter.notifyDataSetChanged();
                    // The title becomes the class name plus the head count, e.g. 30 students
                    // appends （30人）.
                    mTitleBar.setTitle(className+"（" + String.valueOf(data.size()) + "人）");
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", "" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * 开启抢答
     */
    private void staetAnswer() {
        RequestParams params = new RequestParams();
        params.put("classCode", groupId);
        // The reply only matters on failure, where the server message is shown; no UI state waits
        // on it.
        httpClient.postXXQD("/Answer/StartAnswer", params, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("开始抢答", rawJsonResponse);
                BaseResult baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult>() {
                });
                if (!baseResult.isSucced()) {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", "" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 结束抢答
     */
    private void endAnswer() {
        RequestParams params = new RequestParams();
        params.put("classCode", groupId);
        // Called on entering the screen and after the final getAnswer; failures are reported the
        // same way as in staetAnswer.
        httpClient.postXXQD("/Answer/EndAnswer", params, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("结束抢答", rawJsonResponse);
                BaseResult baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult>() {
                });
                if (!baseResult.isSucced()) {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", "" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获取抢答学生列表，isEnd 为 true 时随后结束抢答
     */
    private void getAnswer(final boolean isEnd) {
        RequestParams params = new RequestParams();
        params.put("classCode", groupId);
        httpClient.postXXQD("/Answer/GetAnswerForTea", params, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("老师获取投票列表", rawJsonResponse);
                BaseResult<List<UserInfo>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<UserInfo>>>() {
                });
                if (baseResult.isSucced()) {
                    // Replaces the shown list with the returned students; an empty result also
                    // shows a toast.
                    dataRandom.clear();
                    dataRandom.addAll(baseResult.getD());
                    adapter.notifyDataSetChanged();
                    if(dataRandom.size()==0){
                        CommonUtils.showToastLast("暂无学生抢答");
                    }
                    // Ending happens only here, after a successful fetch; if the fetch fails, the
                    // session stays open on the server.
                    if(isEnd){
                        endAnswer();
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", "" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 验证是否是数字
     */
    public boolean isNumeric(String str) {
        // True only for a non-empty string made entirely of ASCII digits; signs, spaces and
        // decimal points fail. The empty check is needed because [0-9]* also matches "", and a
        // null argument throws from equals.
        boolean result = false;
        if (!str.equals("")) {
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (isNum.matches()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume; onDestroy unregisters it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable2);
        ProjectApp.removeActivity(this);
    }
}
