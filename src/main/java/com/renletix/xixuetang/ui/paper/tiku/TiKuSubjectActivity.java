/*
 * Lets the user choose a school phase and then one of its subjects for the question bank. initData
 * attaches the adapter to subjectList and fetches the phases, each carrying its subjects; on
 * success the first phase is selected, only the phase rows found in the response are shown, and
 * the list is saved to preferences. Tapping the title toggles a phase dropdown whose open state is
 * kept in llCenter's tag; picking a phase finds it by name, closes the dropdown and refills
 * subjectList in place. toCart opens the cart for a subject under the current phase, and the
 * activity is added to ProjectApp on resume and removed on destroy.
 */
package com.renletix.xixuetang.ui.paper.tiku;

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
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.ui.adapter.tiku.SubjectAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuSubjectActivity extends BaseActivity {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgArrow)
    ImageView imgArrow;
    @Bind(R.id.llLeft)
    LinearLayout llLeft;
    @Bind(R.id.llCenter)
    LinearLayout llCenter;
    @Bind(R.id.llSchool)
    LinearLayout llSchool;
    @Bind(R.id.llHigh)
    LinearLayout llHigh;
    @Bind(R.id.tvHigh)
    TextView tvHigh;
    @Bind(R.id.llMiddle)
    LinearLayout llMiddle;
    @Bind(R.id.tvMiddle)
    TextView tvMiddle;
    @Bind(R.id.llPrimary)
    LinearLayout llPrimary;
    @Bind(R.id.tvPrimary)
    TextView tvPrimary;
    @Bind(R.id.listView)
    ListView listView;


    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * reassigned, for notifyDataSetChanged to show the new subjects.
     */
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Replaced as a whole by the server result in getData; until then it is empty, so phase clicks
     * match nothing.
     */
    private List<Pharse> pharseList = new ArrayList<>();
    private SubjectAdapter adapter;
    /**
     * The selected phase; it stays null until data loads, and setTitleAndSubject does nothing
     * while it is null.
     */
    private Pharse pharse;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TiKuSubjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_tiku_subject;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SubjectAdapter(this, subjectList);
        listView.setAdapter(adapter);
        getData();
    }

    /**
     * Passes the current phase, which is still null if no data has loaded, together with the
     * chosen subject.
     */
    public void toCart(Subject info) {
        TiKuCartActivity.actionStart(this, pharse, info);
    }

    @OnClick({R.id.llLeft, R.id.tvHigh, R.id.llHigh, R.id.llMiddle, R.id.llPrimary, R.id.llCenter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLeft:
                onLeftClicked();
                break;
            case R.id.llCenter:
                // The tag serves as an open flag: null means closed, so this branch rotates the
                // arrow 180 degrees, shows the phase rows and sets a non-null tag, and the else
                // branch undoes all three.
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
            case R.id.llRight:
                onToHomeClicked();
                break;
            case R.id.tvHigh:
            case R.id.llHigh:
                // Each row is matched by its string resource against phase names from the server;
                // if no name matches, the old phase is kept and simply applied again.
                setPharse(getString(R.string.high_school));
                setTitleAndSubject();
                break;
            case R.id.llMiddle:
                setPharse(getString(R.string.middle_school));
                setTitleAndSubject();
                break;
            case R.id.llPrimary:
                setPharse(getString(R.string.primary_school));
                setTitleAndSubject();
                break;

        }
    }

    /**
     * Closes the dropdown the same way a second title tap does, so choosing a phase always resets
     * the arrow, the rows and the tag before the subjects are reloaded.
     */
    private void setTitleAndSubject() {
        if (pharse != null) {
            tvTitle.setText(pharse.getName());
            imgArrow.setRotation(0);
            llSchool.setVisibility(View.GONE);
            llCenter.setTag(null);
            setSubject();
        }
    }

    /**
     * Exact-name linear scan in which the first match wins; a name not found leaves pharse
     * unchanged.
     */
    private void setPharse(String name) {
        for (Pharse item : pharseList) {
            if (item.getName().equals(name)) {
                pharse = item;
                break;
            }
        }
    }

    /**
     * 设置对应的学科
     */
    private void setSubject() {
        subjectList.clear();
        for (Pharse item : pharseList) {
            // Compares by reference, so only a phase object taken from the current pharseList
            // matches; getData picks pharse from that same list, which keeps the two in step.
            if (item == pharse) {
                subjectList.addAll(pharse.getSubjectList());
                break;
            }
        }
        // Runs even when nothing matched, so the list then shows empty.
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        httpClient.postXXJZ("/Tiku/Subject", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The handler is typed for a String payload, so the raw JSON is parsed a second
                // time with a TypeReference to get the phases along with their subject lists.
                BaseResult<List<Pharse>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<Pharse>>>() {
                });
                Log.e("学科", rawJsonResponse);
                if (baseResult.isSucced()) {
                    pharseList = baseResult.getD();
                    // An empty result leaves the selected phase, the title, the subjects and the
                    // saved list unchanged.
                    if (pharseList.size() > 0) {
                        pharse = pharseList.get(0);
                        setPharseView();
                        setTitleAndSubject();
                        PreferenceUtil.setPharseList(pharseList);
                    }
                } else {
                    // The server's message from getM is shown as a toast when the result reports
                    // failure.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + "");

            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            // onFinish runs after either success or failure, so the loading dialog opened in
            // onStart is always closed.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Shows a phase row only when the response has a phase with that exact name; rows with no
     * match keep the visibility they have in the layout.
     */
    private void setPharseView() {
        for (Pharse item : pharseList) {
            if (item.getName().equals(getString(R.string.high_school))) {
                llHigh.setVisibility(View.VISIBLE);
            }
            if (item.getName().equals(getString(R.string.middle_school))) {
                llMiddle.setVisibility(View.VISIBLE);
            }
            if (item.getName().equals(getString(R.string.primary_school))) {
                llPrimary.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume but removed only on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
