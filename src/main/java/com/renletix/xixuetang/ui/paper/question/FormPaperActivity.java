/*
 * Builds a paper from the question cart returned by /KnowledgeNode/QuestionCart: it loads the
 * folder list, then the cart's four question groups (Xz, Tk, Pd, Qt), shows each group in its own
 * ListView, and lets the user set scores, reorder, remove, clear and save. Startup runs getFolder,
 * whose success calls getData, which fills the four lists and then runs setNumber and setData, so
 * the folder spinner is always bound before questions appear. Saving runs setParams, which
 * rebuilds six parallel lists from the score fields and the four question lists, and then save
 * posts them. Name, description and folder are kept in PreferenceUtil while the user leaves to
 * pick questions, restored on entry and wiped after a successful save or clear. The type codes 1
 * Xz, 2 Tk, 3 Qt and 4 Pd are shared by the adapters, the height helpers and the up/down and
 * remove callbacks.
 */
package com.renletix.xixuetang.ui.paper.question;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.renletix.xixuetang.model.FormPaper;
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.model.PaperInfo;
import com.renletix.xixuetang.model.TestQuestion;
import com.renletix.xixuetang.ui.adapter.FolderAdapter;
import com.renletix.xixuetang.ui.adapter.FormPaperItemAdapter;
import com.renletix.xixuetang.ui.paper.add.PaperEditActivity;
import com.renletix.xixuetang.uitls.CashierInputFilter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FormPaperActivity extends BaseActivity {

    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etDescription)
    EditText etDesc;
    @Bind(R.id.spFolder)
    Spinner spFolder;
    @Bind(R.id.listViewXz)
    ListView listViewXz;
    @Bind(R.id.listViewTk)
    ListView listViewTk;
    @Bind(R.id.listViewPd)
    ListView listViewPd;
    @Bind(R.id.listViewQt)
    ListView listViewQt;
    @Bind(R.id.tvXzShow)
    TextView tvXzShow;
    @Bind(R.id.tvTkShow)
    TextView tvTkShow;
    @Bind(R.id.tvPdShow)
    TextView tvPdShow;
    @Bind(R.id.tvQtShow)
    TextView tvQtShow;
    @Bind(R.id.tvXzCount)
    TextView tvXzCount;
    @Bind(R.id.tvTkCount)
    TextView tvTkCount;
    @Bind(R.id.tvPdCount)
    TextView tvPdCount;
    @Bind(R.id.tvQtCount)
    TextView tvQtCount;
    @Bind(R.id.llXz)
    LinearLayout llXz;
    @Bind(R.id.llTk)
    LinearLayout llTk;
    @Bind(R.id.llPd)
    LinearLayout llPd;
    @Bind(R.id.llQt)
    LinearLayout llQt;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.etXzScore)
    EditText etXzScore;
    @Bind(R.id.etTkScore)
    EditText etTkScore;
    @Bind(R.id.etPdScore)
    EditText etPdScore;
    @Bind(R.id.etQtScore)
    EditText etQtScore;


    /**
     * Replaced wholesale in getFolder; the spinner's selected position indexes into it in save and
     * for tvQuestion, so it must stay the same list folderAdapter was built from.
     */
    List<PaperEdit.TextValue> folderList = new ArrayList<>();
    private FolderAdapter folderAdapter;
    private FormPaperItemAdapter xzAdapter;
    private FormPaperItemAdapter tkAdapter;
    private FormPaperItemAdapter pdAdapter;
    private FormPaperItemAdapter qtAdapter;
    private FormPaper formPaper;
    /**
     * Each group list is replaced by reference in getData, questionUpDown and questionRemove;
     * setNumber numbers across all four in the order Xz, Tk, Pd, Qt.
     */
    private List<TestQuestion> xzList = new ArrayList<>();
    private List<TestQuestion> tkList = new ArrayList<>();
    private List<TestQuestion> pdList = new ArrayList<>();
    private List<TestQuestion> qtList = new ArrayList<>();
    /**
     * Stored content heights: the sum of measured row heights without dividers, kept so
     * setListViewHeightBasedOnChildrenXz can add a delta without re-measuring.
     */
    private int xzHeight = 0;
    private int tkHeight = 0;
    private int pdHeight = 0;
    private int qtHeight = 0;

    /**
     * Six parallel lists with one entry per question at the same index, in the order Xz, Tk, Pd,
     * Qt; setParams clears and refills them on every save attempt.
     */
    private List<Integer> qIds = new ArrayList<>();
    private List<Double> qScores = new ArrayList<>();
    private List<Integer> qItemCounts = new ArrayList<>();
    private List<Integer> qCate = new ArrayList<>();
    private List<String> qAnswers = new ArrayList<>();
    private List<Integer> qSubject = new ArrayList<>();

    /**
     * Layout that the base class inflates and binds before initView runs.
     */
    protected int provideLayoutResId() {
        return R.layout.activity_form_paper;
    }

    /**
     * Restores the draft name and description saved when the user left through tvQuestion; the
     * folder is restored later in getFolder, because the spinner has no items yet at this point.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        if(PreferenceUtil.getPaperName() != null && !PreferenceUtil.getPaperName().isEmpty()){
            etName.setText(PreferenceUtil.getPaperName());
        }

        if(PreferenceUtil.getPaperDescription() != null && !PreferenceUtil.getPaperDescription().isEmpty()){
            etDesc.setText(PreferenceUtil.getPaperDescription());
        }
        // One filter array is shared by all four batch-score fields.
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new CashierInputFilter();
        etXzScore.setFilters(inputFilters);
        etTkScore.setFilters(inputFilters);
        etPdScore.setFilters(inputFilters);
        etQtScore.setFilters(inputFilters);
    }


    /**
     * Only the positive button clears the cart, and it does so through the server first; the
     * negative button just closes the dialog.
     */
    @Override
    public void onActionClicked() {
        super.onActionClicked();
        new AlertDialog.Builder(this).setMessage("确认清空试题篮吗？").setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                clealQuestion();
            }
        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }
        ).show();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the load chain; getData is reached only through getFolder's success.
        getFolder();
    }

    /**
     * Single click handler for the section toggles, the four batch-score buttons, save and
     * tvQuestion.
     */
    @OnClick({R.id.tvSave, R.id.tvXzShow, R.id.tvTkShow, R.id.tvPdShow, R.id.tvQtShow, R.id.tvQuestion, R.id.tvXzScore, R.id.tvTkScore, R.id.tvPdScore, R.id.tvQtScore})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // The toggle label follows the list's visibility: 展开 while the list is hidden, 收缩
            // while it is shown.
            case R.id.tvXzShow:
                if (listViewXz.getVisibility() == View.VISIBLE) {
                    listViewXz.setVisibility(View.GONE);
                    tvXzShow.setText(" 展开︾ ");
                } else {
                    listViewXz.setVisibility(View.VISIBLE);
                    tvXzShow.setText(" 收缩︿ ");
                }
                break;
            case R.id.tvTkShow:
                if (listViewTk.getVisibility() == View.VISIBLE) {
                    listViewTk.setVisibility(View.GONE);
                    tvTkShow.setText(" 展开︾ ");
                } else {
                    listViewTk.setVisibility(View.VISIBLE);
                    tvTkShow.setText(" 收缩︿ ");
                }
                break;
            case R.id.tvPdShow:
                if (listViewPd.getVisibility() == View.VISIBLE) {
                    listViewPd.setVisibility(View.GONE);
                    tvPdShow.setText(" 展开︾ ");
                } else {
                    listViewPd.setVisibility(View.VISIBLE);
                    tvPdShow.setText(" 收缩︿ ");
                }
                break;
            case R.id.tvQtShow:
                if (listViewQt.getVisibility() == View.VISIBLE) {
                    listViewQt.setVisibility(View.GONE);
                    tvQtShow.setText(" 展开︾ ");
                } else {
                    listViewQt.setVisibility(View.VISIBLE);
                    tvQtShow.setText(" 收缩︿ ");
                }
                break;
            // Empty input only shows a toast and leaves the scores as they are. Otherwise every
            // question in the group gets the parsed score, e.g. "5." gives 5.0, the adapter is
            // rebuilt with type code 1 so the rows show the new value, and the field is emptied.
            case R.id.tvXzScore:
                if(etXzScore.getText().toString().equals("")){
                    CommonUtils.showToast("请输入分数");
                    return;
                }
                double xzScroe = getScore(etXzScore.getText().toString());
                for (TestQuestion tq : xzList) {
                    tq.setScore(xzScroe);
                }
                xzAdapter = new FormPaperItemAdapter(FormPaperActivity.this, xzList,1);
                listViewXz.setAdapter(xzAdapter);
                etXzScore.setText("");
                break;
            // Same batch-score flow for the Tk group, adapter type code 2.
            case R.id.tvTkScore:
                if(etTkScore.getText().toString().equals("")){
                    CommonUtils.showToast("请输入分数");
                    return;
                }
                double tkScroe = getScore(etTkScore.getText().toString());
                for (TestQuestion tq : tkList) {
                    tq.setScore(tkScroe);
                }
                tkAdapter = new FormPaperItemAdapter(FormPaperActivity.this, tkList,2);
                listViewTk.setAdapter(tkAdapter);
                etTkScore.setText("");
                break;
            // Same batch-score flow for the Pd group; note its adapter type code is 4.
            case R.id.tvPdScore:
                if(etPdScore.getText().toString().equals("")){
                    CommonUtils.showToast("请输入分数");
                    return;
                }
                double pdScroe = getScore(etPdScore.getText().toString());
                for (TestQuestion tq : pdList) {
                    tq.setScore(pdScroe);
                }
                pdAdapter = new FormPaperItemAdapter(FormPaperActivity.this, pdList,4);
                listViewPd.setAdapter(pdAdapter);
                etPdScore.setText("");
                break;
            // Same batch-score flow for the Qt group; its adapter type code is 3.
            case R.id.tvQtScore:
                if(etQtScore.getText().toString().equals("")){
                    CommonUtils.showToast("请输入分数");
                    return;
                }
                double qtScroe = getScore(etQtScore.getText().toString());
                for (TestQuestion tq : qtList) {
                    tq.setScore(qtScroe);
                }
                qtAdapter = new FormPaperItemAdapter(FormPaperActivity.this, qtList,3);
                listViewQt.setAdapter(qtAdapter);
                etQtScore.setText("");
                break;
            case R.id.tvSave:
                // setParams already showed a toast for the first row with no score, so save is
                // skipped without further notice.
                if (!setParams()) {
                    return;
                }
                save();
                break;
            case R.id.tvQuestion:
                // Keeps the draft name, description and selected folder value in preferences
                // before finishing, so initView and getFolder can restore them when the screen is
                // opened again.
                if(etName.getText().toString() != ""){
                    PreferenceUtil.setPaperName(etName.getText().toString());
                }
                if(etDesc.getText().toString() != ""){
                    PreferenceUtil.setPaperDescription(etDesc.getText().toString());
                }
                if(spFolder.getSelectedItemPosition() >= 0 && folderList.get(spFolder.getSelectedItemPosition()).getValue() != ""){
                    PreferenceUtil.setPaperFolder(folderList.get(spFolder.getSelectedItemPosition()).getValue());
                }
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Empties the stored draft; called after the cart is cleared and after a paper is saved.
     */
    private void clealPaperInfo(){
        PreferenceUtil.setPaperName("");
        PreferenceUtil.setPaperDescription("");
        PreferenceUtil.setPaperFolder("");
    }

    /**
     * Asks the server to empty the cart and changes local state only on success: lists emptied,
     * all sections hidden, empty view shown, form fields cleared and the spinner reset to its
     * first folder. A network failure is only logged.
     */
    private void clealQuestion(){
        httpClient.postXXJZ("/KnowledgeNode/ClearCount", null, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("清空试题篮",rawJsonResponse);
                // The response body is parsed again from the raw JSON instead of using the
                // response argument.
                BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (result.isSucced()) {
                    xzList.clear();
                    tkList.clear();
                    pdList.clear();
                    qtList.clear();
                    llXz.setVisibility(View.GONE);
                    llTk.setVisibility(View.GONE);
                    llPd.setVisibility(View.GONE);
                    llQt.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    clealPaperInfo();
                    etName.setText("");
                    etDesc.setText("");
                    spFolder.setSelection(0);
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Posts the parallel lists built by setParams; an empty qIds, meaning no questions in any
     * group, stops with a toast before any request.
     */
    private void save() {
        if (qIds.size() == 0) {
            CommonUtils.showToast("请添加题目");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Name", etName.getText().toString());
        params.put("FolderId", spFolder.getSelectedItemPosition() < 0 ? "" : folderList.get(spFolder.getSelectedItemPosition()).getValue());
        params.put("Description", etDesc.getText().toString());
        params.put("Score", qScores);
        params.put("QId", qIds);
        params.put("Type", qCate);
        params.put("ItemCount", qItemCounts);
        params.put("Answer", qAnswers);
        params.put("Subject", qSubject);
        httpClient.postXXJZ("/KnowledgeNode/SaveJyw", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("组卷", rawJsonResponse);
                BaseResult<PaperInfo> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperInfo>>() {
                });
                // A success with a null payload leaves the screen open and the draft intact; only
                // a payload with an id clears the draft and opens PaperEditActivity for the new
                // paper.
                if (result.isSucced()) {
                    if (result.getD() != null) {
                        clealPaperInfo();
                        Intent intent = new Intent(FormPaperActivity.this, PaperEditActivity.class);
                        intent.putExtra("paperId", result.getD().getId());
                        startActivity(intent);
                        finish();
                    }

                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }


    /**
     * Clears all six lists first so a retried save does not append to an earlier attempt. Scores
     * are read group by group in the same order the ids are added below, so qScores[i] belongs to
     * qIds[i]. The first group with an empty score field stops the method and returns false.
     */
    private boolean setParams() {
        String msg;

        qIds.clear();
        qScores.clear();
        qCate.clear();
        qAnswers.clear();
        qItemCounts.clear();
        qSubject.clear();
        msg = setParams(listViewXz, "选择题");
        if (msg != "") {
            CommonUtils.showToast(msg);
            return false;
        }
        msg = setParams(listViewTk, "填空题");
        if (msg != "") {
            CommonUtils.showToast(msg);
            return false;
        }
        msg = setParams(listViewPd, "判断题");
        if (msg != "") {
            CommonUtils.showToast(msg);
            return false;
        }
        msg = setParams(listViewQt, "其他题");
        if (msg != "") {
            CommonUtils.showToast(msg);
            return false;
        }
        // A missing answer is sent as an empty string, and every Subject entry is 0.
        for (TestQuestion tq : xzList) {
            qIds.add(tq.getId());
            qCate.add(tq.getQuestionType());
            qAnswers.add(tq.getRight() != null ? tq.getRight() : "");
            qItemCounts.add(tq.getItemCount());
            qSubject.add(0);
        }
        for (TestQuestion tq : tkList) {
            qIds.add(tq.getId());
            qCate.add(tq.getQuestionType());
            qAnswers.add(tq.getRight() != null ? tq.getRight() : "");
            qItemCounts.add(tq.getItemCount());
            qSubject.add(0);
        }
        for (TestQuestion tq : pdList) {
            qIds.add(tq.getId());
            qCate.add(tq.getQuestionType());
            qAnswers.add(tq.getRight() != null ? tq.getRight() : "");
            qItemCounts.add(tq.getItemCount());
            qSubject.add(0);
        }
        for (TestQuestion tq : qtList) {
            qIds.add(tq.getId());
            qCate.add(tq.getQuestionType());
            qAnswers.add(tq.getRight() != null ? tq.getRight() : "");
            qItemCounts.add(tq.getItemCount());
            qSubject.add(0);
        }
        return true;
    }

    /**
     * Reads each row's score by building the row through adapter.getView, passing the list's child
     * at the same index as the convert view. The first empty score returns a message with the type
     * name and the row's number label minus its last character; a non-empty score is parsed and
     * appended to qScores. An empty return string means every row had a score.
     */
    private String setParams(ListView listView, String typeName) {

        ListAdapter listAdapter = listView.getAdapter();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, listView.getChildAt(i), listView);
            EditText etScore = (EditText) listItem.findViewById(R.id.etScore);
            TextView tvNumber = (TextView) listItem.findViewById(R.id.tvNumber);
            if (etScore.getText().toString().equals("")) {
                return typeName + "第" + tvNumber.getText().toString().substring(0,tvNumber.getText().toString().length() - 1) + "题分数设置不正确";
            } else {
                qScores.add(getScore(etScore.getText().toString()));
            }
        }
        return "";
    }

    /**
     * A trailing dot is dropped before parsing, e.g. "12." becomes "12" and parses to 12.0, while
     * "7.5" parses as is. The callers here check for an empty string before calling; text that is
     * not a number makes parseDouble throw.
     */
    public double getScore(String intput) {
        String output = intput;
        if (intput.length() > 0 && intput.charAt(intput.length() - 1) == '.')
            output= intput.replace(".", "");
        return Double.parseDouble(output);
    }


    /**
     * Loads folders, binds the spinner and selects the stored draft folder by matching its value,
     * first match wins; no match keeps the adapter's default position. The cart is requested only
     * after this succeeds with a payload, so a failure here leaves the question lists empty.
     */
    private void getFolder() {
        httpClient.postXXJZ("/paperadd/GetFolder", null, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("获取文件夹信息", rawJsonResponse);
                BaseResult<List<PaperEdit.TextValue>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<PaperEdit.TextValue>>>() {
                });
                if (result.isSucced()) {
                    if (result.getD() != null) {
                        folderList = result.getD();
                        folderAdapter = new FolderAdapter(FormPaperActivity.this, folderList, R.layout.folder_item2);
                        spFolder.setAdapter(folderAdapter);

                        if(PreferenceUtil.getPaperFolder() != null && !PreferenceUtil.getPaperFolder().isEmpty()){
                            for (int i = 0; i < folderList.size(); i++) {
                                if (folderList.get(i).getValue().equals(PreferenceUtil.getPaperFolder())) {
                                    spFolder.setSelection(i);
                                    break;
                                }
                            }
                        }

                        getData();
                    }
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Takes the four group lists straight from the returned FormPaper, then numbers them before
     * setData renders, so the adapters see final numbers on first display.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        httpClient.postXXJZ("/KnowledgeNode/QuestionCart", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("组卷", rawJsonResponse);
                BaseResult<FormPaper> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<FormPaper>>() {
                });
                if (result.isSucced()) {
                    if (result.getD() != null) {
                        formPaper = result.getD();

                        xzList = formPaper.getXzList();
                        tkList = formPaper.getTkList();
                        pdList = formPaper.getPdList();
                        qtList = formPaper.getQtList();
                        setNumber();
                        setData();
                    }
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Hides each empty section and shows the empty view only when all four are empty; sections
     * that have questions keep the layout's own visibility. Every list then gets a fresh adapter
     * and is sized to its rows, and the measured content height is stored for later deltas.
     */
    private void setData() {
        if (xzList.size() == 0)
            llXz.setVisibility(View.GONE);
        if (tkList.size() == 0)
            llTk.setVisibility(View.GONE);
        if (pdList.size() == 0)
            llPd.setVisibility(View.GONE);
        if (qtList.size() == 0)
            llQt.setVisibility(View.GONE);
        if (xzList.size() == 0 && tkList.size() == 0 && pdList.size() == 0 && qtList.size() == 0)
            llEmpty.setVisibility(View.VISIBLE);
        tvXzCount.setText("选择题（共" + xzList.size() + "小题）");
        tvTkCount.setText("填空题（共" + tkList.size() + "小题）");
        tvPdCount.setText("判断题（共" + pdList.size() + "小题）");
        tvQtCount.setText("其他（共" + qtList.size() + "小题）");

        xzAdapter = new FormPaperItemAdapter(FormPaperActivity.this, xzList, 1);
        listViewXz.setAdapter(xzAdapter);
        xzHeight = setListViewHeightBasedOnChildren(listViewXz);

        tkAdapter = new FormPaperItemAdapter(FormPaperActivity.this, tkList, 2);
        listViewTk.setAdapter(tkAdapter);
        tkHeight = setListViewHeightBasedOnChildren(listViewTk);

        pdAdapter = new FormPaperItemAdapter(FormPaperActivity.this, pdList, 4);
        listViewPd.setAdapter(pdAdapter);
        pdHeight = setListViewHeightBasedOnChildren(listViewPd);

        qtAdapter = new FormPaperItemAdapter(FormPaperActivity.this, qtList, 3);
        listViewQt.setAdapter(qtAdapter);
        qtHeight = setListViewHeightBasedOnChildren(listViewQt);
    }

    /**
     * Adds a height change h to the stored content height of one group and re-applies it without
     * re-measuring the rows. Example: xzHeight 300 and h 50 give 350, plus the dividers. Index
     * codes follow the same 1 Xz, 2 Tk, 3 Qt, 4 Pd mapping as the adapters.
     */
    public void setListViewHeightBasedOnChildrenXz(int h, int index) {
        switch (index) {
            case 1://xz
                xzHeight += h;
                setListViewHeightBasedOnChildren(listViewXz, xzHeight);
                break;
            case 2://tk
                tkHeight += h;
                setListViewHeightBasedOnChildren(listViewTk, tkHeight);
                break;
            case 3://qt
                qtHeight += h;
                setListViewHeightBasedOnChildren(listViewQt, qtHeight);
                break;
            case 4://pd
                pdHeight += h;
                setListViewHeightBasedOnChildren(listViewPd, pdHeight);
                break;
        }
    }

    /**
     * Sizes the ListView to show every row at once. measure(0, 0) passes UNSPECIFIED specs so each
     * row reports its natural height. Example: 3 rows of 100 px with a 2 px divider give a height
     * of 304, while 300 is returned, dividers excluded, to be stored as the group's content
     * height.
     */
    private int setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, listView.getChildAt(i), listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        return totalHeight;
    }

    /**
     * Same formula as the measuring variant, using a content height the caller already has instead
     * of measuring.
     */
    private void setListViewHeightBasedOnChildren(ListView listView, int height) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Applied after the server confirms a swap: the group's list is replaced by tList, its adapter
     * refreshed, and all numbers recomputed so the order shows in the labels.
     */
    public void questionUpDown(List<TestQuestion> tList, int type) {
        switch (type) {
            case 1://xz
                xzList = tList;
                xzAdapter.notifyDataSetChanged();
                break;
            case 2://tk
                tkList = tList;
                tkAdapter.notifyDataSetChanged();
                break;
            case 3://qt
                qtList = tList;
                qtAdapter.notifyDataSetChanged();
                break;
            case 4://pd
                pdList = tList;
                pdAdapter.notifyDataSetChanged();
                break;
        }
        setNumber();
    }

    /**
     * Applied after the server confirms a removal: the group heading is rewritten with its ordinal
     * prefix and the list re-measured. All four adapters are refreshed because removing a question
     * shifts the numbers of every later group; sections left empty are hidden.
     */
    public void questionRemove(List<TestQuestion> tList, int type) {
        switch (type) {
            case 1://xz
                xzList = tList;
                tvXzCount.setText("一. 选择题（共" + xzList.size() + "小题）");
                xzHeight = setListViewHeightBasedOnChildren(listViewXz);
                break;
            case 2://tk
                tkList = tList;
                tvTkCount.setText("二. 填空题（共" + tkList.size() + "小题）");
                tkHeight = setListViewHeightBasedOnChildren(listViewTk);
                break;
            case 3://qt
                qtList = tList;
                tvQtCount.setText("四. 其他（共" + qtList.size() + "小题）");
                qtHeight = setListViewHeightBasedOnChildren(listViewQt);
                break;
            case 4://pd
                pdList = tList;
                tvPdCount.setText("三. 判断题（共" + pdList.size() + "小题）");
                pdHeight = setListViewHeightBasedOnChildren(listViewPd);
                break;
        }
        setNumber();
        xzAdapter.notifyDataSetChanged();
        tkAdapter.notifyDataSetChanged();
        pdAdapter.notifyDataSetChanged();
        qtAdapter.notifyDataSetChanged();
        if (xzList.size() == 0)
            llXz.setVisibility(View.GONE);
        if (tkList.size() == 0)
            llTk.setVisibility(View.GONE);
        if (pdList.size() == 0)
            llPd.setVisibility(View.GONE);
        if (qtList.size() == 0)
            llQt.setVisibility(View.GONE);
        if (xzList.size() == 0 && tkList.size() == 0 && pdList.size() == 0 && qtList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Numbers run on across groups in the order Xz, Tk, Pd, Qt. Example: 2 Xz and 3 Tk questions
     * give Xz 1-2, Tk 3-5, and the first Pd question gets 6.
     */
    private void setNumber() {
        for (int i = 0; i < xzList.size(); i++) {
            xzList.get(i).setNumber(i + 1);
        }
        for (int i = 0; i < tkList.size(); i++) {
            tkList.get(i).setNumber(xzList.size() + i + 1);
        }
        for (int i = 0; i < pdList.size(); i++) {
            pdList.get(i).setNumber(xzList.size() + tkList.size() + i + 1);
        }
        for (int i = 0; i < qtList.size(); i++) {
            qtList.get(i).setNumber(xzList.size() + tkList.size() + pdList.size() + i + 1);
        }
    }


    /**
     * Posts the two question ids to swap; the caller's reordered tList takes effect locally only
     * when the server reports success.
     */
    public void setOrder(final int qid1, final int qid2, final List<TestQuestion> tList, final int type) {
        RequestParams params = new RequestParams();
        params.put("qid1", qid1);
        params.put("qid2", qid2);
        httpClient.postXXJZ("/KnowledgeNode/SetOrder", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("交换", rawJsonResponse);
                BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (result.isSucced()) {
                    questionUpDown(tList, type);
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Posts the id to remove; tList, already without the question, is applied through
     * questionRemove only on server success.
     */
    public void remove(final int qid, final List<TestQuestion> tList, final int type) {
        RequestParams params = new RequestParams();
        params.put("qid", qid);
        httpClient.postXXJZ("/KnowledgeNode/RemoveCount", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("移除", rawJsonResponse);
                BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (result.isSucced()) {
                    questionRemove(tList, type);
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Registered with ProjectApp on every resume and removed in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
