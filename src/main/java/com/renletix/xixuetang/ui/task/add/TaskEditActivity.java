/*
 * Shows one task's saved detail and lets the user reopen any of its three creation steps or
 * publish it. Each time the screen resumes, it posts the task id to the detail endpoint and stores
 * the parsed TaskInfoAll in infoAll. setData then fills the two labels, swaps in a content
 * fragment and rebuilds the four id/name lists that the show buttons hand to ShowDialog.
 * Publishing posts the same id: a result type of 3 closes the screen, and any other type shows the
 * server message and reopens the step named in the result data. The id read in initView is the key
 * for every request and every screen opened from here.
 */
package com.renletix.xixuetang.ui.task.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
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
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.model.CourseInfo;
import com.renletix.xixuetang.model.GroupInfo;
import com.renletix.xixuetang.model.OperationResult;
import com.renletix.xixuetang.model.ResourceInfo;
import com.renletix.xixuetang.model.TaskInfoAll;
import com.renletix.xixuetang.model.UserInfo;
import com.renletix.xixuetang.ui.dialog.ShowDialog;
import com.renletix.xixuetang.ui.fragment.TaskContentFragment;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskEditActivity extends BaseActivity {
    /**
     * Task id read from the "taskId" extra, or 0 when the extra is absent. It is sent as "id" to
     * both endpoints and passed on as "taskId" to every screen opened from here.
     */
    private int id;

    /**
     * Fragment manager that setData uses to replace the content container.
     */
    private FragmentManager fm = getSupportFragmentManager();

    @Bind(R.id.tvTaskName)
    TextView tvTaskName;
    @Bind(R.id.tvSubjectName)
    TextView tvSubjectName;

    /**
     * Full detail from the last successful detail request. It is null until the first response
     * arrives, which is why the exam, class and student branches test it before use.
     */
    private TaskInfoAll infoAll;
    /**
     * These four id/name lists are rebuilt from infoAll by setData and handed to the matching
     * ShowDialog. They stay empty until the detail arrives, so until then the course and resource
     * buttons report that nothing was added.
     */
    private List<BaseData> courseData = new ArrayList<>();
    private List<BaseData> resourceData = new ArrayList<>();
    private List<BaseData> groupData = new ArrayList<>();
    private List<BaseData> stuData = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set here, before onResume runs getData, so the first detail request already carries the
        // right id.
        id = getIntent().getIntExtra("taskId", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tvStep1, R.id.tvStep2, R.id.tvStep3, R.id.tvPublish, R.id.tvShowCourse, R.id.tvShowResource, R.id.tvShowExam, R.id.tvShowGroup, R.id.tvShowStu})
    public void onClick(View view) {
        // Only the step and exam branches set an intent. The dialog branches show directly and
        // leave it null, so the tail of the method starts nothing for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvStep1:
                intent = new Intent(this, TaskAdd1Activity.class);
                break;
            case R.id.tvStep2:
                intent = new Intent(this, TaskAdd2Activity.class);
                break;
            case R.id.tvStep3:
                intent = new Intent(this, TaskAdd3Activity.class);
                break;
            case R.id.tvPublish:
                Publish();
                break;
            case R.id.tvShowCourse:
                // The course list is empty both when no course was added and before the detail
                // response arrives. In either case a toast replaces the dialog and the method
                // returns early.
                if (courseData.size() == 0) {
                    Toast.makeText(this, "未添加微课", Toast.LENGTH_SHORT).show();
                    return;
                }
                new ShowDialog(this, R.layout.dialog_select_resource, true, "已选择微课", courseData).show();
                break;
            case R.id.tvShowResource:
                if (resourceData.size() == 0) {
                    Toast.makeText(this, "未添加资源", Toast.LENGTH_SHORT).show();
                    return;
                }
                new ShowDialog(this, R.layout.dialog_select_resource, true, "已选择资源", resourceData).show();
                break;
            case R.id.tvShowExam:
                // infoAll is checked first because it is null before the detail arrives. The exam
                // item list is passed whole as a Serializable extra, together with the task's exam
                // content.
                if (infoAll == null || infoAll.getExamItemList().size() == 0) {
                    Toast.makeText(this, "未添加问答测练", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, ExamShowActivity.class);
                intent.putExtra("examItemList", (Serializable) infoAll.getExamItemList());
                intent.putExtra("examContent",infoAll.getTask().getExamContent());
                break;
            case R.id.tvShowGroup:
                // Emptiness is judged on infoAll's group list, while the dialog shows groupData,
                // the list setData built from it.
                if (infoAll == null || infoAll.getGroupList().size() == 0) {
                    Toast.makeText(this, "未指派班级", Toast.LENGTH_SHORT).show();
                    return;
                }
                new ShowDialog(this, R.layout.dialog_select_resource, true, "已选择班级", groupData).show();
                break;
            case R.id.tvShowStu:
                if (infoAll == null || infoAll.getUserList().size() == 0) {
                    Toast.makeText(this, "未指派学生", Toast.LENGTH_SHORT).show();
                    return;
                }
                new ShowDialog(this, R.layout.dialog_select_resource, true, "已选择学生", stuData).show();
                break;
        }
        // Every opened screen gets the same task id, so the step pages and the exam view work on
        // this task.
        if (intent != null) {
            intent.putExtra("taskId", id);
            startActivity(intent);
        }
    }

    /**
     * 提交/发布 操作
     */
    public void Publish() {
        // Posts the task id to the publish endpoint. The raw response is parsed again as an
        // OperationResult, independent of the String-typed result the handler passes in.
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXY("/taskadd/Publish", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("发布任务", rawJsonResponse);
                BaseResult<OperationResult> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<OperationResult>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        OperationResult result = baseResult.getD();
                        // Result type 3 closes the screen. Any other type is treated as a refused
                        // publish whose data names the step still to complete.
                        if (result.getResultType() == 3) {//类型为提交 直接关闭当前页面
                            TaskEditActivity.this.finish();
                        } else {
                            Toast.makeText(TaskEditActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = null;
                            // The data is compared as text: "Step2", for example, reopens the
                            // second step. Any other value leaves intent null, so only the toast
                            // is shown.
                            switch (result.getData().toString()) {//跳转到未完成的步骤
                                case "Step1":
                                    intent = new Intent(TaskEditActivity.this, TaskAdd1Activity.class);
                                    break;
                                case "Step2":
                                    intent = new Intent(TaskEditActivity.this, TaskAdd2Activity.class);
                                    break;
                                case "Step3":
                                    intent = new Intent(TaskEditActivity.this, TaskAdd3Activity.class);
                                    break;
                            }
                            if (intent != null) {
                                intent.putExtra("taskId", TaskEditActivity.this.id);
                                TaskEditActivity.this.startActivity(intent);
                            }
                        }
                    }
                } else {
                    // An unsuccessful result shows its message, while a successful one with a null
                    // payload does nothing at all.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opened here is closed in onFinish, which runs after success
                // and failure alike.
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
     * 获取详情
     */
    public void getData() {
        // Loads the full detail for id. Only a successful response with a payload replaces infoAll
        // and redraws, so a failed reload leaves the previous contents on screen.
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXY("/taskadd/Detail", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("编辑任务", rawJsonResponse);
                BaseResult<TaskInfoAll> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<TaskInfoAll>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        infoAll = baseResult.getD();
                        setData();
                    }
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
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
     * Must run only after infoAll is set. It fills the labels, replaces the content fragment with
     * a new one carrying the task under the "bundle" key, then rebuilds the four lists.
     */
    private void setData() {
        tvTaskName.setText(infoAll.getTask().getTaskName());
        tvSubjectName.setText(infoAll.getTask().getSubjectName());
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", infoAll.getTask());
        TaskContentFragment contentFragment = new TaskContentFragment();
        contentFragment.setArguments(bundle);
        // replace rather than add, so the reload on every resume leaves a single content fragment
        // in the container.
        ft.replace(R.id.containerContent, contentFragment);
        ft.commitAllowingStateLoss();

        // Each list is cleared before it is refilled because setData runs after every reload.
        // Without this, coming back from a step screen would duplicate every entry.
        courseData.clear();
        for (CourseInfo dto : infoAll.getCourseList()) {
            BaseData data = new BaseData(dto.getId(), dto.getCourseName());
            courseData.add(data);
        }
        resourceData.clear();
        for (ResourceInfo dto : infoAll.getResourseList()) {
            BaseData data = new BaseData(dto.getId(), dto.getResource_name());
            resourceData.add(data);
        }
        groupData.clear();
        for (GroupInfo dto : infoAll.getGroupList()) {
            BaseData data = new BaseData(dto.getId(), dto.getGroupName());
            groupData.add(data);
        }
        stuData.clear();
        for (UserInfo dto : infoAll.getUserList()) {
            BaseData data = new BaseData(dto.getId(), dto.getUser_name());
            stuData.add(data);
        }
    }

    @Override
    protected void onResume() {
        // Registering and reloading on each resume means that changes made in a step screen show
        // up when the user returns here.
        super.onResume();
        ProjectApp.addActivity(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the ProjectApp registry that onResume adds it to.
        ProjectApp.removeActivity(this);
    }
}
