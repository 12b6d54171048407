/*
 * Second step of a task editor: it loads the task's chosen courses, resources and exam items from
 * the server by task id, lets the user change each set in picker screens that return lists as
 * activity results, then posts everything back and opens the third step. The course and resource
 * lists are shared by reference with their TagFlowLayout adapters, so they are changed in place
 * and then followed by notifyDataChanged. Exam items and exam text live in fields and are shown
 * through an ExamContentFragment that is rebuilt on every change. Step2 turns all of this state
 * into JSON arrays for a single save request.
 */
package com.renletix.xixuetang.ui.task.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renletix.xixuetang.model.CourseInfo;
import com.renletix.xixuetang.model.ExamInfo;
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.model.ResourceInfo;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.fragment.ExamContentFragment;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TaskAdd2Activity extends BaseActivity {
    @Bind(R.id.tagCourse)
    TagFlowLayout tagCourse;
    @Bind(R.id.tagResource)
    TagFlowLayout tagResource;
    private ChooseedCourseAdapter chooseedCourseAdapter;
    private ChooseedResourceAdapter chooseedResourceAdapter;
    /**
     * These lists back the two tag adapters, which hold the same list objects, so they are cleared
     * and refilled rather than reassigned.
     */
    private List<BaseData> choosedCourse = new ArrayList<>();
    private List<BaseData> choosedResource = new ArrayList<>();
    private TaskInfo info;
    @Bind(R.id.tvDataCourse)
    TextView tvDataCourse;
    @Bind(R.id.tvDataResource)
    TextView tvDataResource;
    @Bind(R.id.tvDataExam)
    TextView tvDataExam;
    /**
     * Sent as ExamContent on save and handed to ExamAddActivity; it can become null from the
     * server or a picker result, so later uses fall back to an empty string.
     */
    private String examContent = "";
    /**
     * Step2 builds four parallel arrays from this list, so its order decides which entries line up
     * by index.
     */
    private List<ExamItem> examItemList = new ArrayList<>();
    /**
     * Only its exam content is set here; the whole object is passed as the fragment argument under
     * the key bundle.
     */
    ExamInfo examInfo = new ExamInfo();
    private final FragmentManager fm = getSupportFragmentManager();
    ExamContentFragment contentFragment;
    /**
     * Task id from the taskId extra, 0 when absent; both requests send it as id.
     */
    private int id;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_add2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chooseedCourseAdapter = new ChooseedCourseAdapter(choosedCourse);
        tagCourse.setAdapter(chooseedCourseAdapter);
        chooseedResourceAdapter = new ChooseedResourceAdapter(choosedResource);
        tagResource.setAdapter(chooseedResourceAdapter);
        // getData sends this value, so it has to be read before the load request is built.
        id = getIntent().getIntExtra("taskId", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every picker is started with request code 1, and the result code tells which one
        // answered: 1001 for courses, 1002 for resources, 1003 for exam items.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1001:
                    // The picker's list under the extra bundle replaces the old selection, and the
                    // placeholder text is shown only when the new list is empty.
                    choosedCourse.clear();
                    choosedCourse.addAll((List<BaseData>) data.getSerializableExtra("bundle"));
                    if (choosedCourse.size() > 0) {
                        tvDataCourse.setVisibility(View.GONE);
                    } else {
                        tvDataCourse.setVisibility(View.VISIBLE);
                    }
                    chooseedCourseAdapter.notifyDataChanged();
                    break;
                case 1002:
                    choosedResource.clear();
                    choosedResource.addAll((List<BaseData>) data.getSerializableExtra("bundle"));
                    if (choosedResource.size() > 0) {
                        tvDataResource.setVisibility(View.GONE);
                    } else {
                        tvDataResource.setVisibility(View.VISIBLE);
                    }
                    chooseedResourceAdapter.notifyDataChanged();
                    break;
                case 1003:
                    examItemList.clear();
                    examItemList.addAll((List<ExamItem>) data.getSerializableExtra("bundle"));
                    if (examItemList.size() > 0) {
                        tvDataExam.setVisibility(View.GONE);
                    } else {
                        tvDataExam.setVisibility(View.VISIBLE);
                    }
                    // examContent may stay null here, while examInfo always gets at least an empty
                    // string.
                    examContent = data.getStringExtra("examContent");
                    examInfo.setExamContent(examContent == null ? "" : examContent);
                    setExamContentFragment();
                    break;
            }
        }
    }

    /**
     * tvCourse and tvCourse2 open the same picker with type 1 or 2, and the resource buttons do
     * the same; the current selection goes along as choosed so the picker starts from it.
     */
    @OnClick({R.id.tvSave, R.id.tvCourse, R.id.tvCourse2, R.id.tvResource, R.id.tvResource2, R.id.tvExam})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvSave:
                Step2();
                break;
            case R.id.tvCourse:
                intent = new Intent(this, SelectCourseFolderActivity.class);
                intent.putExtra("type", 1);
                // The cast works because the field holds an ArrayList, which is Serializable.
                intent.putExtra("choosed", (Serializable) choosedCourse);

                break;
            case R.id.tvCourse2:
                intent = new Intent(this, SelectCourseFolderActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("choosed", (Serializable) choosedCourse);

                break;
            case R.id.tvResource:
                intent = new Intent(this, SelectResourceFolderActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("choosed", (Serializable) choosedResource);

                break;
            case R.id.tvResource2:
                intent = new Intent(this, SelectResourceFolderActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("choosed", (Serializable) choosedResource);

                break;
            case R.id.tvExam:
                intent = new Intent(this, ExamAddActivity.class);
                intent.putExtra("examItemList", (Serializable) examItemList);
                intent.putExtra("examContent", examContent);
                break;
        }
        // tvSave leaves intent null, so only the picker buttons start an activity.
        if (intent != null) {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Sends the whole step in one request: course and resource ids as JSON int arrays, plus four
     * arrays from examItemList that line up by index. For example, two items with types 1 and 3
     * and counts 5 and 2 give jsonType [1,3] and jsonItemCount [5,2].
     */
    public void Step2() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.add("jsonCourseId", JSON.toJSONString(getInts(choosedCourse)));
        params.put("jsonResourceId", JSON.toJSONString(getInts(choosedResource)));
        params.put("jsonType", JSON.toJSONString(getInts(1)));
        params.put("jsonItemCount", JSON.toJSONString(getInts(2)));
        params.put("jsonResult", JSON.toJSONString(getStrings(1)));
        params.put("jsonResultFile", JSON.toJSONString(getStrings(2)));
        // The single-argument URLEncoder.encode uses the platform default charset.
        params.put("ExamContent", URLEncoder.encode(examContent == null ? "" : examContent));

        httpClient.postXXY("/taskadd/Step2Save", params, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String json, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, json, result);
                Log.e("添加任务第二步骤", json);
                // The raw json is parsed again with a String payload, and that copy is used
                // instead of the result argument.
                BaseResult<String> baseResult = JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    // On success the payload holds the task id as text, which is parsed to an int
                    // for the third step. This screen then finishes, so going back does not return
                    // to it.
                    if (baseResult.getD() != null) {
                        Intent intent=new Intent(TaskAdd2Activity.this,TaskAdd3Activity.class);
                        intent.putExtra("taskId",Integer.parseInt(baseResult.getD()));
                        startActivity(intent);
                        finish();
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens here and closes in onFinish, which runs after either
                // success or failure.
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Loads the task's saved step-two data by id and fills the tags, the placeholders and the exam
     * fragment from it.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXY("/taskadd/Step2", params, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String json, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, json, result);
                Log.e("编辑任务第二步", json);
                BaseResult<TaskInfo> baseResult = JSON.parseObject(json, new TypeReference<BaseResult<TaskInfo>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        info = baseResult.getD();
                        // Each placeholder text is shown only when the matching server list is
                        // empty.
                        if (info.getCourseList().size() > 0) {
                            tvDataCourse.setVisibility(View.GONE);
                        } else {
                            tvDataCourse.setVisibility(View.VISIBLE);
                        }
                        if (info.getResourseList().size() > 0) {
                            tvDataResource.setVisibility(View.GONE);
                        } else {
                            tvDataResource.setVisibility(View.VISIBLE);
                        }
                        if (info.getExamItemList().size() > 0) {
                            tvDataExam.setVisibility(View.GONE);
                        } else {
                            tvDataExam.setVisibility(View.VISIBLE);
                        }
                        // setCourse and setResource append to the existing selection lists rather
                        // than replacing them.
                        setCourse(info.getCourseList());
                        setResource(info.getResourseList());
                        examContent = info.getExamContent();
                        // examItemList now refers to the list inside info, so later picker results
                        // clear and refill that same list.
                        examItemList = info.getExamItemList();
                        examInfo.setExamContent(info.getExamContent() == null ? "" : info.getExamContent());
                        setExamContentFragment();
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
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

    /**
     * Installs a fresh ExamContentFragment in containerContent each time, after removing the old
     * one. commitAllowingStateLoss lets this run from network callbacks and activity results even
     * after the state may have been saved.
     */
    private void setExamContentFragment() {
        if (contentFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(contentFragment);
            ft.commitAllowingStateLoss();
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", examInfo);
        contentFragment = new ExamContentFragment();
        contentFragment.setArguments(bundle);
        ft.replace(R.id.containerContent, contentFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Turns each CourseInfo into a BaseData that keeps only its id and course name, which is the
     * form the adapter shows and getInts reads.
     */
    private void setCourse(List<CourseInfo> courseInfoList) {
        for (CourseInfo info : courseInfoList) {
            BaseData data = new BaseData();
            data.setId(info.getId());
            data.setName(info.getCourseName());
            choosedCourse.add(data);
        }
        chooseedCourseAdapter.notifyDataChanged();
    }

    private void setResource(List<ResourceInfo> resourceInfoList) {
        for (ResourceInfo info : resourceInfoList) {
            BaseData data = new BaseData();
            data.setId(info.getId());
            data.setName(info.getResource_name());
            choosedResource.add(data);
        }
        chooseedResourceAdapter.notifyDataChanged();
    }

    /**
     * Copies ids in list order, so an empty selection becomes an empty array, which serializes as
     * [].
     */
    private int[] getInts(List<BaseData> datas) {
        int[] ids = new int[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            ids[i] = datas.get(i).getId();
        }
        return ids;
    }

    /**
     * Type 1 gives each exam item's type and type 2 its item count; any other value returns zeros
     * of the same length.
     */
    private int[] getInts(int type) {
        int[] ids = new int[examItemList.size()];
        switch (type) {
            case 1:
                for (int i = 0; i < examItemList.size(); i++) {
                    ids[i] = examItemList.get(i).getType();
                }
                break;
            case 2:
                for (int i = 0; i < examItemList.size(); i++) {
                    ids[i] = examItemList.get(i).getItemCount();
                }
                break;
        }
        return ids;
    }

    /**
     * Type 1 gives each item's result and type 2 its result file; any other value leaves every
     * entry null.
     */
    private String[] getStrings(int type) {
        String[] strings = new String[examItemList.size()];
        switch (type) {
            case 1:
                for (int i = 0; i < examItemList.size(); i++) {
                    strings[i] = examItemList.get(i).getResult();
                }
                break;
            case 2:
                for (int i = 0; i < examItemList.size(); i++) {
                    strings[i] = examItemList.get(i).getResultFile();
                }
                break;
        }
        return strings;
    }

    /**
     * Renders each chosen course as a tag. datas is the same list as choosedCourse, so position
     * indexes straight into the activity's selection.
     */
    class ChooseedCourseAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedCourseAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // The item layout's root must be a TextView, because it is cast here.
            TextView tv = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    /**
     * Same as the course adapter, but it reads choosedResource and uses the same item layout.
     */
    class ChooseedResourceAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedResourceAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume and removes itself only once, in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


}
