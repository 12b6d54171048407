/*
 * Shows the details of one class task. actionStart puts a TaskInfo into the Intent, and initView
 * reads it back to fill the header texts, the group/user field and a TaskContentFragment. initData
 * then calls getData, which posts the task id to "/task/Detail". A successful reply is parsed into
 * a TaskDetaile, kept in taskDetaile, and handed to setData, which installs the course and
 * resource fragments. initView must run before getData, because getData reads taskInfo; onClick
 * only expands or collapses the four sections.
 */
package com.renletix.xixuetang.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.renletix.xixuetang.model.TaskDetaile;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.ui.fragment.CourseFileFragment;
import com.renletix.xixuetang.ui.fragment.ResourceFileFragment;
import com.renletix.xixuetang.ui.fragment.TaskContentFragment;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 班级任务详情页面
 */
public class TaskDetaileActivity extends BaseActivity {

    @Bind(R.id.txtTaskName)
    TextView txtTaskName;
    @Bind(R.id.txtSubjectName)
    TextView txtSubjectName;
    @Bind(R.id.txtDate)
    TextView txtDate;
    private TaskInfo taskInfo;
    private FragmentManager fm = getSupportFragmentManager();
    @Bind(R.id.txtGroupAndUser)
    EditText txtGroupAndUser;
    private TaskDetaile taskDetaile;

