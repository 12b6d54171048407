/*
 * Shows a dialog that lists courses from the server as tappable tags and keeps the tags in step
 * with a selection list owned by the hosting SelectCourseFolderActivity. The constructor picks one
 * of two requests by type. On success the reply replaces data, initResourceUI marks the tags whose
 * ids are already in choosed, and the adapter is told to redraw. Tapping a tag asks the activity
 * to add or remove that item and adopts the list it returns as the new choosed. The context must
 * be a SelectCourseFolderActivity, and initView must have created resourceAdapter before a reply
 * is handled, because the success path uses it.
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
import com.renletix.xixuetang.ui.task.add.SelectCourseFolderActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectCourseDialog extends BaseDialog{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tagFlowRight)
    TagFlowLayout tagFlowRight;

    /**
     * The same list object that resourceAdapter holds, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<BaseData> data=new ArrayList<>();

    /**
     * Items already chosen, matched against data by id only. It starts as the caller's list and is
     * replaced by whatever the activity's add or remove returns.
     */
    private List<BaseData> choosed=new ArrayList<BaseData>();

    private ResourceAdapter resourceAdapter;
    /**
     * Sent as the request parameter: as id when type is 1, and as nodeId otherwise.
     */
    private int folderId=0;

    private LayoutInflater inflater ;
    public SelectCourseDialog(Context context, int layoutResID,boolean isFull,int folderId,int type,List<BaseData> choosed) {
        super(context, layoutResID,isFull);
        this.choosed=choosed;
        inflater = LayoutInflater.from(context);
        this.folderId=folderId;
        // Any type other than 1, including 0, takes the node-based request in getData2.
        if(type==1)
            getData();
        else
            getData2();
    }

    @OnClick({R.id.close})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.close:
                this.dismiss();
                break;
        }
    }
    @Override
    public void initView(){
        title.setText("选择微课");
       // The adapter is given the data list object itself, so later in-place updates appear after
       // notifyDataChanged.
       resourceAdapter=new ResourceAdapter(data);
        tagFlowRight.setAdapter(resourceAdapter);
        tagFlowRight.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Membership is tested against choosed before the tap, so a chosen item is removed
                // and any other is added; with choosed ids [7], tapping id 7 removes it and
                // tapping id 9 adds it.
                if(isContain(data.get(position))){
                    // This cast throws ClassCastException if the dialog was opened from any other
                    // context.
                    choosed=((SelectCourseFolderActivity)context).remove(data.get(position));

                }else {

                    choosed=((SelectCourseFolderActivity)context).add(data.get(position));
                }
                return false;
            }
        });
    }
    /**
     * Loads a folder's items by posting its id; getData2 differs only in the path and the
     * parameter name.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", folderId);
        AppHttpClient.getHttpClient(context).postXXY("/taskadd/JsonList", params, new JsonHandler<String>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse,BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的任务",rawJsonResponse);
                // The raw body is parsed again with a list payload type, because the handler's own
                // result is typed for a String payload.
                BaseResult<List<BaseData>> baseResult= JSON.parseObject(rawJsonResponse,new TypeReference<BaseResult<List<BaseData>>>(){});
                if(baseResult.isSucced()){
                    // Clear followed by addAll keeps the list object that the adapter holds.
                    data.clear();
                    data.addAll(baseResult.getD());
                    // Selection is set before the redraw, so tags chosen earlier show as selected
                    // on the first refresh.
                    initResourceUI();
                    resourceAdapter.notifyDataChanged();

                }
                else
                    CommonUtils.showToast(baseResult.getM());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A failed request only logs the status code; data keeps its previous content and
                // the user sees no message.
                Log.e("失败",statusCode+"");
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }
    private void getData2(){
        RequestParams params = new RequestParams();
        params.put("nodeId", folderId);
        AppHttpClient.getHttpClient(context).postXXY("/taskadd/CourseByNodeId", params, new JsonHandler<String>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse,BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("我的任务",rawJsonResponse);
                BaseResult<List<BaseData>> baseResult= JSON.parseObject(rawJsonResponse,new TypeReference<BaseResult<List<BaseData>>>(){});
                if(baseResult.isSucced()){
                    data.clear();
                    data.addAll(baseResult.getD());
                    initResourceUI();
                    resourceAdapter.notifyDataChanged();

                }
                else
                    CommonUtils.showToast(baseResult.getM());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败",statusCode+"");
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }
    /**
     * Scans choosed in order and compares ids; the first match ends the loop, and an empty choosed
     * returns false.
     */
    private boolean isContain(BaseData base){
        boolean resut=false;
        for (BaseData b:choosed)
        {
            if(b.getId()==base.getId())
            {
                resut= true;
                break;
            }
        }
        return resut;
    }
    /**
     * Builds one TextView tag per item from the list it holds, which is the dialog's data object.
     */
    class ResourceAdapter extends TagAdapter{
        List<BaseData> datas=new ArrayList<BaseData>();
        public ResourceAdapter(List<BaseData> datas) {
            super(datas);
            this.datas=datas;

        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item,
                    null);
            // Only the name is shown; the id is used only for matching in isContain.
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }
    // Marks every already chosen item as selected in one call
    private void initResourceUI(){
        // Collects positions, not ids: with data ids [5, 7, 9] and choosed ids [7], the set is
        // {1}. The work grows with the size of data times the size of choosed.
        Set<Integer> selected=new HashSet<Integer>();
        for (int i=0;i<data.size();i++)
            if(isContain(data.get(i))){
                selected.add(i);
            }
        resourceAdapter.setSelectedList(selected);
    }
}
