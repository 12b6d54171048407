/*
 * Shows the subjects for one school level. They are fetched once from the server and then filtered
 * locally. Tapping the title's centre area opens or closes a drop-down (llSchool) with three level
 * choices. Picking a level sets gradeName, collapses the drop-down and reruns the filter.
 * subjectList holds everything "/Jyw/Subject" returned, and data holds the filtered subset the
 * adapter renders. Both lists are changed in place rather than replaced, because the adapter keeps
 * its reference to data.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.adapter.SubjectAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class JywSubjectActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llLeft)
    LinearLayout llLeft;
    @Bind(R.id.imgArrow)
    ImageView imgArrow;
    @Bind(R.id.tvHigh)
    TextView tvHigh;
    @Bind(R.id.tvMiddle)
    TextView tvMiddle;
    @Bind(R.id.tvPrimary)
    TextView tvPrimary;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.llSchool)
    LinearLayout llSchool;
    @Bind(R.id.llCenter)
    LinearLayout llCenter;

    /**
     * Level label used both as the title text and as the name prefix when filtering subjects.
     */
    private String gradeName;
    /**
     * Full, unfiltered result of the last successful fetch; it is cleared and refilled in place,
     * never reassigned.
     */
    private List<Subject> subjectList = new ArrayList<>();
    private SubjectAdapter adapter;

    /**
     * Filtered subset handed to the adapter. It must stay the same list instance, since only
     * notifyDataSetChanged is used to refresh the list.
     */
    private List<Subject> data = new ArrayList<>();

    /**
     * Starts the screen with no extras; everything it shows is loaded from the server.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, JywSubjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_jyw_subject;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The screen starts on the high-school level until the user picks another.
        gradeName = getString(R.string.high_school);
        tvTitle.setText(gradeName);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is bound to the still-empty data list before the request goes out, so the
        // list shows nothing until the response is filtered into it.
        adapter = new SubjectAdapter(this, data);
        listView.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.llCenter, R.id.llLeft, R.id.llRight, R.id.tvHigh, R.id.tvMiddle, R.id.tvPrimary})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCenter:
                // The tag on llCenter is the drop-down's open flag: null means closed and any
                // non-null value means open. Opening rotates the arrow and shows llSchool.
                if (llCenter.getTag() == null) {
                    imgArrow.setRotation(180);
                    llSchool.setVisibility(View.VISIBLE);
                    llCenter.setTag(0);
                } else {
                    imgArrow.setRotation(0);
                    llSchool.setVisibility(View.GONE);
                    llCenter.setTag(null);
                }
                break;
            case R.id.llLeft:
                onLeftClicked();
                break;
            case R.id.llRight:
                onToHomeClicked();
                break;
            // Each level option sets the prefix, then collapses the drop-down and refilters
            // through setTitleAndSubject.
            case R.id.tvHigh:
                gradeName = getString(R.string.high_school);
                setTitleAndSubject();
                break;
            case R.id.tvMiddle:
                gradeName = getString(R.string.middle_school);
                setTitleAndSubject();
                break;
            case R.id.tvPrimary:
                gradeName = getString(R.string.primary_school);
                setTitleAndSubject();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the drop-down the same way as the closing branch of the llCenter toggle. It resets
     * the tag to null so the next llCenter tap opens it again, then refilters.
     */
    private void setTitleAndSubject() {
        tvTitle.setText(gradeName);
        imgArrow.setRotation(0);
        llSchool.setVisibility(View.GONE);
        llCenter.setTag(null);
        setSubject();
    }

    /**
     * Keeps subjects whose name begins with gradeName; with gradeName "X", "X math" is kept and "Y
     * math" is dropped. It runs on the cached subjectList, so switching level makes no network
     * call. Before the first response arrives the cache is empty and the list stays blank.
     */
    private void setSubject() {
        data.clear();
        for (Subject subject : subjectList) {
            if (subject.getName().startsWith(gradeName)) {
                data.add(subject);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        // Posts with no parameters. The loading dialog opened in onStart is closed in onFinish
        // whether the request succeeded or failed.
        httpClient.postXXJZ("/Jyw/Subject", null, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw body is parsed again with the real payload type, a list of subjects,
                // instead of using the String-typed response argument.
                BaseResult<List<Subject>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<Subject>>>() {
                });
                Log.e("学科", rawJsonResponse);
                // On success the cache is replaced and filtered by the current gradeName, so a
                // level picked before the response arrived is respected. On a server-reported
                // failure only the message is shown and the old cache is kept.
                if (baseResult.isSucced()) {
                    subjectList.clear();
                    subjectList.addAll(baseResult.getD());
                    setSubject();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable exception) {
                super.onFailure(statusCode, headers, responseString, exception);
                // Transport failures are only logged; the list keeps whatever it showed before.
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration with the app-wide activity list happens on every resume, while removal
        // happens once in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
