/*
 * Shows a dialog of the students in one group for a paper, fetched from the paper endpoint through
 * postXXJZ, as tags whose selection mirrors a list owned by the paper-side SelectStuActivity. The
 * constructor always starts the request. A successful reply replaces data, preselects the students
 * already in choosed by id, and shows tvNoData when the list is empty. A tap removes a chosen
 * student, or writes folderId into the student's group id and adds it, and the activity's returned
 * list becomes choosed. The context must be that activity, and stuAdapter must exist before the
 * reply arrives.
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
import com.renletix.xixuetang.ui.paper.add.SelectStuActivity;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectStuPaperDialog extends BaseDialog{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tagFlowRight)
    TagFlowLayout tagFlowRight;
    @Bind(R.id.tvNoData)
    TextView tvNoData;

    /**
     * The same list object that stuAdapter holds; it is only cleared and refilled, never replaced.
     */
    private List<BaseData> data=new ArrayList<>();

    /**
     * Matched against data by id and replaced by the list the activity returns after each tap.
     */
    private List<BaseData> choosed=new ArrayList<BaseData>();

    private StuAdapter stuAdapter;
    /**
     * The group id: it is sent as the request's id and stamped onto each student that is added.
     */
    private int folderId=0;

    private LayoutInflater inflater ;
    public SelectStuPaperDialog(Context context, int layoutResID,boolean isFull,int folderId,List<BaseData> choosed) {
        super(context, layoutResID,isFull);
        this.choosed=choosed;
        inflater = LayoutInflater.from(context);
        this.folderId=folderId;

            getData();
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
        title.setText("选择学生");
       stuAdapter=new StuAdapter(data);
        tagFlowRight.setAdapter(stuAdapter);
        tagFlowRight.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Membership is checked before the activity call, so a tap on a chosen student
                // removes it and any other tap adds it.
                if(isContain(data.get(position))){
                    choosed=((SelectStuActivity)context).remove(data.get(position));

                }else {
                    // The group id is written onto the shared list element and stays there after
                    // the student is removed.
                    BaseData b=data.get(position);
                    b.setGroupId(folderId);
                    choosed=((SelectStuActivity)context).add(b);

                }
                return false;
            }
        });
    }
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", folderId);
        AppHttpClient.getHttpClient(context).postXXJZ("/paperadd/JsonListStu", params, new JsonHandler<String>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,String rawJsonResponse,BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("学生列表",rawJsonResponse);
                // Data is parsed from the raw body with a list payload type, because the handler's
                // own result is typed for a String payload.
                BaseResult<List<BaseData>> baseResult= JSON.parseObject(rawJsonResponse,new TypeReference<BaseResult<List<BaseData>>>(){});
                if(baseResult.isSucced()){
                    // The list is refilled in place, then the selection is set before the redraw
                    // so chosen students appear selected at once.
                    data.clear();
                    data.addAll(baseResult.getD());
                    initResourceUI();
                    stuAdapter.notifyDataChanged();

                    // Only an empty successful reply shows the label; error replies and failures
                    // leave it unchanged.
                    if(data.size()==0){
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                }
                else
                    CommonUtils.showToast(baseResult.getM());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // A failure only logs the status code; the previous data stays on screen.
                Log.e("失败",statusCode+"");
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * Scans choosed in order comparing ids; the first match ends the loop, and an empty choosed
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
    class StuAdapter extends TagAdapter{
        List<BaseData> datas=new ArrayList<BaseData>();
        public StuAdapter(List<BaseData> datas) {
            super(datas);
            this.datas=datas;

        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item,
                    null);
            // Each tag shows only the student's name.
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }
    // Marks every already chosen student as selected in one call
    private void initResourceUI(){
        // Collects positions of chosen students: with ids [2, 8, 6] and choosed ids [8, 6], the
        // set is {1, 2}.
        Set<Integer> selected=new HashSet<Integer>();
        for (int i=0;i<data.size();i++)
            if(isContain(data.get(i))){
                selected.add(i);
            }
        stuAdapter.setSelectedList(selected);
    }
}