    /**
     * The TaskInfo travels under the key "bundle", which is the same key initView reads back, so
     * the two keys must stay in step.
     */
    public static void actionStart(Context context, TaskInfo taskInfo) {
        Intent intent = new Intent(context, TaskDetaileActivity.class);
        intent.putExtra("bundle", taskInfo);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_detaile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is the only place taskInfo is assigned, and getData relies on it later. If the
        // extra is missing, taskInfo is null and the next line throws.
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(taskInfo.getTaskName()+"-详细");
        txtTaskName.setText(taskInfo.getTaskName());
        txtSubjectName.setText(taskInfo.getSubjectName());
        // Both ends of the range use the pattern "yy/MM/dd HH:mm" and are joined with a single "-"
        // into one line of text.
        txtDate.setText(StringUtil.dateToString(taskInfo.getStartTime(), "yy/MM/dd HH:mm") + "-" + StringUtil.dateToString(taskInfo.getEndTime(), "yy/MM/dd HH:mm"));
        FragmentTransaction fragmentTransaction = fm.beginTransaction();    //打开一个事务
        Bundle args = new Bundle();
        // The content fragment gets the same TaskInfo, under the same "bundle" key it arrived
        // with.
        args.putSerializable("bundle", taskInfo);
        TaskContentFragment contentFragment = new TaskContentFragment();
        contentFragment.setArguments(args);
        fragmentTransaction.replace(R.id.containerContent, contentFragment);
        fragmentTransaction.commit();
        // substring(3) drops the first three characters, so "abcXYZ" shows as "XYZ". A null value
        // or one shorter than three characters throws, and the catch then empties both fields
        // instead of crashing.
        try{
            txtGroupAndUser.setText(taskInfo.getGroupAndUser().substring(3));
            txtGroup.setText(taskInfo.getGroupAndUser().substring(3));
        }catch (Exception e){
            txtGroupAndUser.setText("");
            txtGroup.setText("");
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Loading starts here, after initView has set taskInfo.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llGroupAndUser)
    LinearLayout llGroupAndUser;
    @Bind(R.id.llCourse)
    LinearLayout llCourse;
    @Bind(R.id.llResource)
    LinearLayout llResource;
    @Bind(R.id.txtGroup)
    TextView txtGroup;
    @Bind(R.id.imgContent)
    ImageView imgContent;
    @Bind(R.id.imgGroupAndUser)
    ImageView imgGroupAndUser;
    @Bind(R.id.imgCourse)
    ImageView imgCourse;
    @Bind(R.id.imgResource)
    ImageView imgResource;
    @Bind(R.id.llTaskResource)
    LinearLayout llTaskResource;
    @Bind(R.id.llTaskCourse)
    LinearLayout llTaskCourse;

    /**
     * Each of the four header rows toggles its own section. A section that is GONE becomes VISIBLE
     * with the go_gone icon, and any other state collapses it with the go_visible icon.
     */
    @OnClick({R.id.llGroupClick, R.id.llContentClick, R.id.llCourseClick, R.id.llResourceClick})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llGroupClick:
                if (llGroupAndUser.getVisibility() == View.GONE) {
                    llGroupAndUser.setVisibility(View.VISIBLE);
                    imgGroupAndUser.setImageResource(R.drawable.go_gone);
                } else {
                    llGroupAndUser.setVisibility(View.GONE);
                    imgGroupAndUser.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llContentClick:
                if (llContent.getVisibility() == View.GONE) {
                    llContent.setVisibility(View.VISIBLE);
                    imgContent.setImageResource(R.drawable.go_gone);
                } else {
                    llContent.setVisibility(View.GONE);
                    imgContent.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llCourseClick:
                if (llCourse.getVisibility() == View.GONE) {
                    llCourse.setVisibility(View.VISIBLE);
                    imgCourse.setImageResource(R.drawable.go_gone);
                } else {
                    llCourse.setVisibility(View.GONE);
                    imgCourse.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llResourceClick:
                if (llResource.getVisibility() == View.GONE) {
                    llResource.setVisibility(View.VISIBLE);
                    imgResource.setImageResource(R.drawable.go_gone);
                } else {
                    llResource.setVisibility(View.GONE);
                    imgResource.setImageResource(R.drawable.go_visible);
                }
                break;
            default:
                break;
        }

    }

    /**
     * This runs only from a successful reply, once taskDetaile is set. Both fragments are always
     * installed, each getting the whole TaskDetaile under "bundle", even when its list is empty.
     */
    private void setData() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();    //打开一个事务
        Bundle args = new Bundle();
        args.putSerializable("bundle", taskDetaile);
        CourseFileFragment courseFileFragment = new CourseFileFragment();
        courseFileFragment.setArguments(args);
        fragmentTransaction.replace(R.id.containerCourse, courseFileFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Only the wrapping section is hidden when the list is null or has no items, so the
        // fragment still exists but is not shown.
        if (taskDetaile.getCourseList() != null && taskDetaile.getCourseList().size() > 0) {
            llTaskCourse.setVisibility(View.VISIBLE);
        } else {
            llTaskCourse.setVisibility(View.GONE);
        }
        FragmentTransaction fragmentTransaction1 = fm.beginTransaction();    //打开一个事务
        Bundle args1 = new Bundle();
        args1.putSerializable("bundle", taskDetaile);
        ResourceFileFragment resourceFileFragment = new ResourceFileFragment();
        resourceFileFragment.setArguments(args1);
        fragmentTransaction1.replace(R.id.containerResource, resourceFileFragment);
        fragmentTransaction1.commitAllowingStateLoss();
        if (taskDetaile.getResourseFileList() != null && taskDetaile.getResourseFileList().size() > 0) {
            llTaskResource.setVisibility(View.VISIBLE);
        } else {
            llTaskResource.setVisibility(View.GONE);
        }
    }

    /**
     * 请求数据
     */
    private void getData() {
        // The request carries only the task id, taken from the TaskInfo passed in at start.
        RequestParams params = new RequestParams();
        params.put("id", taskInfo.getId());
        httpClient.postXXY("/task/Detail", params, new JsonHandler<String>() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in onFinish, so it covers the whole request.
                showDialog(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure is only logged with its status code, so the course and resource
                // sections keep the state the layout gives them.
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级任务列表", rawJsonResponse);
                // The handler is typed to String, so the raw body is parsed again through a
                // TypeReference to get a typed TaskDetaile payload.
                BaseResult<TaskDetaile> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<TaskDetaile>>() {
                });
                // When the result reports success, the details are stored before setData reads
                // them, and the content section is then collapsed. Otherwise the server's message
                // from getM is shown as a toast.
                if (baseResult.isSucced()) {
                    taskDetaile = baseResult.getD();
                    setData();
                    llContent.setVisibility(View.GONE);
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers with ProjectApp on every resume and is removed again in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


}
