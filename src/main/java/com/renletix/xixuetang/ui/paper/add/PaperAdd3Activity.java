/*
 * Runs the third step of setting up a paper. It loads the paper's saved assignment and marking
 * settings from the server. The user then assigns the paper to classes or to single students, or
 * in agent mode to other teachers' class groups, and sets marking options, a time window and a
 * time limit. Everything is then posted to the save endpoint. The lists choosedGroup, choosedStu
 * and choosedTeaGroup are shared by the picker results, the server loaders, the tag adapters that
 * show them and Step3, which sends them; after any change to a list, its adapter's
 * notifyDataChanged must run so the tags redraw.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.model.PaperUser;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperAdd3Activity extends BaseActivity {


    @Bind(R.id.switchAgent)
    Switch switchAgent;
    @Bind(R.id.switchMyGroup)
    Switch switchMyGroup;
    @Bind(R.id.editEnd)
    EditText editEnd;
    @Bind(R.id.editStart)
    EditText editStart;
    @Bind(R.id.tagGroup)
    TagFlowLayout tagGroup;
    @Bind(R.id.tagStu)
    TagFlowLayout tagStu;
    @Bind(R.id.tvDataGroup)
    TextView tvDataGroup;
    @Bind(R.id.tvDataStu)
    TextView tvDataStu;
    @Bind(R.id.spDate)
    Spinner spDate;
    @Bind(R.id.cbGroupMark)
    CheckBox cbGroupMark;
    @Bind(R.id.cbStuMark)
    CheckBox cbStuMark;
    @Bind(R.id.cbSelfMark)
    CheckBox cbSelfMark;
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
    /**
     * Classes chosen for the paper. onClick will not open the class picker while choosedStu is
     * non-empty, and will not open the student picker while this list is non-empty, so the pickers
     * never fill both lists.
     */
    private List<BaseData> choosedGroup = new ArrayList<BaseData>();
    private List<BaseData> choosedStu = new ArrayList<BaseData>();
    /**
     * Teacher class groups used only in agent mode; each entry's getTeaId and getId are grouped
     * per teacher in Step3.
     */
    private List<BaseData> choosedTeaGroup = new ArrayList<BaseData>();

    private ChooseedGroupAdapter chooseedGroupAdapter;

    private ChooseedStuAdapter chooseedStuAdapter;

    private ChooseedTeaGroupAdapter chooseedTeaGroupAdapter;

    /**
     * The first entry is the no-limit choice and is never sent; any other selected entry is sent
     * as TimeLimit exactly as written, and getData maps a stored limit back to its index by string
     * match.
     */
    String[] timeList = new String[]{"不限时", "15", "30", "45", "60", "90", "120", "150", "180"};


    private ArrayAdapter<String> limitAdapter;

    /**
     * Paper id read from the "paperId" extra, 0 if the extra is absent; every request in this
     * screen sends it.
     */
    private int id;

    /**
     * Copied from the loaded paper in getData and sent back unchanged by Step3; it stays false if
     * loading fails.
     */
    private boolean isShare;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_add3;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each adapter wraps the very list object held in the field, so later clear/addAll calls
        // on the field plus notifyDataChanged are enough to refresh the tags.
        chooseedGroupAdapter = new ChooseedGroupAdapter(choosedGroup);
        tagGroup.setAdapter(chooseedGroupAdapter);
        chooseedStuAdapter = new ChooseedStuAdapter(choosedStu);
        tagStu.setAdapter(chooseedStuAdapter);
        chooseedTeaGroupAdapter = new ChooseedTeaGroupAdapter(choosedTeaGroup);
        tagTeaGroup.setAdapter(chooseedTeaGroupAdapter);
        limitAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, timeList);
        spDate.setAdapter(limitAdapter);
        // Checking group marking needs at least one chosen class, else the box is unchecked again
        // with a toast. When isCheckToast is false, this call only sets it back to true and skips
        // the check, so one programmatic uncheck passes silently.
        cbGroupMark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //是否提示
                if (!isCheckToast) {
                    isCheckToast = true;
                } else {
                    if (choosedGroup.size() == 0) {
                        cbGroupMark.setChecked(false);
                        Toast.makeText(PaperAdd3Activity.this, "请先指派班级", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Same rule as the class box, applied to the student list: the mark box cannot stay
        // checked while choosedStu is empty, except for the one call after isCheckToast was
        // cleared.
        cbStuMark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isCheckToast) {
                    isCheckToast = true;
                } else {
                    if (choosedStu.size() == 0) {
                        cbStuMark.setChecked(false);
                        Toast.makeText(PaperAdd3Activity.this, "请先指派学生", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Toggling agent mode in either direction drops all three selections, because class,
        // student and teacher-group choices made in one mode are not valid in the other. Agent
        // mode hides the class, student and group-mark controls and shows the my-group and teacher
        // sections.
        switchAgent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                choosedGroup.clear();
                choosedStu.clear();
                choosedTeaGroup.clear();
                chooseedGroupAdapter.notifyDataChanged();
                chooseedStuAdapter.notifyDataChanged();
                chooseedTeaGroupAdapter.notifyDataChanged();
                tvDataGroup.setVisibility(View.VISIBLE);
                tvDataStu.setVisibility(View.VISIBLE);
                tvDataTea.setVisibility(View.VISIBLE);
                isCheckToast = false;
                cbStuMark.setChecked(false);
                isCheckToast = true;
                if (b) {
                    llGroup.setVisibility(View.GONE);
                    llStu.setVisibility(View.GONE);
                    cbGroupMark.setVisibility(View.GONE);
                    llMyGroup.setVisibility(View.VISIBLE);
                    llTea.setVisibility(View.VISIBLE);

                    // If switchMyGroup was on, unchecking it fires its listener, which hides
                    // llGroup again, so agent mode always starts with the class section hidden.
                    switchMyGroup.setChecked(false);
                } else {
                    llMyGroup.setVisibility(View.GONE);
                    llTea.setVisibility(View.GONE);
                    llGroup.setVisibility(View.VISIBLE);
                    llStu.setVisibility(View.VISIBLE);
                    cbGroupMark.setVisibility(View.VISIBLE);
                }
            }
        });

        // Shows the class section while the my-group switch is on, letting agent mode also pick
        // own classes into choosedGroup, which Step3 then sends as GroupId entries.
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
        // getData sends this id, so initView must have run before initData.
        id = getIntent().getIntExtra("paperId", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();

    }

    /**
     * 处理选择班级、学生、老师后的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the only one onClick uses; the result code tells which picker
        // answered: 1001 classes, 1002 students, 1003 teacher groups. Any other code is ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1001:
                    choosedGroup.clear();
                    // The returned list replaces the selection completely rather than merging with
                    // it.
                    choosedGroup.addAll((List<BaseData>) data.getSerializableExtra("bundle"));
                    if (choosedGroup.size() > 0) {
                        tvDataGroup.setVisibility(View.GONE);
                    } else {
                        //取消勾选时不提示
                        isCheckToast = false;
                        // An empty class list cannot keep group marking on, so the box is cleared
                        // with the toast suppressed; the placeholder text shows again.
                        cbGroupMark.setChecked(false);
                        isCheckToast = true;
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
                        //取消勾选时不提示
                        isCheckToast = false;
                        // Same as the class case: with no students, student marking is turned off
                        // silently and the placeholder returns.
                        cbStuMark.setChecked(false);
                        isCheckToast = true;

                        tvDataStu.setVisibility(View.VISIBLE);
                    }
                    chooseedStuAdapter.notifyDataChanged();
                    break;
                case 1003:
                    choosedTeaGroup.clear();
                    // Teacher groups have no marking box, so only the placeholder visibility
                    // follows the list size.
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

    @OnClick({R.id.tvSave, R.id.tvSelectTea, R.id.tvSelectGroup, R.id.tvSelectDefaultGroup, R.id.tvSelectStu, R.id.viewStart, R.id.viewEnd})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvSelectGroup://手动选择班级

                // Classes and single students exclude each other: the class pickers refuse to open
                // once any student is chosen.
                if (choosedStu.size() > 0) {
                    Toast.makeText(this, "已指派学生，无法指派班级", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, SelectGroupActivity.class);
                // The current selection is handed to the picker under "choosed"; its answer comes
                // back through onActivityResult with code 1001.
                intent.putExtra("choosed", (Serializable) choosedGroup);

                break;
            case R.id.tvSelectDefaultGroup://默认班级

                if (choosedStu.size() > 0) {
                    Toast.makeText(this, "已指派学生，无法指派班级", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Replaces choosedGroup with the server's default classes instead of opening a
                // picker.
                getDefaultGroup();
                break;

            case R.id.tvSelectStu://选择学生
                // The reverse of the class rule: students cannot be picked while classes are
                // chosen.
                if (choosedGroup.size() > 0) {
                    Toast.makeText(this, "已指派班级，无法单独指派学生", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, SelectStuActivity.class);

                intent.putExtra("choosed", (Serializable) choosedStu);

                break;
            case R.id.tvSelectTea://选择老师

                intent = new Intent(this, SelectTeacherGroupActivity.class);

                intent.putExtra("choosed", (Serializable) choosedTeaGroup);

                break;
            case R.id.tvSave:
                // Agent mode publishes straight to other teachers' classes, so it asks for
                // confirmation first; Cancel does nothing and the screen stays as it is.
                if (switchAgent.isChecked()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);  //先得到构造器
                    builder.setIcon(android.R.drawable.ic_dialog_alert); //设置图标
                    builder.setTitle("提示"); //设置标题
                    builder.setMessage("代发试卷时，试卷将直接发布给指定老师的指定班级，是否发布？"); //设置内容
                    builder.setCancelable(true);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Step3();
                        }
                    }); //设置确定按钮
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }); //设置取消按钮
                    builder.create().show();
                } else {
                    Step3();
                }
                break;
            case R.id.viewStart:
                editStart.setFocusable(true);
                editStart.setFocusableInTouchMode(true);
                editStart.requestFocus();
                editStart.findFocus();
                // Type 1 writes the picked date-time into editStart, any other type into editEnd.
                showDatePickDlg(1);
                break;
            case R.id.viewEnd:
                editEnd.setFocusable(true);
                editEnd.setFocusableInTouchMode(true);
                editEnd.requestFocus();
                editEnd.findFocus();
                showDatePickDlg(2);
                break;

        }

        // Only the three picker cases set intent, so save, default class and date clicks start no
        // activity here.
        if (intent != null) {
            startActivityForResult(intent, 1);
        }

    }

    /**
     * Builds form parameters from the current UI state and posts them to /paperadd/SaveStep3. List
     * entries use indexed keys such as GroupId[0], GroupId[1]. On success, agent mode opens the
     * unreleased-paper list and closes this screen. Otherwise, if the result carries data, it
     * opens the paper edit screen unless one is already open, then closes this screen. A failed
     * result shows the server message, and a transport failure is only logged.
     */
    public void Step3() {
        boolean isAgent = switchAgent.isChecked();
        RequestParams params = new RequestParams();
        params.put("PaperId", id);
        // Agent is sent as 1 or 0, while the other flags are sent as booleans.
        params.put("Agent", isAgent ? 1 : 0);
        params.put("IsSelfAgent", switchMyGroup.isChecked());//MyGroup
        params.put("IsGroupMark", cbGroupMark.isChecked());
        params.put("IsStuMark", cbStuMark.isChecked());
        params.put("IsSelfMark", cbSelfMark.isChecked());
        params.put("StartTime", editStart.getText().toString());
        params.put("EndTime", editEnd.getText().toString());
        params.put("isShare", isShare);

        // The limit is omitted, not sent as a value, when the no-limit entry is selected.
        if (!spDate.getSelectedItem().toString().equals("不限时")) {
            params.put("TimeLimit", spDate.getSelectedItem().toString());
        }


        //班级布置

        int index = 0;
        if (choosedGroup.size() > 0) {
            for (BaseData group : choosedGroup) {
                params.put("GroupId[" + index + "]", group.getId());
                index++;
            }
        }

        //学生布置
        index = 0;
        if (choosedStu.size() > 0) {
            for (BaseData stu : choosedStu) {
                // StudentId[i] and StuGroupId[i] share the same index i, so each student stays
                // paired with their own class id.
                params.put("StudentId[" + index + "]", stu.getId());
                params.put("StuGroupId[" + index + "]", stu.getGroupId());
                index++;
            }
        }

        //代发
        if (isAgent) {
            // Joins group ids per teacher into a comma list. Example: entries (teacher 7, group
            // 3), (teacher 7, group 5), (teacher 9, group 4) give 7 → "3,5" and 9 → "4". These
            // become two TeaId/TeaGroupId pairs whose index order follows HashMap iteration, not
            // selection order.
            Map<Integer, String> map = new HashMap<>();
            for (BaseData teacherGroup : choosedTeaGroup) {
                if (map.containsKey(teacherGroup.getTeaId())) {
                    String groupIds = map.get(teacherGroup.getTeaId());
                    groupIds += ("," + teacherGroup.getId());
                    map.put(teacherGroup.getTeaId(), groupIds);
                } else {
                    map.put(teacherGroup.getTeaId(), teacherGroup.getId() + "");
                }
            }
            index = 0;
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                params.put("TeaId[" + index + "]", entry.getKey());
                params.put("TeaGroupId[" + index + "]", entry.getValue());
                index++;
            }
        }
        httpClient.postXXJZ("/paperadd/SaveStep3", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("添加任务第三步骤", rawJsonResponse);
                // The raw JSON is parsed again with an explicit TypeReference so the payload type
                // is fixed here, independent of the handler's typed argument.
                BaseResult<String> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
                if (baseResult.isSucced()) {
                    if (isAgent) {
                        CommonUtils.showToast(R.string.please_agent_success);
                        startActivity(new Intent(PaperAdd3Activity.this, PaperUnReleaseActivity.class));
                        finish();
                    } else {
                        // With a null payload the screen neither navigates nor finishes, even
                        // though the save reported success.
                        if (baseResult.getD() != null) {
                            // Checks the ProjectApp registry, filled by onResume and emptied by
                            // onDestroy of registered screens, so an edit screen already open is
                            // not opened a second time.
                            if (!ProjectApp.isActivityOpen(PaperEditActivity.class)) {
                                Intent intent = new Intent(PaperAdd3Activity.this, PaperEditActivity.class);
                                intent.putExtra("paperId", id);
                                startActivity(intent);
                            }
                            finish();
                        }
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
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Loads the saved settings of paper id from /paperadd/Edit and fills the lists, mark boxes,
     * time limit, start/end text and isShare from the result. It appends to choosedGroup and
     * choosedStu without clearing them, so it relies on running once, while both lists are still
     * empty.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.postXXJZ("/paperadd/Edit", params, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("编辑任务第三步", rawJsonResponse);
                BaseResult<PaperEdit> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperEdit>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        PaperEdit info = baseResult.getD();
                        if (info.getClassList().size() > 0) {
                            tvDataGroup.setVisibility(View.GONE);
                        } else {
                            tvDataGroup.setVisibility(View.VISIBLE);
                        }
                        if (info.getUserList().size() > 0) {
                            tvDataStu.setVisibility(View.GONE);
                        } else {
                            tvDataStu.setVisibility(View.VISIBLE);
                        }
                        // The lists are filled before the mark boxes are set, so the mark-box
                        // listeners see non-empty lists and do not undo a loaded mark that has
                        // matching classes or students.
                        setGroup(info.getClassList());
                        setUser(info.getUserList());
                        Log.e("isSelfMark", info.getPaper().isSelfMark() + "");
                        cbGroupMark.setChecked(info.getPaper().isGroupMark());
                        cbStuMark.setChecked(info.getPaper().isStuMark());
                        cbSelfMark.setChecked(info.getPaper().isSelfMark());

                        // Example: a stored limit of 45 becomes "45" and matches index 3. A value
                        // missing from timeList, such as 0 or 20, falls back to index 0, the
                        // no-limit entry.
                        spDate.setSelection(getIndex(timeList, info.getPaper().getTimeLimit() + ""));

                        if(info.getPaper().getStartDate()!=null){
                            // The first 16 characters keep the same yyyy-MM-dd HH:mm shape the
                            // date picker writes; the stored string must be at least that long.
                            editStart.setText(info.getPaper().getStartDate().substring(0, 16));
                        }
                        if(info.getPaper().getEndDate()!=null){
                            editEnd.setText(info.getPaper().getEndDate().substring(0, 16));
                        }

                        isShare=info.getPaper().isShare();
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
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Fetches the default classes from /paperadd/JsonListDefaultGroup and makes them the whole
     * class selection. Unlike the picker result path, it does not reset the group-mark box when
     * the list comes back empty.
     */
    private void getDefaultGroup() {

        httpClient.getXXJZ("/paperadd/JsonListDefaultGroup", null, new JsonHandler<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("获取默认班级", rawJsonResponse);
                BaseResult<List<PaperEdit.TextValue>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<PaperEdit.TextValue>>>() {
                });
                if (baseResult.isSucced()) {
                    if (baseResult.getD() != null) {
                        List<PaperEdit.TextValue> groupInfoList = baseResult.getD();
                        // Cleared here because setGroup only appends.
                        choosedGroup.clear();
                        if (groupInfoList.size() > 0) {
                            tvDataGroup.setVisibility(View.GONE);
                        } else {
                            tvDataGroup.setVisibility(View.VISIBLE);
                        }
                        setGroup(groupInfoList);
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
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * Linear search by equals; returns the first matching index, or 0 when nothing matches or the
     * array is empty.
     */
    public static int getIndex(String[] arr, String value) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Turns each text/value pair into a BaseData and appends it to choosedGroup. Values are parsed
     * with Integer.parseInt, so a non-numeric value throws NumberFormatException. Callers must
     * clear the list first if they want a replacement rather than an addition.
     */
    private void setGroup(List<PaperEdit.TextValue> list) {
        for (PaperEdit.TextValue group : list) {
            BaseData data = new BaseData();
            data.setId(Integer.parseInt(group.getValue()));
            data.setName(group.getText());
            choosedGroup.add(data);
        }
        chooseedGroupAdapter.notifyDataChanged();
    }

    /**
     * Appends loaded students, keeping each one's group id so Step3 can send it as StuGroupId.
     */
    private void setUser(List<PaperUser> list) {
        for (PaperUser user : list) {
            BaseData data = new BaseData();
            data.setId(user.getUserId());
            data.setName(user.getUserName());
            data.setGroupId(user.getGroupId());
            choosedStu.add(data);
        }
        chooseedStuAdapter.notifyDataChanged();
    }


    /**
     * Copies the ids of the given list into a new array of the same length; an empty list gives an
     * empty array.
     */
    private int[] getInts(List<BaseData> list) {
        int[] ids = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ids[i] = list.get(i).getId();
        }
        return ids;
    }


    /**
     * Returns one slot per chosen student: type 1 fills student ids, type 2 fills their group ids,
     * and any other type leaves an array of zeros.
     */
    private int[] getInts(int type) {
        int[] ids = new int[choosedStu.size()];
        switch (type) {
            case 1:
                for (int i = 0; i < choosedStu.size(); i++) {
                    ids[i] = choosedStu.get(i).getId();
                }
                break;
            case 2:
                for (int i = 0; i < choosedStu.size(); i++) {
                    ids[i] = choosedStu.get(i).getGroupId();
                }
                break;
            default:
        }
        return ids;
    }

    /**
     * Chains two dialogs: a date picker opened on today, and on confirm a 24-hour time picker
     * opened on the current hour and minute. The result is written to editStart or editEnd
     * depending on type. Cancelling either dialog leaves the field unchanged.
     */
    protected void showDatePickDlg(final int type) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); //获取当前年份
        int mMonth = c.get(Calendar.MONTH);//获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        final int mHour = c.get(Calendar.HOUR_OF_DAY);
        final int mMinute = c.get(Calendar.MINUTE);
        // Starts as now and is then overwritten with the chosen date and time, so the seconds part
        // is irrelevant once formatted.
        final Calendar startcal = Calendar.getInstance();


        DatePickerDialog datePickerDialog = new DatePickerDialog(PaperAdd3Activity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                startcal.set(Calendar.YEAR, year);
                startcal.set(Calendar.MONTH, month);
                startcal.set(Calendar.DATE, dayOfMonth);

                TimePickerDialog dialog = new TimePickerDialog(PaperAdd3Activity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        startcal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        startcal.set(Calendar.MINUTE, minute);

                        // Minutes precision matches the 16-character form getData shows, so a
                        // saved time round-trips through the field unchanged.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String date = dateFormat.format(new Date(startcal.getTimeInMillis()));
                        if (type == 1) {
                            editStart.setText(date);
                        } else {
                            editEnd.setText(date);
                        }

                    }
                }, mHour, mMinute, true);
                dialog.show();


            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Shows each chosen class name as a tag. datas is the activity's own list, so positions always
     * follow the current selection.
     */
    class ChooseedGroupAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedGroupAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // Each tag is a fresh TextView inflated without a parent; the layout's root must be a
            // TextView for this cast.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);

            tv.setText(datas.get(position).getName());


            return tv;
        }
    }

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

    @Override
    protected void onResume() {
        super.onResume();
        // Registration on every resume is what makes ProjectApp.isActivityOpen see this screen;
        // onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Starts true so user clicks are checked; onActivityResult and the agent switch set it false
     * around a programmatic uncheck and back to true right after, since no listener fires when the
     * box was already unchecked.
     */
    private boolean isCheckToast = true;
}
