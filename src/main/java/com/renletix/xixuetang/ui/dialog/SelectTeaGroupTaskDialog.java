/*
 * Lets the user pick class groups for one teacher while adding a task. The constructor stores the
 * teacher and the current selection, then at once posts the teacher's id to the task-adding group
 * endpoint. A successful reply refills the shared data list, marks groups already chosen and
 * refreshes the tags. Each tap toggles a group through the task-side SelectTeacherGroupActivity,
 * and the list that activity returns replaces the selection isContain checks. The success handler
 * uses groupAdapter, which only initView creates, so the reply must arrive after initView.
 */
package com.renletix.xixuetang.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.BaseData;
import com.renletix.xixuetang.ui.task.add.SelectTeacherGroupActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectTeaGroupTaskDialog extends BaseDialog {
    @Bind(R.id.tagFlowRight)
    TagFlowLayout tagFlowRight;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Null until initView runs, and the success handler in getData calls methods on it.
     */
    private GroupAdapter groupAdapter;
    /**
     * Filled only by getData, which clears it and adds to it without replacing the object, because
     * the adapter reads this same list.
     */
    private List<BaseData> data = new ArrayList<>();
    /**
     * The caller's list at first, then the return value of each add or remove call on the
     * activity. Membership is decided by id.
     */
    private List<BaseData> choosed = new ArrayList<>();
    private LayoutInflater inflater;
    private BaseData tea;
    public SelectTeaGroupTaskDialog(Context context, boolean isFull, BaseData tea, List<BaseData> choosed) {
        super(context, R.layout.dialog_select_tea_group, isFull);
        this.choosed=choosed;
        inflater = LayoutInflater.from(context);
        this.tea=tea;
        // Runs after tea is assigned, since the request body needs tea.getId().
        getData();
    }

    @Override
    public void initView() {
        title.setText("选择班级");
        groupAdapter=new GroupAdapter(data);
        tagFlowRight.setAdapter(groupAdapter);
        tagFlowRight.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Membership decides the action: a chosen group is removed and an unchosen one is
                // added. The context must be the task-side SelectTeacherGroupActivity, or the cast
                // throws on the first tap.
                if(isContain(data.get(position))){
                    choosed=((SelectTeacherGroupActivity)context).remove(data.get(position));
                }else{
                    BaseData group=data.get(position);
                    // A new entry is built rather than reusing the group. It takes the group's id
                    // and code and the teacher's id as teaId, and is labelled from both; for
                    // example, teacher "T", code "7" and group "G" give "T(7) - G".
                    BaseData baseData=new BaseData();
                    baseData.setTeaId(tea.getId());
                    baseData.setName(tea.getName()+"("+tea.getCode()+") - "+group.getName());
                    baseData.setCode(group.getCode());
                    baseData.setId(group.getId());
                    choosed=((SelectTeacherGroupActivity)context).add(baseData);
                }
                return false;
            }
        });
    }

    @OnClick(R.id.close)
    public void onClick(View view) {
        // Only the close id is bound here; any other id does nothing.
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("teaId", tea.getId());
        // Sends teaId through postXXY; the handler below receives the reply after the call
        // returns.
        AppHttpClient.getHttpClient(context).postXXY("/taskadd/GetTeaGroup", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header [] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("学生列表",rawJsonResponse);
                // The handler type is String, so the same raw JSON is parsed again as a result
                // carrying a list of groups.
                BaseResult<List<BaseData>>  baseResult= JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<BaseData>>>(){});
                if(baseResult.isSucced()) {
                    // The list is emptied and refilled in place so the adapter, which holds this
                    // object, sees the new groups.
                    data.clear();
                    data.addAll(baseResult.getD());
                    // Positions are taken from the list just filled, so this must follow addAll.
                    initResourceUI();
                    groupAdapter.notifyDataChanged();
                    // The no-data view appears only for an empty successful reply. An unsuccessful
                    // result shows its message as a toast and keeps the previous list.
                    if(data.size()==0)
                        tvNoData.setVisibility(View.VISIBLE);
                }
                else CommonUtils.showToast(baseResult.getM());
            }

            @Override
            public void onFailure(int statusCode, Header [] headers, byte [] responseBytes, Throwable error) {
                super.onFailure(statusCode, headers, responseBytes, error);
                // The status code is only logged; no message is shown and the list is kept as it
                // was.
                Log.e("失败",statusCode+"");
            }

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


    /**
     * True when some chosen entry shares base's id; the scan stops at the first match and looks at
     * nothing else.
     */
    private boolean isContain(BaseData base){
        for(BaseData baseData:choosed){
            if(baseData.getId()==base.getId())
                return true;
        }
        return false;
    }

    private void initResourceUI(){
         // each setSelectedList call replaces the selection, so pass all chosen positions at once
         Set<Integer> selected=new HashSet<>();
         // Example: groups with ids 3, 4 and 6, with 3 and 6 chosen, give positions {0, 2}.
         for(int i=0;i<data.size();i++){
             if(isContain(data.get(i)))
                 selected.add(i);
         }
         // An empty result skips the call, so the adapter's selection stays as it was.
         if(!selected.isEmpty())
             groupAdapter.setSelectedList(selected);
    }


    /**
     * Reads the dialog's data list by reference, so in-place refills in getData change what it
     * shows.
     */
    class GroupAdapter extends TagAdapter{
        List<BaseData> datas=new ArrayList<>();
        public GroupAdapter(List<BaseData> datas) {
            super(datas);
            this.datas=datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // Every tag gets a newly inflated TextView with just the group's name.
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

}
