/*
 * Third step of creating or editing a task: it loads the class and student assignments and the
 * start and end times saved for the task id passed as "taskId", lets the user change them, and
 * posts them back. Three lists (choosedGroup, choosedStu, choosedTeaGroup) hold the current picks.
 * Each feeds a TagFlowLayout through its own adapter. The lists are filled by a picker screen
 * returning through onActivityResult, by the server on load, or by the default-group request. The
 * agent switch chooses between assigning classes or students directly and assigning teachers'
 * classes, and clears all three lists whenever it flips. Step3 turns the lists that apply into
 * indexed form fields and, on success, moves to the next screen and finishes this one.
 */
package com.renletix.xixuetang.ui.task.add;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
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
import com.renletix.xixuetang.model.GroupInfo;
import com.renletix.xixuetang.model.TaskInfo;
import com.renletix.xixuetang.model.UserInfo;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskAdd3Activity extends BaseActivity {
    @Bind(R.id.editEnd)
    EditText editEnd;
    @Bind(R.id.editStart)
    EditText editStart;
    @Bind(R.id.tagGroup)
    TagFlowLayout tagGroup;
    @Bind(R.id.tagStu)
    TagFlowLayout tagStu;
    /**
     * Task id from the "taskId" extra, or 0 when the extra is missing; it is sent as "id" by both
     * getData and Step3.
     */
    private int id;
    private ChooseedGroupAdapter chooseedGroupAdapter;
    private ChooseedStuAdapter chooseedStuAdapter;
    /**
     * Shared by reference with chooseedGroupAdapter, so code changes this list in place and then
     * calls notifyDataChanged to refresh the tags. Assigning a new list would detach it from the
     * adapter.
     */
    private List<BaseData> choosedGroup = new ArrayList<>();
    /**
     * Students picked one by one, shared with chooseedStuAdapter in the same way; Step3 also sends
     * each entry's group id.
     */
    private List<BaseData> choosedStu = new ArrayList<>();
    @Bind(R.id.tvDataGroup)
    TextView tvDataGroup;
    @Bind(R.id.tvDataStu)
    TextView tvDataStu;
    @Bind(R.id.llTea)
    LinearLayout llTea;
    @Bind(R.id.llMyGroup)
    LinearLayout llMyGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.llStu)
    LinearLayout llStu;
    @Bind(R.id.tagTeaGroup)
    TagFlowLayout tagTeaGroup;
    @Bind(R.id.tvDataTea)
    TextView tvDataTea;
    @Bind(R.id.switchAgent)
    Switch switchAgent;
    @Bind(R.id.switchMyGroup)
    Switch switchMyGroup;
    private ChooseedTeaGroupAdapter chooseedTeaGroupAdapter;
    /**
     * Teacher classes used only in agent mode; Step3 groups these entries by getTeaId.
     */
    private List<BaseData> choosedTeaGroup = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_add3;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chooseedGroupAdapter = new ChooseedGroupAdapter(choosedGroup);
        tagGroup.setAdapter(chooseedGroupAdapter);
        chooseedStuAdapter = new ChooseedStuAdapter(choosedStu);
        tagStu.setAdapter(chooseedStuAdapter);

        chooseedTeaGroupAdapter = new ChooseedTeaGroupAdapter(choosedTeaGroup);
        tagTeaGroup.setAdapter(chooseedTeaGroupAdapter);
        switchAgent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Any flip of the agent switch drops every pick, because each mode sends a
                // different set of fields and old picks must not carry over.
                choosedGroup.clear();
                choosedStu.clear();
                choosedTeaGroup.clear();
                chooseedGroupAdapter.notifyDataChanged();
                chooseedStuAdapter.notifyDataChanged();
                chooseedTeaGroupAdapter.notifyDataChanged();
                tvDataGroup.setVisibility(View.VISIBLE);
                tvDataStu.setVisibility(View.VISIBLE);
                tvDataTea.setVisibility(View.VISIBLE);
                if (b) {
                    llGroup.setVisibility(View.GONE);
                    llStu.setVisibility(View.GONE);
                    llMyGroup.setVisibility(View.VISIBLE);
                    llTea.setVisibility(View.VISIBLE);
                    // Entering agent mode resets the own-class switch, so the class section stays
                    // hidden until the user turns it on again.
                    switchMyGroup.setChecked(false);
                } else {
                    llMyGroup.setVisibility(View.GONE);
                    llTea.setVisibility(View.GONE);
                    llGroup.setVisibility(View.VISIBLE);
                    llStu.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only shows or hides the class section; choosedGroup is not cleared here, so classes
        // already picked are still sent by Step3 when the section is hidden.
        switchMyGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                }
            }
        });

        id = getIntent().getIntExtra("taskId", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the lists and the time fields from the server when the screen opens.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three pickers are started with request code 1, and the result code tells which list
        // the returned "bundle" replaces. The whole list is swapped, and an empty result shows the
        // placeholder text again.
        if (requestCode == 1) {
            // result codes: 1001 groups, 1002 students, 1003 teacher groups
            switch (resultCode) {
                case 1001:
                    choosedGroup.clear();
                    // Unchecked cast: the picker must put a serializable List of BaseData under
                    // "bundle".
                    choosedGroup.addAll((List<BaseData>) data.getSerializableExtra("bundle"));
                    if (choosedGroup.size() > 0) {
                        tvDataGroup.setVisibility(View.GONE);
                    } else {
                        tvDataGroup.setVisibility(View.VISIBLE);
                    }
                    chooseedGroupAdapter.notifyDataChanged();
                    break;
                case 1002:
                    choosedStu.clear();
                    choosedStu.addAll((List<BaseData>) data.getSerializableExtra("bundle"));
                    if (choosedStu.size() > 0) {
                        tvDataStu.setVisibility(View.GONE);
                    } else {
                        tvDataStu.setVisibility(View.VISIBLE);
                    }
                    chooseedStuAdapter.notifyDataChanged();
                    break;
                case 1003:
                    choosedTeaGroup.clear();
                    choosedTeaGroup.addAll((List<BaseData>) data.getSerializableExtra("bundle"));
                    if (choosedTeaGroup.size() > 0) {
                        tvDataTea.setVisibility(View.GONE);
                    } else {
                        tvDataTea.setVisibility(View.VISIBLE);
                    }
                    chooseedTeaGroupAdapter.notifyDataChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.tvSelectTea, R.id.tvSelectGroup, R.id.tvSelectStu, R.id.viewStart, R.id.viewEnd, R.id.tvSave, R.id.tvSelectDefaultGroup})
    public void onClick(View view) {
        // Stays null for buttons that do not open a picker, so startActivityForResult runs only
        // for the three picker buttons.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvSelectTea:
                intent = new Intent(this, SelectTeacherGroupActivity.class);
                // The current picks go to the picker as "choosed" so it can start from them.
                intent.putExtra("choosed", (Serializable) choosedTeaGroup);
                break;
            case R.id.tvSelectGroup:
                // Classes and individual students exclude each other: picking classes is refused
                // while students are chosen, and the student check below refuses the reverse. A
                // toast explains the refusal.
                if (choosedStu.size() > 0) {
                    Toast.makeText(this, "已指派学生，无法指派班级", Toast.LENGTH_SHORT).show();
                    return;
                }

                intent = new Intent(this, SelectGroupActivity.class);
                intent.putExtra("choosed", (Serializable) choosedGroup);
                break;
            case R.id.tvSelectDefaultGroup:
                if (choosedStu.size() > 0) {
                    Toast.makeText(this, "已指派学生，无法指派班级", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request replaces choosedGroup once the response arrives; nothing opens here.
                getDefaultGroup();
                break;
            case R.id.tvSelectStu:
                if (choosedGroup.size() > 0) {
                    Toast.makeText(this, "已指派班级，无法单独指派学生", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, SelectStuActivity.class);
                intent.putExtra("choosed", (Serializable) choosedStu);
                break;
            case R.id.viewStart:
                // Focuses the start field before the picker. showDatePickDlg with type 1 writes
                // the start field, and any other type writes the end field.
                editStart.setFocusable(true);
                editStart.setFocusableInTouchMode(true);
                editStart.requestFocus();
                editStart.findFocus();
                showDatePickDlg(1);
                break;
            case R.id.viewEnd:
                editEnd.setFocusable(true);
                editEnd.setFocusableInTouchMode(true);
                editEnd.requestFocus();
                editEnd.findFocus();
                showDatePickDlg(2);
                break;
            case R.id.tvSave:
                // Agent mode asks for confirmation first, and Step3 runs only from the positive
                // button. Cancelling does nothing. Without agent mode the task is saved at once.
                if (switchAgent.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("提示");
                    builder.setMessage("代发任务时，任务将直接发布给指定老师的指定班级，是否发布？");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Step3();
                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    Step3();
                }
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Posts this step as form fields. "Agent" goes as 1 or 0 and "IsSelfAgent" as a boolean. Lists
     * are sent as indexed keys: classes with ids 5 and 9 become GroupId[0]=5 and GroupId[1]=9,
     * each with its matching GroupName.
     */
    public void Step3() {
        boolean isAgent = switchAgent.isChecked();
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("Agent", isAgent ? 1 : 0);
        params.put("IsSelfAgent", Boolean.valueOf(switchMyGroup.isChecked()));
        // Times are the raw text of the fields: the picker's "yyyy-MM-dd HH:mm" form, the text set
        // by StringUtil.dateToString on load, or empty if never set.
        params.put("StartTime", editStart.getText().toString());
        params.put("EndTime", editEnd.getText().toString());
        int i = 0;
        if (choosedGroup.size() > 0) {
            for (BaseData data : choosedGroup) {
                params.put("GroupId[" + i + "]", data.getId());
                params.put("GroupName[" + i + "]", data.getName());
                i++;
            }
        }
        // The index is reset so the student keys also start at 0 and do not continue the group
        // numbering.
        i = 0;
        if (choosedStu.size() > 0) {
            for (BaseData data : choosedStu) {
                params.put("StudentId[" + i + "]", data.getId());
                params.put("StudentGroupId[" + i + "]", data.getGroupId());
                params.put("StudentName[" + i + "]", data.getName());
                i++;
            }
        }
        // Agent picks with teacher 7 and classes 3 and 4, plus teacher 8 and class 2, become the
        // map {7:"3,4", 8:"2"}. That gives TeaId and TeaGroupId pairs. HashMap order is not fixed,
        // so which teacher gets index 0 may vary, but each id stays paired with its own class
        // string.
        if (isAgent) {
            // one entry per teacher, with that teacher's group ids joined by commas
            Map<Integer, String> map = new HashMap<>();
            for (BaseData data : choosedTeaGroup) {
                if (map.containsKey(data.getTeaId())) {
                    String groupIds = map.get(data.getTeaId());
                    groupIds = groupIds + "," + data.getId();
                    map.put(data.getTeaId(), groupIds);
                } else {
                    map.put(data.getTeaId(), data.getId() + "");
                }
            }
            i = 0;
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                params.put("TeaId[" + i + "]", entry.getKey());
                params.put("TeaGroupId[" + i + "]", entry.getValue());
                i++;
            }
        }
        httpClient.postXXY("/taskadd/Step3Save", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("添加任务第三步骤", rawJsonResponse);
                // The raw body is parsed again into a typed result instead of using the response
                // argument.
                BaseResult<String> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (result.isSucced()) {
                    // An agent save sends the user to TaskUnReleaseActivity. A normal save expects
                    // the payload to be the task id as a decimal string. When the payload is null,
                    // the screen stays open with no message.
                    if (isAgent) {
                        CommonUtils.showToast(R.string.please_agent_success);
                        TaskAdd3Activity.this.startActivity(new Intent(TaskAdd3Activity.this, TaskUnReleaseActivity.class));
                        TaskAdd3Activity.this.finish();
                    } else {
                        if (result.getD() != null) {
                            // TaskEditActivity is started only when ProjectApp does not report it
                            // as already open. This screen finishes in both cases.
                            if (!ProjectApp.isActivityOpen(TaskEditActivity.class)) {
                                Intent intent = new Intent(TaskAdd3Activity.this, TaskEditActivity.class);
                                intent.putExtra("taskId", Integer.parseInt(result.getD()));
                                TaskAdd3Activity.this.startActivity(intent);
                            }
                            TaskAdd3Activity.this.finish();
                        }
                    }
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // Failures are only logged; the user sees no toast, and the loading dialog closes
                // in onFinish.
                Log.e("失败", statusCode + error.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                // Keeps the loading dialog up for the length of the request; onFinish dismisses
                // it.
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
     * Loads the saved state of this step for the task. setGroup and setUser append without
     * clearing, which relies on the lists being empty when the screen opens.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXY("/taskadd/Step3", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("编辑任务第三步", rawJsonResponse);
                BaseResult<TaskInfo> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<TaskInfo>>() {
                });
                if (result.isSucced()) {
                    if (result.getD() != null) {
                        TaskInfo info = result.getD();
                        // The placeholder texts show only when the server returns no classes or no
                        // students.
                        if (info.getGroupList().size() > 0) {
                            tvDataGroup.setVisibility(View.GONE);
                        } else {
                            tvDataGroup.setVisibility(View.VISIBLE);
                        }
                        if (info.getUserList().size() > 0) {
                            tvDataStu.setVisibility(View.GONE);
                        } else {
                            tvDataStu.setVisibility(View.VISIBLE);
                        }
                        setGroup(info.getGroupList());
                        setUser(info.getUserList());
                        editStart.setText(StringUtil.dateToString(info.getStartTime()));
                        editEnd.setText(StringUtil.dateToString(info.getEndTime()));
                    }
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                Log.e("失败", statusCode + error.getMessage());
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
     * Plain GET with no parameters. On success the default classes replace choosedGroup entirely,
     * while students and teacher classes are left alone. A null payload leaves the current picks
     * unchanged.
     */
    private void getDefaultGroup() {
        httpClient.getXXY("/taskadd/JsonListDefaultGroup", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("获取默认班级", rawJsonResponse);
                BaseResult<List<GroupInfo>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<GroupInfo>>>() {
                });
                if (result.isSucced()) {
                    if (result.getD() != null) {
                        List<GroupInfo> groupInfos = result.getD();
                        choosedGroup.clear();
                        if (groupInfos.size() > 0) {
                            tvDataGroup.setVisibility(View.GONE);
                        } else {
                            tvDataGroup.setVisibility(View.VISIBLE);
                        }
                        setGroup(groupInfos);
                    }
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                Log.e("失败", statusCode + error.getMessage());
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
     * Appends each class as a BaseData with id and name only; no teacher id is set, so these
     * entries are meant for the direct-class path, not agent mode.
     */
    private void setGroup(List<GroupInfo> groupInfos) {
        for (GroupInfo info : groupInfos) {
            BaseData data = new BaseData();
            data.setId(info.getId());
            data.setName(info.getGroupName());
            choosedGroup.add(data);
        }
        chooseedGroupAdapter.notifyDataChanged();
    }

    /**
     * Keeps each student's task group id so Step3 can send StudentGroupId next to StudentId.
     */
    private void setUser(List<UserInfo> userInfos) {
        for (UserInfo info : userInfos) {
            BaseData data = new BaseData();
            data.setId(info.getId());
            data.setName(info.getUser_name());
            data.setGroupId(info.getTaskGroupId());
            choosedStu.add(data);
        }
        chooseedStuAdapter.notifyDataChanged();
    }

    /**
     * Returns the ids of the list in list order; an empty list gives an empty array.
     */
    private int[] getInts(List<BaseData> list) {
        int[] ints = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ints[i] = list.get(i).getId();
        }
        return ints;
    }

    /**
     * Type 1 returns the students' ids and type 2 their group ids. Any other type returns an array
     * of zeros sized to choosedStu.
     */
    private int[] getInts(int type) {
        int[] ints = new int[choosedStu.size()];
        switch (type) {
            case 1:
                for (int i = 0; i < choosedStu.size(); i++) {
                    ints[i] = choosedStu.get(i).getId();
                }
                break;
            case 2:
                for (int i = 0; i < choosedStu.size(); i++) {
                    ints[i] = choosedStu.get(i).getGroupId();
                }
                break;
        }
        return ints;
    }

    /**
     * Class names in list order, the same order as getInts on choosedGroup.
     */
    private String[] getStringsGroup() {
        String[] strings = new String[choosedGroup.size()];
        for (int i = 0; i < choosedGroup.size(); i++) {
            strings[i] = choosedGroup.get(i).getName();
        }
        return strings;
    }

    /**
     * Student names in the same order as the ids from getInts(1).
     */
    private String[] getStringsUser() {
        String[] strings = new String[choosedStu.size()];
        for (int i = 0; i < choosedStu.size(); i++) {
            strings[i] = choosedStu.get(i).getName();
        }
        return strings;
    }

    /**
     * Two-step pick: a date dialog opens on today, and choosing a date opens a 24-hour time dialog
     * on the current time. The field changes only after both are confirmed; cancelling either
     * dialog leaves it as it was.
     */
    protected void showDatePickDlg(final int type) {
        Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);
        final int mHour = c.get(Calendar.HOUR_OF_DAY);
        final int mMinute = c.get(Calendar.MINUTE);
        // Carries the chosen date from the date callback into the time callback. Its seconds stay
        // those of the moment it was made, which the minute-level format drops.
        final Calendar startcal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        startcal.set(Calendar.YEAR, year);
                        startcal.set(Calendar.MONTH, monthOfYear);
                        startcal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        TimePickerDialog timePickerDialog = new TimePickerDialog(
                                TaskAdd3Activity.this,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view,
                                                          int hourOfDay, int minute) {
                                        startcal.set(Calendar.HOUR_OF_DAY,
                                                hourOfDay);
                                        startcal.set(Calendar.MINUTE, minute);
                                        SimpleDateFormat dateFormater = new SimpleDateFormat(
                                                "yyyy-MM-dd HH:mm");
                                        String date = dateFormater
                                                .format(new Date(
                                                        startcal.getTimeInMillis()));
                                        if (type == 1) {
                                            editStart.setText(date);
                                        } else {
                                            editEnd.setText(date);
                                        }

                                    }
                                }, mHour, mMinute, true);
                        timePickerDialog.show();
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with ProjectApp on every resume and removes it on destroy, so the
        // app's list of open screens includes it only while it exists.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Renders each picked class as a tag showing its name. It holds the same list the activity
     * changes, so notifyDataChanged sees the edits.
     */
    class ChooseedGroupAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedGroupAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    /**
     * Same tag rendering as the class adapter, over choosedStu.
     */
    class ChooseedStuAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedStuAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    /**
     * Same tag rendering, over the teacher classes used in agent mode.
     */
    class ChooseedTeaGroupAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedTeaGroupAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

}
