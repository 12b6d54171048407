/*
 * Shows one question and its reply. onCreateView reads a StuInfo from the arguments and, when one
 * is present, posts its question id to the detail endpoint. The success callback parses the body
 * into a QuestionModel, stores it in data and calls setData, which fills the text views and shows
 * or hides each section. Question and reply attachments are drawn by child fragments placed into
 * containerLeft and containerReply, each handed the whole QuestionModel under BUNDLE. onClick
 * opens and closes four panels, and the static helpers join a FileInfo list into comma-separated
 * names, paths or types.
 */
package com.renletix.xixuetang.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.FileInfo;
import com.renletix.xixuetang.model.QuestionModel;
import com.renletix.xixuetang.model.ReplyFile;
import com.renletix.xixuetang.model.StuInfo;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetaileItemFragment extends Fragment{
    /**
     * Argument key shared with the child fragments: this class reads a StuInfo under it, and
     * passes a QuestionModel under the same key to QuestionFileListFragment and
     * ReplyFileListFragment.
     */
    public static final String BUNDLE="bundle";
    @Bind(R.id.txtTitle)
    TextView title;
    Activity mActivity;
    @Bind(R.id.txtUserName)
    TextView userName;
    @Bind(R.id.txtQuestionTime)
    TextView questionTime;
    @Bind(R.id.txtContent)
    TextView content;
    @Bind(R.id.txtRContent)
    TextView rContent;
    @Bind(R.id.uploadFile)
    TextView uploadFile;
    @Bind(R.id.lineButton)
    LinearLayout lineButton;
    @Bind(R.id.lineReplyFile)
    LinearLayout lineReplyFile;
    @Bind(R.id.viewRFile)
    View viewRFile;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.llRContentClick)
    LinearLayout llRContentClick;
    @Bind(R.id.llRContent)
    LinearLayout llRContent;
    @Bind(R.id.viewRContent)
    View viewRContent;
    @Bind(R.id.lineReplyFile2)
    LinearLayout lineReplyFile2;
    @Bind(R.id.imgContent)
    ImageView imgContent;
    @Bind(R.id.imgFile)
    ImageView imgFile;
    @Bind(R.id.imgRContent)
    ImageView imgRContent;
    @Bind(R.id.imgRFile)
    ImageView imgRFile;

    /**
     * Starts as an empty model; setData reads it only after the success callback has replaced it
     * with the parsed response.
     */
    private QuestionModel data=new QuestionModel();
    /**
     * Set from the arguments in onCreateView; it supplies the question id for the request and the
     * task name for the title.
     */
    private StuInfo info;
    /**
     * Reply files converted to FileInfo; rebuilt in setData only when the reply has content.
     */
    private  List<FileInfo> otherRes=new ArrayList<FileInfo>();
    /**
     * Comma-joined forms of otherRes, filled together with it in setData.
     */
    private  String names;
    private  String paths;
    private  String exts;
    @Bind(R.id.llReplyContent)
    LinearLayout llReplyContent;

    @Bind(R.id.llQuestionFile)
    LinearLayout llQuestionFile;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    /**
     * Child fragment manager, so the nested file lists belong to this fragment rather than to the
     * activity.
     */
    private FragmentManager fm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fm=getChildFragmentManager();
        View fragmentView = inflater.inflate(R.layout.fragment_question_detaileitem, container, false);
        // Binding must come before getData, because the response handler writes into these bound
        // views.
        ButterKnife.bind(this,fragmentView);

        // The fragment must be created with arguments; with no StuInfo under BUNDLE, no request is
        // sent and the views keep their layout defaults.
        info=(StuInfo)getArguments().getSerializable(BUNDLE);
        if (info!=null){
            getData();

        }

        return fragmentView;
    }
    /**
     * Each case flips one panel between GONE and VISIBLE and swaps its arrow icon to match. A
     * panel that is INVISIBLE counts as shown, so the first click on it hides it.
     */
    @OnClick({R.id.lineReplyFile,R.id.llContentClick,R.id.llFileClick,R.id.llRContentClick,R.id.upload,R.id.reply})
    public void onClick(View v) {
        switch (v.getId()) {
            // The reply-file header toggles lineReplyFile2, not the header itself.
            case R.id.lineReplyFile:
                if (lineReplyFile2.getVisibility()==View.GONE){
                    lineReplyFile2.setVisibility(View.VISIBLE);
                    imgRFile.setImageResource(R.drawable.go_gone);
                }else {
                    lineReplyFile2.setVisibility(View.GONE);
                    imgRFile.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llContentClick:
                if (llContent.getVisibility()==View.GONE){
                    llContent.setVisibility(View.VISIBLE);
                    imgContent.setImageResource(R.drawable.go_gone);
                }else {
                    llContent.setVisibility(View.GONE);
                imgContent.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llFileClick:
                if (llFile.getVisibility()==View.GONE){
                    llFile.setVisibility(View.VISIBLE);
                    imgFile.setImageResource(R.drawable.go_gone);
                }else {
                    llFile.setVisibility(View.GONE);
                    imgFile.setImageResource(R.drawable.go_visible);
                }
                break;
            case R.id.llRContentClick:
                if (llRContent.getVisibility()==View.GONE){
                    llRContent.setVisibility(View.VISIBLE);
                    imgRContent.setImageResource(R.drawable.go_gone);
                }else {
                    llRContent.setVisibility(View.GONE);
                    imgRContent.setImageResource(R.drawable.go_visible);
                }
                break;
            default:
                break;
        }
    }

    //数据展示
    private void  setData(){
        // Runs only from the success callback. The title comes from the StuInfo argument, while
        // every other field comes from the response.
        title.setText(info.getTaskName());
        userName.setText(data.getQuestion().getAskUsers());
        questionTime.setText(StringUtil.dateToString(data.getQuestion().getCreateTime()));
        content.setText(data.getQuestion().getContent());
        // With at least one question file, a new QuestionFileListFragment replaces whatever sits
        // in containerLeft, so a repeated setData swaps the list rather than stacking a second
        // one; with none, the section is hidden. getQuestionFileList is used here without a null
        // check, unlike the reply list below.
        if(data.getQuestionFileList().size()>0){
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle=new Bundle();
            bundle.putSerializable(QuestionDetaileItemFragment.BUNDLE,data);
            QuestionFileListFragment questionFileListFragment=new QuestionFileListFragment();
            questionFileListFragment.setArguments(bundle);
            ft.replace(R.id.containerLeft, questionFileListFragment);
            ft.commitAllowingStateLoss();
            llQuestionFile.setVisibility(View.VISIBLE);
        }else{
            llQuestionFile.setVisibility(View.GONE);
        }

        // A non-null reply content is what marks the question as answered. Only then are the reply
        // files converted and joined, and the reply text section shown.
        if(data.getReply().getContent()!=null){
            otherRes= ConvertFileInfo(data.getReplyFileList());
            names=getNames(otherRes);
            paths=getPaths(otherRes);
            exts=getExts(otherRes);

           rContent.setText(data.getReply().getContent());
        llReplyContent.setVisibility(View.VISIBLE);
        }else{
            llReplyContent.setVisibility(View.GONE);
        }
        // The reply-file section is decided separately from the reply text, so files can appear
        // with no text, and the reverse.
        if(data.getReplyFileList()!=null && data.getReplyFileList().size()>0){
           FragmentTransaction ft1 = fm.beginTransaction();
           Bundle bundle1=new Bundle();
           bundle1.putSerializable(QuestionDetaileItemFragment.BUNDLE,data);
           ReplyFileListFragment replyFileListFragment=new ReplyFileListFragment();
           replyFileListFragment.setArguments(bundle1);
           ft1.replace(R.id.containerReply, replyFileListFragment);
           ft1.commitAllowingStateLoss();
           llReplyFile.setVisibility(View.VISIBLE);
        }else{
            llReplyFile.setVisibility(View.GONE);
        }
    }
    /**
     * The id is posted to /question/detail and the handler runs when the request completes, so
     * setData happens after onCreateView has already returned.
     */
    private void getData(){
        RequestParams params=new RequestParams();
        params.put("id",info.getQuestionId());
        AppHttpClient.getHttpClient(getActivity()).postXXY("/question/detail", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("问题详细",rawJsonResponse);
                // The handler's own response is typed to String, so the raw body is parsed again
                // with a typed reference. isSucced then decides between showing the model and
                // toasting the server message from getM.
                BaseResult<QuestionModel> result=JSON.parseObject(rawJsonResponse,new TypeReference<BaseResult<QuestionModel>>(){});
                if (result.isSucced()){
                    data=result.getD();
                  setData();
                }else{
                CommonUtils.showToast(result.getM());
            }
 }
            @Override
            public void onStart() {}
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
                // A failed request only logs the status code, so the screen keeps its layout
                // defaults and the user sees no message.
                super.onFailure(statusCode, headers, responseBytes, error);
                Log.e("失败", "" + statusCode);
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    //将泛型为ReplyFile的List  转换为List<FileInfo>
    private List<FileInfo> ConvertFileInfo( List<ReplyFile> resourceInfo){
        // Copies the name, path and type of each ReplyFile into a new FileInfo, keeping the list
        // order; a reply sent without a file list gives an empty list.
        List<FileInfo> infos=new ArrayList<>();
        if(resourceInfo==null){
            return infos;
        }
        for(int i=0;i<resourceInfo.size();i++){
          FileInfo info=new FileInfo();
         info.setFile_name(resourceInfo.get(i).getFileName());
            info.setFile_path(resourceInfo.get(i).getFilePath());
            info.setFile_type(resourceInfo.get(i).getFileType());
            infos.add(info);

        }
        return infos;
    }
   /**
    * Appends each file type followed by a comma, then drops the last character. For types mp3 and
    * jpg, the buffer holds mp3,jpg, and becomes mp3,jpg. An empty list gives the empty string, and
    * a null type is appended as the text null.
    */
   public static   String getExts(List<FileInfo> list){
        StringBuffer sb=new StringBuffer();
        for (FileInfo result:list) {

            sb.append(result.getFile_type());
            sb.append(",");
        }
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }
    /**
     * Same join as getExts, over file names; entries keep list order, so the i-th name lines up
     * with the i-th path from getPaths.
     */
    public   static String getNames(List<FileInfo> list){
        StringBuffer sb=new StringBuffer();
        for (FileInfo result:list) {

            sb.append(result.getFile_name());
            sb.append(",");
        }
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }
    /**
     * Same join over file paths, in the same order as getNames and getExts.
     */
    public   static String getPaths(List<FileInfo> list){
        StringBuffer sb=new StringBuffer();
        for (FileInfo result:list) {
            sb.append(result.getFile_path());
            sb.append(",");
        }
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }
}
