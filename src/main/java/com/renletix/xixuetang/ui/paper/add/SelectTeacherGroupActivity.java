/*
 * Lets the user build a list of chosen teacher entries. A searchable top row shows teachers from
 * the server, a bottom row shows current choices, and a save button returns the choices to the
 * caller. The search text in etKey is sent with every load, so the first load and the search
 * button share getData. Tapping a teacher opens SelectTeaGroupPaperDialog with that entry and the
 * shared choosed list, while add and remove keep choosed and the bottom row in step. Both adapters
 * wrap the activity's own list instances, so those lists are changed in place.
 */
package com.renletix.xixuetang.ui.paper.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.renletix.xixuetang.ui.dialog.SelectTeaGroupPaperDialog;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectTeacherGroupActivity extends BaseActivity {
    @Bind(R.id.tagFlowBottom)
    TagFlowLayout tagFlowBottom;
    @Bind(R.id.tagFlowTop)
    TagFlowLayout tagFlowTop;
    private List<BaseData> choosed = new ArrayList<>();
    private ChooseedAdapter chooseedAdapter;
    private TeaAdapter teaAdapter;
    /**
     * TeaAdapter holds this instance, so getData clears and refills it rather than replacing it.
     */
    private List<BaseData> teaList = new ArrayList<>();
    @Bind(R.id.etKey)
    EditText etKey;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_tea_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before the adapter is built, so the bottom row shows, and the dialogs edit, the
        // list the caller passed in.
        choosed = (List<BaseData>) getIntent().getSerializableExtra("choosed");
        mTitleBar.setTitle(getString(R.string.select_agent_teacher));
        teaAdapter = new TeaAdapter(teaList);
        tagFlowTop.setAdapter(teaAdapter);
        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);
        tagFlowTop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Unlike the student screen, which passes only an id, this passes the whole tapped
                // entry to the dialog. It highlights only this tag.
                BaseData group = teaList.get(position);
                showTeaGroupDialog(group);
                Set<Integer> set = new HashSet<>();
                set.add(position);
                teaAdapter.setSelectedList(set);
                return false;
            }
        });
        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position maps straight into choosed because the bottom adapter renders that
                // list.
                BaseData baseData = choosed.get(position);
                remove(baseData);
                chooseedAdapter.notifyDataChanged();
                return false;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * imgSearch reloads the teacher row with the current key. tvSave returns choosed under
     * "bundle" with result code 1003 and finishes.
     */
    @OnClick({R.id.tvSave, R.id.imgSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                getData();
                break;
            case R.id.tvSave:
                Intent intent = new Intent();
                intent.putExtra("bundle", (Serializable) choosed);
                setResult(1003, intent);
                finish();
                break;
            default:
                break;
        }
    }

    public void showTeaGroupDialog(BaseData group) {
        // The dialog receives choosed itself, not a copy, so the bottom row and the dialog share
        // one list.
        SelectTeaGroupPaperDialog dialog = new SelectTeaGroupPaperDialog(SelectTeacherGroupActivity.this, true, group, choosed);
        dialog.show();
    }

    /**
     * Appends even if an entry with the same id is already present, then refreshes the bottom row.
     */
    public List<BaseData> add(BaseData baseData) {
        choosed.add(baseData);
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    /**
     * Compares ids, so an object that is not the stored instance but has the same id still removes
     * it.
     */
    public List<BaseData> remove(BaseData baseData) {

        for (int i = 0; i < choosed.size(); i++) {
            BaseData baseData1 = choosed.get(i);
            if (baseData1.getId() == baseData.getId()) {
                choosed.remove(i--);
            }
        }
        chooseedAdapter.notifyDataChanged();
        return choosed;
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // The EditText's current text is sent as searchTxt. With an empty field, the request
        // carries an empty search value.
        requestParams.put("searchTxt", etKey.getText());
        httpClient.postXXJZ("/paperAdd/GetTea", requestParams, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("班级列表", rawJsonResponse);
                // Re-parses the raw body into a typed list. When the call is not successful,
                // getM's message is shown and teaList keeps its previous contents.
                BaseResult<List<BaseData>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<BaseData>>>() {
                });
                if (baseResult.isSucced()) {
                    teaList.clear();
                    teaList.addAll(baseResult.getD());
                    teaAdapter.notifyDataChanged();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] throwable, Throwable error) {
                super.onFailure(statusCode, headers, throwable, error);
                Log.e("失败", statusCode + "");
            }

            // onStart shows a loading dialog and onFinish hides it, so the dialog closes after
            // both success and failure.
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
     * Labels each teacher as the name followed by the code in parentheses; for example, name A
     * with code 7 shows as "A(7)".
     */
    class TeaAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public TeaAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName() + "(" + datas.get(position).getCode() + ")");
            return tv;
        }
    }

    /**
     * Shows only the name, so a chosen entry reads differently from its top-row tag.
     */
    class ChooseedAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedAdapter(List<BaseData> datas) {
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
     * Registers with ProjectApp on each resume and is removed from it in onDestroy.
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
