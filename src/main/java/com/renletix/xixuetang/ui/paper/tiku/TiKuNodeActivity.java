/*
 * Hosts the question-bank browser for one phase and subject, with two tabs over a knowledge-point
 * fragment and a chapter fragment. Both fragments receive the same pharse and subject. Two dialogs
 * feed changes back through the onSave callbacks: the subject dialog swaps the phase and subject,
 * and the condition dialog applies search filters. getData fetches the question-type options for
 * the condition dialog, and it runs again whenever the subject changes. Filter defaults and option
 * lists live in one TiKuConditionDialogData object that is shared with the condition dialog.
 */
package com.renletix.xixuetang.ui.paper.tiku;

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
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.model.tiku.Pharse;
import com.renletix.xixuetang.model.tiku.TiKuConditionDialogData;
import com.renletix.xixuetang.model.tiku.TiKuSearchCondition;
import com.renletix.xixuetang.ui.adapter.FmPagerAdapter;
import com.renletix.xixuetang.ui.dialog.tiku.TiKuConditionSelectDialog;
import com.renletix.xixuetang.ui.dialog.tiku.TiKuSubjectSelectDialog;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.ConstantsUtil;
import com.renletix.xixuetang.uitls.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuNodeActivity extends BaseActivity implements TiKuSubjectSelectDialog.IOnSaveListener, TiKuConditionSelectDialog.IOnSaveListener {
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
    private FmPagerAdapter pagerAdapter;
    /**
     * Current phase and subject; they are read from the intent and replaced by onSave(Pharse,
     * Subject).
     */
    private Pharse pharse;
    private Subject subject;
    private String[] titles;
    /**
     * Order matters: index i must line up with titles[i] when tab texts are assigned in loadView.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    TiKuSubjectSelectDialog tiKuSubjectSelectDialog;
    TiKuConditionSelectDialog tiKuConditionSelectDialog;
    /**
     * Despite its name, this object is what the condition dialog reads its defaults and option
     * lists from.
     */
    TiKuConditionDialogData tiKuSubjectSelectDialogData;
    TiKuChapterFragment chapterFragment;
    TiKuPointFragment pointFragment;

    /**
     * The subject travels under the literal key "bundle", which initView and both fragments read
     * back.
     */
    public static void actionStart(Context context, Pharse pharse, Subject subject) {
        Intent intent = new Intent(context, TiKuNodeActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
        intent.putExtra("bundle", subject);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_tiku_node;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pharse = (Pharse) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) intent.getSerializableExtra("bundle");
        // The subject extra must be present; a null here fails before any data loads.
        tvTitle.setText(subject.getName());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getData only starts the request, and its success handler writes into
        // tiKuSubjectSelectDialogData. That object must therefore exist by the time the response
        // is handled, which initBaseData below provides.
        getData();
        initBaseData();
        loadView();
    }

    private void initBaseData() {
        tiKuSubjectSelectDialogData = new TiKuConditionDialogData();
        // Each default "0" selects the id-0 entry that heads every option list; the question-type
        // list itself arrives later from getData.
        tiKuSubjectSelectDialogData.setQuestionType("0");
        tiKuSubjectSelectDialogData.setDiff("0");
        tiKuSubjectSelectDialogData.setPaperType("0");
        tiKuSubjectSelectDialogData.setTime("0");
        List<BaseData> diffList = new ArrayList<>();
        diffList.add(new BaseData(0, "全部"));
        diffList.add(new BaseData(1, "简单"));
        diffList.add(new BaseData(2, "一般"));
        diffList.add(new BaseData(3, "中等"));
        diffList.add(new BaseData(4, "困难"));
        diffList.add(new BaseData(5, "特难"));
        tiKuSubjectSelectDialogData.setDiffList(diffList);
        List<BaseData> paperTypeList = new ArrayList<>();
        // The ids are sent as-is and are not contiguous; list order is display order, so 37
        // appears last although it is not the largest id.
        paperTypeList.add(new BaseData(0, "全部"));
        paperTypeList.add(new BaseData(32, "模拟题"));
        paperTypeList.add(new BaseData(34, "期末考试"));
        paperTypeList.add(new BaseData(35, "期中考试"));
        paperTypeList.add(new BaseData(36, "月考试卷"));
        paperTypeList.add(new BaseData(38, "单元测试"));
        paperTypeList.add(new BaseData(39, "历年真题"));
        paperTypeList.add(new BaseData(37, "其他"));
        tiKuSubjectSelectDialogData.setPaperTypeList(paperTypeList);
        List<BaseData> timeList = new ArrayList<>();
        timeList.add(new BaseData(0, "全部"));
        timeList.add(new BaseData(1, "近1年"));
        timeList.add(new BaseData(2, "近3年"));
        timeList.add(new BaseData(3, "近5年"));
        tiKuSubjectSelectDialogData.setTimeList(timeList);
    }

    private void loadView() {
        // titles[0] labels pointFragment and titles[1] labels chapterFragment, matching the
        // insertion order below.
        titles = new String[]{getString(R.string.point_filter), getString(R.string.edition_filter)};
        Bundle bundle = new Bundle();
        // One Bundle instance is handed to both fragments as their arguments.
        bundle.putSerializable("bundle", subject);
        bundle.putSerializable(ConstantsUtil.BUNDLE_PHARSE, pharse);
        chapterFragment = new TiKuChapterFragment();
        chapterFragment.setArguments(bundle);
        pointFragment = new TiKuPointFragment();
        pointFragment.setArguments(bundle);
        fragments.add(pointFragment);
        fragments.add(chapterFragment);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Titles are applied after the adapter is attached. getTabAt returns null past the tab
        // count, so titles must never be longer than the fragment list.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @OnClick({R.id.llCenter, R.id.llLeft, R.id.llRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLeft:
                onLeftClicked();
                break;
            case R.id.llCenter:
                // The subject dialog is built once and then reused; later taps show the same
                // instance with its earlier state.
                if (tiKuSubjectSelectDialog == null) {
                    showChooseSubjectDialog();
                } else {
                    tiKuSubjectSelectDialog.show();
                }
                break;
            case R.id.llRight:
                onActionClicked();
                break;
        }
    }

    private void showChooseSubjectDialog() {
        tiKuSubjectSelectDialog = new TiKuSubjectSelectDialog(this, true,
                PreferenceUtil.getPharseList(), pharse, subject, this);
        tiKuSubjectSelectDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered on every resume but removed only on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onActionClicked() {
        // The dialog is created lazily. getData sets it back to null after new question types
        // arrive, so the next tap rebuilds it from the refreshed tiKuSubjectSelectDialogData.
        if (tiKuConditionSelectDialog == null) {
            tiKuConditionSelectDialog = new TiKuConditionSelectDialog(this, true, tiKuSubjectSelectDialogData, this);
        }
        tiKuConditionSelectDialog.show();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The request is keyed by the current phase and subject ids, so after onSave it reflects
        // the new selection.
        params.put("pharseId", pharse.getId());
        params.put("subjectId", subject.getId());
        httpClient.postXXJZ("/TiKu/QuestionType", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The handler is typed to String, so the raw JSON is parsed again into a list of
                // BaseData.
                BaseResult<List<BaseData>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<BaseData>>>() {
                });
                Log.e("学科", rawJsonResponse);
                if (baseResult.isSucced()) {
                    List<BaseData> qTypeList = new ArrayList<>();
                    // An id-0 entry is prepended so the default question type "0" has a matching
                    // option; for example, a server list of 3 types becomes 4 entries.
                    qTypeList.add(new BaseData(0, "全部"));
                    qTypeList.addAll(baseResult.getD());
                    tiKuSubjectSelectDialogData.setQuestionTypeList(qTypeList);
                    // drop the cached dialog so it is rebuilt with the new question types
                    if(tiKuConditionSelectDialog != null){
                        tiKuConditionSelectDialog = null;
                    }
                } else {
                    // On a server-side failure the earlier question-type list and the cached
                    // dialog are kept.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // Transport failures are only logged; the user sees nothing.
                Log.e("失败", "" + statusCode);
            }
        });
    }

    @Override
    public void onSave(Pharse pharse, Subject subject) {
        tvTitle.setText(subject.getName());
        this.pharse = pharse;
        this.subject = subject;
        chapterFragment.refresh(pharse, subject);
        pointFragment.refresh(pharse, subject);
        getData();
    }

    @Override
    public void onSave(TiKuSearchCondition condition) {
        chapterFragment.setCondition(condition);
        pointFragment.setCondition(condition);
    }
}
