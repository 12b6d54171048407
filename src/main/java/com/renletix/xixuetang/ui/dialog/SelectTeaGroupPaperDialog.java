/*
 * Lets the user pick class groups for one teacher while adding a paper. The constructor stores the
 * teacher and the current selection, then at once requests that teacher's groups from the server.
 * A successful reply refills the shared data list, marks the tags already in the selection and
 * refreshes the tag layout. Tapping a tag toggles it through the hosting
 * SelectTeacherGroupActivity, and whatever list that activity returns becomes the selection
 * isContain checks. The request starts in the constructor, but its success handler uses
 * groupAdapter, which only initView assigns.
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
import com.renletix.xixuetang.ui.paper.add.SelectTeacherGroupActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectTeaGroupPaperDialog extends BaseDialog {
    @Bind(R.id.tagFlowRight)
    TagFlowLayout tagFlowRight;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Assigned only in initView, and getData's success handler calls it, so it stays null until
     * initView has run.
     */
    private GroupAdapter groupAdapter;
    /**
     * Groups returned for the teacher. The list is cleared and refilled in place and never
     * reassigned, because GroupAdapter holds this same list object.
     */
    private List<BaseData> data = new ArrayList<>();
    /**
     * Starts as the caller's list and is later replaced by whatever the activity's add or remove
     * returns. It is matched against data by id only.
     */
    private List<BaseData> choosed = new ArrayList<>();
    private LayoutInflater inflater;
    private BaseData tea;
    public SelectTeaGroupPaperDialog(Context context, boolean isFull, BaseData tea, List<BaseData> choosed) {
        super(context, R.layout.dialog_select_tea_group, isFull);
        this.choosed=choosed;
        inflater = LayoutInflater.from(context);
        this.tea=tea;
        // The request is fired last, after tea is stored, because getData reads tea.getId() for
        // the teaId parameter.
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
                // A tap on a group that is already chosen removes it; any other tap adds a new
                // entry. The cast needs the dialog's context to be a SelectTeacherGroupActivity,
                // or the first tap throws ClassCastException.
                if(isContain(data.get(position))){
                    choosed=((SelectTeacherGroupActivity)context).remove(data.get(position));
                }else{
                    BaseData group=data.get(position);
                    // The added entry is a new object rather than the group itself. It carries the
                    // group's id and code, the teacher's id as teaId, and a label; for example,
                    // teacher "T" with code "7" and group "G" gives "T(7) - G".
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
        // Only the close view is bound to this handler, so any other id falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("teaId", tea.getId());
        // Posts teaId to the paper-adding group endpoint; the reply arrives later on the handler
        // below.
        AppHttpClient.getHttpClient(context).postXXJZ("/paperadd/GetTeaGroup", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header [] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("学生列表",rawJsonResponse);
                // The handler is typed to String, so the raw JSON is parsed a second time here
                // into a result that holds a list of groups.
                BaseResult<List<BaseData>>  baseResult= JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<BaseData>>>(){});
                if(baseResult.isSucced()) {
                    // Clearing and then adding keeps the list object that GroupAdapter references,
                    // so no new adapter is needed.
                    data.clear();
                    data.addAll(baseResult.getD());
                    // Selected positions are indexes into the refilled list, so this call must
                    // come after addAll.
                    initResourceUI();
                    groupAdapter.notifyDataChanged();
                    // A successful but empty reply shows the no-data view. A failed result only
                    // shows its message as a toast and leaves the list as it was.
                    if(data.size()==0)
                        tvNoData.setVisibility(View.VISIBLE);
                }
                else CommonUtils.showToast(baseResult.getM());
            }

            @Override
            public void onFailure(int statusCode, Header [] headers, byte [] responseBytes, Throwable error) {
                super.onFailure(statusCode, headers, responseBytes, error);
                // Failure is only logged with its status code; the list is left as it was and the
                // user gets no message.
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
     * Scans the current selection in order and returns true at the first entry whose id equals
     * base's id. Names and codes are not compared.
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
         // Example: data with ids 5, 8 and 9, where 8 is chosen, gives the set {1}.
         for(int i=0;i<data.size();i++){
             if(isContain(data.get(i)))
                 selected.add(i);
         }
         // When nothing is chosen, the adapter's selection is left untouched rather than set to an
         // empty set.
         if(!selected.isEmpty())
             groupAdapter.setSelectedList(selected);
    }


    /**
     * Holds the dialog's data list by reference, so its items follow getData's in-place updates.
     */
    class GroupAdapter extends TagAdapter{
        List<BaseData> datas=new ArrayList<>();
        public GroupAdapter(List<BaseData> datas) {
            super(datas);
            this.datas=datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // Inflates a new TextView for every tag and shows only the group's name.
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

}
