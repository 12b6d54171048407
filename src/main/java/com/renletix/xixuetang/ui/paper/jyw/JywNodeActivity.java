/*
 * Shows a two-tab browser for one subject: an edition-filter page and a point-filter page, each a
 * fragment that receives the current Subject as its argument. initView reads the Subject that
 * actionStart put in the intent. initData then builds the fixed filter options and the pager, in
 * that order. Tapping the centre title opens a subject picker that is filled from the server. The
 * right button opens a condition picker built on the fixed options, and both pickers report back
 * through the onSave callbacks, which push the new subject or search condition into the two
 * fragments.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.model.JywSearchCondition;
import com.renletix.xixuetang.model.JywSubjectSelectDialogData;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.adapter.FmPagerAdapter;
import com.renletix.xixuetang.ui.dialog.JywConditionSelectDialog;
import com.renletix.xixuetang.ui.dialog.JywSubjectSelectDialog;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class JywNodeActivity extends BaseActivity implements JywSubjectSelectDialog.IOnSaveListener, JywConditionSelectDialog.IOnSaveListener {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.imgArrow)
    ImageView imgArrow;
    @Bind(R.id.llCenter)
    LinearLayout llCenter;

    /**
     * The fragments created in loadView; both onSave callbacks forward to these two instances.
     */
    NodeFragment nodeFragment;
    PointFragment pointFragment;
    private FmPagerAdapter pagerAdapter;
    private String[] titles;
    /**
     * Pages in pager order, node first and point second, matching the order of titles;
     * FmPagerAdapter reads this same list, so changeSubject can swap its contents in place.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Subject subject;
    /**
     * Refilled from the server response each time the subject dialog is built, and the dialog is
     * given this same list object.
     */
    private List<Subject> subjectList = new ArrayList<>();
    JywSubjectSelectDialog jywSubjectSelectDialog;
    JywConditionSelectDialog jywConditionSelectDialog;
    /**
     * Built once in initBaseData and passed to the condition dialog; it holds both the option
     * lists and the selected code for each group.
     */
    JywSubjectSelectDialogData jywSubjectSelectDialogData;

    /**
     * The subject goes under the "bundle" key that initView reads back, so it must travel as a
     * Serializable extra.
     */
    public static void actionStart(Context context, Subject subject) {
        Intent intent = new Intent(context, JywNodeActivity.class);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_jyw_node;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without this extra, subject stays null and the next line throws.
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        tvTitle.setText(subject.getName());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initBaseData();
        loadView();
    }

    /**
     * Every selected code starts as "0", the code of the first entry in each list, so the
     * condition dialog opens with the leading choice picked in all four groups. Codes are strings
     * and not sequential (the type list jumps from "3" to "9", and the class list runs 1, 8, 4, 2,
     * 16), so match entries by code, never by list index.
     */
    private void initBaseData(){
        jywSubjectSelectDialogData = new JywSubjectSelectDialogData();
        jywSubjectSelectDialogData.setClassCode("0");
        jywSubjectSelectDialogData.setDiffCode("0");
        jywSubjectSelectDialogData.setSourceCode("0");
        jywSubjectSelectDialogData.setTypeCode("0");

        List<BaseData> typeList = new ArrayList<>();
        typeList.add(new BaseData("0", "全部"));
        typeList.add(new BaseData("1", "选择题"));
        typeList.add(new BaseData("2", "填空题"));
        typeList.add(new BaseData("3", "多选题"));
        typeList.add(new BaseData("9", "解答题"));
        jywSubjectSelectDialogData.setTypeList(typeList);
        List<BaseData> diffList = new ArrayList<>();
        diffList.add(new BaseData("0", "全部"));
        diffList.add(new BaseData("1", "基础题"));
        diffList.add(new BaseData("2", "中档题"));
        diffList.add(new BaseData("3", "难题"));
        jywSubjectSelectDialogData.setDiffList(diffList);
        List<BaseData> classList = new ArrayList<>();
        classList.add(new BaseData("0", "全部"));
        classList.add(new BaseData("1", "中考题"));
        classList.add(new BaseData("8", "常考题"));
        classList.add(new BaseData("4", "易错题"));
        classList.add(new BaseData("2", "好题"));
        classList.add(new BaseData("16", "压轴题"));
        jywSubjectSelectDialogData.setClassList(classList);
        List<BaseData> sourceList = new ArrayList<>();
        sourceList.add(new BaseData("0", "全部"));
        sourceList.add(new BaseData("1", "中考真题"));
        sourceList.add(new BaseData("3", "自主招生"));
        sourceList.add(new BaseData("4", "中考模拟"));
        sourceList.add(new BaseData("5", "中考复习"));
        sourceList.add(new BaseData("6", "期末试题"));
        sourceList.add(new BaseData("7", "期中试题"));
        sourceList.add(new BaseData("8", "月考试题"));
        sourceList.add(new BaseData("9", "单元测验"));
        sourceList.add(new BaseData("10", "同步练习"));
        sourceList.add(new BaseData("11", "竞赛试题"));
        sourceList.add(new BaseData("12", "假期作业"));
        jywSubjectSelectDialogData.setSourceList(sourceList);
    }

    /**
     * Must run after initView has set subject, because both fragments share one Bundle holding it.
     */
    private void loadView() {
        titles = new String[]{getString(R.string.edition_filter), getString(R.string.point_filter)};
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", subject);
        nodeFragment = new NodeFragment();
        nodeFragment.setArguments(bundle);
        pointFragment = new PointFragment();
        pointFragment.setArguments(bundle);

        fragments.add(nodeFragment);
        fragments.add(pointFragment);

        // i is declared outside the loops so both loops can reuse it.
        int i;
        for (i = 0; i < titles.length; i++) {
            // Adds one empty tab per title; the loop at the end puts text on these tabs.
            tabLayout.addTab(tabLayout.newTab());
        }

        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Runs after the pager is attached, so the text lands on the tabs that exist then;
        // getTabAt(i) needs at least titles.length tabs, and the two fragments match the two
        // titles.
        for (i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }


    }

    @OnClick({R.id.llCenter, R.id.llLeft, R.id.llRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCenter:
                // The first tap fetches subjects and builds the dialog; later taps reuse it, so
                // the list is loaded once per activity unless a request fails.
                if (jywSubjectSelectDialog == null) {
                    showChooseSubjectDialog();
                } else {
                    jywSubjectSelectDialog.show();
                }
                break;
            case R.id.llLeft:
                onLeftClicked();
                break;
            case R.id.llRight:
                onActionClicked();
                break;
            default:
                break;
        }
    }

    private void showChooseSubjectDialog() {
        // Posts with no parameters. onStart shows the loading dialog and onFinish dismisses it, so
        // the indicator closes on both success and failure.
        httpClient.postXXJZ("/Jyw/Subject", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw JSON is parsed again because the handler is typed to String, while the
                // payload is a list of Subject.
                BaseResult<List<Subject>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<Subject>>>() {
                });
                Log.e("学科", rawJsonResponse);
                if (baseResult.isSucced()) {
                    subjectList.clear();
                    subjectList.addAll(baseResult.getD());
                    // Receives the current subject and this activity as listener, so a choice
                    // comes back through onSave(Subject).
                    jywSubjectSelectDialog = new JywSubjectSelectDialog(JywNodeActivity.this, R.layout.dialog_jyw_subject_select, true, subjectList, subject, JywNodeActivity.this);
                    jywSubjectSelectDialog.show();
                } else {
                    // On a server-side failure the dialog stays null, so the next tap retries the
                    // request.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A network failure is only logged; the dialog field stays null, so the next tap
                // tries again.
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
        // Registers with ProjectApp on every resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Swaps both pages for new fragments built for the given subject, then has the adapter redraw.
     * The new fragments are local, so the nodeFragment and pointFragment fields still hold the
     * instances from loadView.
     */
    public void changeSubject(Subject subject) {
        this.subject = subject;
        tvTitle.setText(subject.getName());

        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", subject);
        NodeFragment nodeFragment = new NodeFragment();
        nodeFragment.setArguments(bundle);
        PointFragment pointFragment = new PointFragment();
        pointFragment.setArguments(bundle);

        fragments.add(nodeFragment);
        fragments.add(pointFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    public void onActionClicked() {
        // Created lazily once; because it keeps the same data object, selections survive between
        // openings.
        if (jywConditionSelectDialog == null) {
            jywConditionSelectDialog = new JywConditionSelectDialog(this, R.layout.dialog_jyw_condition_select, true, jywSubjectSelectDialogData, this);
        }
        jywConditionSelectDialog.show();
    }

    /**
     * Refreshes the existing fragments in place. The subject field is not updated here, so the
     * subject dialog keeps the value from launch or from changeSubject.
     */
    public void onSave(Subject subject) {
        tvTitle.setText(subject.getName());
        nodeFragment.refresh(subject);
        pointFragment.refresh(subject);
    }

    /**
     * The same condition object goes to both pages.
     */
    public void onSave(JywSearchCondition jywSearchCondition){
        nodeFragment.setCondition(jywSearchCondition);
        pointFragment.setCondition(jywSearchCondition);
    }
}
