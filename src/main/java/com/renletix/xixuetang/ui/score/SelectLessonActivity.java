/*
 * Lets the user pick a grade, a class and a lesson before opening group scoring. Setup fetches the
 * grade list, then the lesson list, and then selects the user's stored grade in the grade spinner.
 * That selection runs the grade listener, which fetches the classes for the chosen grade. Class
 * taps and lesson picks store codes and names in fields, and the score button checks these and
 * passes them on as extras. The spinners and grid share their backing lists with their adapters,
 * so the lists are changed in place and the adapters are notified.
 */
package com.renletix.xixuetang.ui.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.renletix.xixuetang.model.ClassInfo;
import com.renletix.xixuetang.model.GradeInfo;
import com.renletix.xixuetang.ui.adapter.GradeClassAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择班级与课节
 */
public class SelectLessonActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.gvClass)
    GridView gvClass;
    @Bind(R.id.spGrade)
    Spinner spGrade;
    @Bind(R.id.spLesson)
    Spinner spLesson;
    @Bind(R.id.tvDate)
    TextView tvDate;

    /**
     * Backing list of the class grid adapter; getData clears and refills it in place so the
     * adapter keeps seeing the same list.
     */
    List<ClassInfo> data = new ArrayList<>();
    GradeClassAdapter adapter;
    List<GradeInfo> gradeInfoList = new ArrayList<>();
    /**
     * Labels shown in spGrade, appended in the same order as gradeInfoList, so a spinner position
     * is also a gradeInfoList index.
     */
    List<String> gradeInfoListString = new ArrayList<>();

    List<ClassInfo> lessonList = new ArrayList<>();
    /**
     * Lesson labels; index 0 holds a prompt, so label i + 1 belongs to lessonList entry i.
     */
    List<String> lessonListString = new ArrayList<>();

    ArrayAdapter<String> gradeAdapter;
    ArrayAdapter<String> lessonAdapter;

    /**
     * classCode "" and lesson "0" mean nothing is chosen, and onClick checks for exactly these
     * values; gradeCode is the stored grade read in initView.
     */
    String gradeCode, classCode = "", className = "", lesson = "0", lessonName = "";
    /**
     * Stays 0 when no grade matches gradeCode, so the first grade is selected.
     */
    int selectGrade = 0; //当前用户所在年级在列表中的下标

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SelectLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_lesson;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gradeCode = PreferenceUtil.getGrade();//获取年级参数
        //获取当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 EEEE");
        Date curDate = new Date(System.currentTimeMillis());
        tvDate.setText(sdf.format(curDate));
    }

    @Override
    protected void initListener() {
        spGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The grid is about to be reloaded for another grade, so the old class choice is
                // dropped; otherwise onClick would accept a class from the previous grade.
                classCode = "";
                // Runs on every selection, including the one made in code by getLessonData.
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spLesson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 第 0 项为提示文字
                if (position == 0) {
                    lesson = "0";
                } else {
                    // Shifts past the prompt, e.g. position 3 reads lessonList index 2.
                    lesson = lessonList.get(position - 1).getCode();
                    lessonName = lessonList.get(position - 1).getName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Each adapter wraps the list instance the request callbacks later fill, so
        // notifyDataSetChanged is enough to show new items.
        gradeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, gradeInfoListString);
        gradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGrade.setAdapter(gradeAdapter);
        //填充课节
        lessonAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lessonListString);
        lessonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLesson.setAdapter(lessonAdapter);

        adapter = new GradeClassAdapter(this, data);
        gvClass.setAdapter(adapter);
        gvClass.setOnItemClickListener(this);
        // Starts the chain: grades, then lessons, then classes through the grade selection.
        getGradeData();
    }

    /**
     * 点击学生班级
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassInfo item = (ClassInfo) parent.getAdapter().getItem(position);
        // A class without group leaders is refused with a toast and the current selection is kept.
        if (!item.isGroupLeader()) {
            Toast.makeText(this, "班级未完成分组或未设置小组长，请联系该班班主任", Toast.LENGTH_SHORT).show();
        } else {
            // Only one class is selected at a time: every other item, matched by id, is cleared
            // before this one is marked.
            for (ClassInfo targetItem : data) {
                if (targetItem.getId() != item.getId()) {
                    targetItem.setSelected(false);
                }
            }
            classCode = item.getCode();
            className = item.getName();
            item.setSelected(true);
            // Redraws the grid so the changed selected flags show.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tvScore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvScore:
                //校验班级、课节后进入小组打分
                if (classCode.equals("")) {
                    Toast.makeText(this, "请选择班级", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (lesson.equals("0")) {
                    Toast.makeText(this, "请选择课节", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The chosen class and lesson codes and names travel as string extras.
                Intent intent = new Intent(this, GroupScoreActivity.class);
                intent.putExtra("classCode", classCode);
                intent.putExtra("className", className);
                intent.putExtra("lesson", lesson);
                intent.putExtra("lessonName", lessonName);
                startActivity(intent);
                break;

        }
    }

    /**
     * 获取年级列表
     */
    private void getGradeData() {
        RequestParams params = new RequestParams();
        httpClient.postXXJZ("/ClassScore/GetGrade", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("年级列表", rawJsonResponse);
                // The typed response given to the handler is not used; the raw JSON is parsed
                // again as a list of GradeInfo.
                BaseResult<List<GradeInfo>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<GradeInfo>>>() {
                });
                if (result.isSucced()) {
                    gradeInfoList.clear();
                    gradeInfoList.addAll(result.getD());
                    // Records the index whose value equals the stored grade; if several match, the
                    // last one wins.
                    for (int i = 0; i < gradeInfoList.size(); i++) {
                        if (gradeInfoList.get(i).getValue().equals(gradeCode)) {
                            selectGrade = i;
                        }
                        gradeInfoListString.add(gradeInfoList.get(i).getText());
                    }
                    gradeAdapter.notifyDataSetChanged();
                    // Selected before the spinner's first layout, which would pick the first grade
                    // and ask for its classes too; a late reply to that would replace these.
                    spGrade.setSelection(selectGrade);
                    // Lessons are fetched only after grades succeed, so both lists are filled
                    // before the grade selection below runs.
                    getLessonData();
                } else {
                    CommonUtils.showToast(result.getM());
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
     * 获取课节列表
     */
    private void getLessonData() {
        RequestParams params = new RequestParams();
        httpClient.postXXJZ("/ClassScore/GetWeekSet", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("课节列表", rawJsonResponse);
                BaseResult<List<ClassInfo>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<ClassInfo>>>() {
                });
                if (result.isSucced()) {
                    lessonList.clear();
                    lessonList.addAll(result.getD());
                    // The prompt goes first to line up with the position - 1 offset in the lesson
                    // listener.
                    lessonListString.add("请选择课节");
                    for (ClassInfo classInfo :
                            lessonList) {
                        // Each label is the lesson name with the character 第 in front.
                        lessonListString.add("第" + classInfo.getName());
                    }
                    lessonAdapter.notifyDataSetChanged();
                    // Setting the selection last means gradeInfoList is already filled when the
                    // grade listener calls getData and indexes it.
                    spGrade.setSelection(selectGrade);
                } else {
                    CommonUtils.showToast(result.getM());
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
     * 获取所选年级的班级列表
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // The spinner position indexes gradeInfoList directly because labels and entries are
        // appended in the same order.
        params.put("gradeCode", gradeInfoList.get(spGrade.getSelectedItemPosition()).getValue());
        httpClient.postXXJZ("/ClassScore/GetClass", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级列表", rawJsonResponse);
                BaseResult<List<ClassInfo>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<ClassInfo>>>() {
                });
                if (result.isSucced()) {
                    // The old items and their selected flags are replaced; the grade listener has
                    // already cleared classCode.
                    data.clear();
                    data.addAll(result.getD());
                    adapter.notifyDataSetChanged();
                    if (data.size() == 0) {
                    }
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + "");
            }

            // Unlike the grade and lesson requests, this one shows no loading dialog.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on each resume; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
