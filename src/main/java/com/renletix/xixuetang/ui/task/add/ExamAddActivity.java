/*
 * Lets the user compose an exam: a rich-text stem in the RichEditor plus up to 20 numbered
 * question views, each an ExamItemView whose ExamItem is held in examItems at the same position.
 * The question views call back through IExamItemListener to remove themselves, browse for a file
 * or take a photo. Each of those records the calling view in currentView and starts another
 * activity. onActivityResult then uploads the returned file and stores the server path on that
 * view. Inserting an image into the stem goes through the same upload with editFlag set, so the
 * path becomes an inline image instead. Save checks every item and hands the list and the HTML
 * back to the caller with result code 1003.
 */
package com.renletix.xixuetang.ui.task.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.renletix.xixuetang.model.ExamItem;
import com.renletix.xixuetang.model.UploadResult;
import com.renletix.xixuetang.ui.FileManagerActivity;
import com.renletix.xixuetang.ui.adapter.CommonAdapter;
import com.renletix.xixuetang.ui.widget.ExamItemView;
import com.renletix.xixuetang.ui.widget.IExamItemListener;
import com.renletix.xixuetang.ui.widget.RichEditor;
import com.renletix.xixuetang.uitls.ColorPanel;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.Holder;
import com.renletix.xixuetang.uitls.ResUtils;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamAddActivity extends BaseActivity implements IExamItemListener {
    @Bind(R.id.llExam)
    LinearLayout llExam;
    /**
     * The question view that the pending pick, photo or upload belongs to. It is set before each
     * external activity starts and read when the result or upload reply arrives, so only one such
     * request can be tracked at a time.
     */
    private ExamItemView currentView;
    private static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    private static final String TMP_CAMERA_IMAGE_NAME_2 = "tmp_camera_img2.jpg";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * BROWSER_REQUEST_EDIT marks a file picked for the stem editor rather than for a question.
     */
    private static final int BROWSER_REQUEST = 1;
    private static final int PEN_REQUEST = 2;
    private static final int CAMERA_REQUEST = 3;
    private static final int CROP_PHOTO_REQUEST = 4;
    private static final int BROWSER_REQUEST_EDIT = 5;
    /**
     * Where the camera app was told to write its photo; set in onPictureClick and read back under
     * CAMERA_REQUEST, because the camera result carries no path of its own.
     */
    private Uri imgUri;
    /**
     * Parallel lists: position i of examItemViewList and examItems describe the same question, and
     * removal indexes both by the view's index.
     */
    private List<ExamItemView> examItemViewList = new ArrayList<>();
    private List<ExamItem> examItems = new ArrayList<>();
    @Bind(R.id.et_edit_diary_content)
    RichEditor mEtEditDiaryContent;
    /**
     * Heading level passed to setHeading, kept between 1 and 7 by the size buttons; 4 is the
     * default.
     */
    private int fontSize = 4;
    private String examContent;
    private AlertDialog.Builder mDialogBuilder;
    private Dialog mDialog;
    @Bind(R.id.lin_rich_bar_text_size)
    LinearLayout lin_rich_bar_text_size;
    @Bind(R.id.lin_rich_bar_text_size_divider)
    View lin_rich_bar_text_size_divider;
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exam_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The caller must supply the "examItemList" extra; each entry gets a view numbered from 1
        // in list order.
        examItems = (List<ExamItem>) getIntent().getSerializableExtra("examItemList");
        int currentIndex = -1;
        if (savedInstanceState != null) {
            examItems = (List<ExamItem>) savedInstanceState.getSerializable("examItemList");
            imgUri = savedInstanceState.getParcelable("imgUri");
            currentIndex = savedInstanceState.getInt("currentIndex", -1);
        }
        examContent=getIntent().getStringExtra("examContent");
        examContent=examContent==null?"":examContent;
        // The stored HTML keeps a "{SERVER_PATH}" placeholder; it is swapped for the server base
        // address so images display, and a missing extra becomes an empty editor.
        mEtEditDiaryContent.setHtml(examContent.replace("{SERVER_PATH}","http://xxy.example/"));
        for (int i = 0; i < examItems.size(); i++) {
            ExamItemView examItemView=new ExamItemView(this,examItems.get(i),this,i+1);
            llExam.addView(examItemView);
            examItemViewList.add(examItemView);
        }
        if (currentIndex >= 0 && currentIndex < examItemViewList.size()) {
            currentView = examItemViewList.get(currentIndex);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imgUri", imgUri);
        outState.putSerializable("examItemList", new ArrayList<ExamItem>(examItems));
        outState.putInt("currentIndex", currentView == null ? -1 : examItems.indexOf(currentView.getExamItem()));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is logged, including cancelled ones, before the RESULT_OK filter.
        Log.e("ExamItemView","requestCode:"+requestCode+", resultCode:"+resultCode);
        // Cancelled or failed results are ignored, so currentView keeps its old answer file.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BROWSER_REQUEST:
                    uploadFile(data.getStringExtra("path"),false);
                    break;
                case PEN_REQUEST:
                    // A pen result already names a file, so it is set on the view directly without
                    // an upload.
                    currentView.setResultFile(data.getStringExtra("file_path"));
                    break;
                case CAMERA_REQUEST:
                    // The photo's path comes from the URI handed to the camera, not from data,
                    // which may be null for this request.
                    String imgPath = imgUri.getPath();
                    if (StringUtil.isNotEmpty(imgPath)) {
                        uploadFile(imgPath,false);
                    }
                    break;
                case BROWSER_REQUEST_EDIT:
                    // Same upload as BROWSER_REQUEST, but the returned path is inserted into the
                    // stem editor as an image.
                    uploadFile(data.getStringExtra("path"),true);
                    break;
            }
        }
    }
    @OnClick({R.id.tvAddChoose, R.id.tvAddOther,R.id.tvSave,R.id.btn_rich_bar_bold,R.id.btn_rich_bar_strike_through,R.id.btn_rich_bar_underline
            ,R.id.btn_rich_bar_bullet,R.id.btn_rich_bar_list_number,R.id.btn_rich_bar_text_color,R.id.btn_rich_bar_text_size,R.id.btn_rich_bar_insert_image
            ,R.id.tv_default_text_size,R.id.btn_rich_bar_text_size_decrease,R.id.btn_rich_bar_text_size_increase
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddChoose:
                addExam(1);
                break;
            case R.id.tvAddOther:
                addExam(2);
                break;
            case R.id.tvSave:
                // The stem is required; an empty HTML string stops the save with a toast and
                // nothing is returned.
                if ("".equals(mEtEditDiaryContent.getHtml())) {
                    Toast.makeText(this,"请输入测练内容",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (examItems.size()==0) {
                    Toast.makeText(this,"请设置测练题目",Toast.LENGTH_SHORT).show();
                    break;
                }
                boolean flag=true;
                // Type 1 items need a non-empty result; any other type needs a non-empty result
                // file. The first failing item is reported by its 1-based number, e.g. the third
                // item gives "3", and the loop stops there.
                for (int i = 0; i < examItems.size(); i++) {
                    if (examItems.get(i).getType()==1) {
                        if (examItems.get(i).getResult()==null||"".equals(examItems.get(i).getResult())) {
                            Toast.makeText(this,"请设置第"+(i+1)+"题答案",Toast.LENGTH_SHORT).show();
                            flag=false;
                            break;
                        }
                    }else {
                        if (examItems.get(i).getResultFile()==null||"".equals(examItems.get(i).getResultFile())) {
                            Toast.makeText(this,"请设置第"+(i+1)+"题答案附件",Toast.LENGTH_SHORT).show();
                            flag=false;
                            break;
                        }
                    }
                }
                // Only when every item passed are the items list and the current HTML returned,
                // under "bundle" and "examContent" with result code 1003, and the screen closed.
                if (flag==true) {
                    Intent intent = new Intent();
                    intent.putExtra("bundle",(Serializable)examItems);
                    intent.putExtra("examContent",mEtEditDiaryContent.getHtml());
                    setResult(1003,intent);
                    finish();
                }

                break;
            case R.id.tv_default_text_size:
                fontSize =4;
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_text_size_increase:
                // "Increase" lowers the heading level toward 1 and "decrease" raises it toward 7;
                // at either bound the value stays put but setHeading is still reapplied, e.g. 4
                // becomes 3 on one increase.
                if (fontSize >1) {
                    fontSize -=1;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_text_size_decrease:
                if (fontSize <7) {
                    fontSize +=1;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_bold:
                mEtEditDiaryContent.setBold();
                break;
            case R.id.btn_rich_bar_strike_through:
                mEtEditDiaryContent.setStrikeThrough();
                break;
            case R.id.btn_rich_bar_underline:
                mEtEditDiaryContent.setUnderline();
                break;
            case R.id.btn_rich_bar_bullet:
                mEtEditDiaryContent.setBullets();
                break;
            case R.id.btn_rich_bar_list_number:
                mEtEditDiaryContent.setNumbers();
                break;
            case R.id.btn_rich_bar_text_color:
                showChooseColorDialog();
                break;
            case R.id.btn_rich_bar_text_size:
                // Toggles the size toolbar and its divider together so they are never out of step.
                if (lin_rich_bar_text_size.getVisibility() == View.VISIBLE){
                    lin_rich_bar_text_size.setVisibility(View.GONE);
                    lin_rich_bar_text_size_divider.setVisibility(View.GONE);
                }else{
                    lin_rich_bar_text_size.setVisibility(View.VISIBLE);
                    lin_rich_bar_text_size_divider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_rich_bar_insert_image:
                // Focus is taken first so the image uploaded later lands in the editor's content
                // when insertImage runs.
                mEtEditDiaryContent.focusEditor();

                FileManagerActivity.ActionStartForResult(this,BROWSER_REQUEST_EDIT,false,false);
                break;

        }
    }

    private void addExam(int type) {
        // Caps the exam at 20 questions; the 21st tap only shows a toast.
        if (examItems.size()==20) {
            Toast.makeText(this,"最多只能添加20题",Toast.LENGTH_SHORT).show();
        } else {
            // New items start with 4 options, the chosen type, and empty answer strings, which
            // Save treats as unset.
            ExamItem item=new ExamItem();
            item.setItemCount(4);
            item.setType(type);
            item.setResult("");
            item.setResultFile("");
            // The new view is numbered after the existing views and becomes currentView.
            currentView=new ExamItemView(this,item,this,examItemViewList.size()+1);
            llExam.addView(currentView);
            examItemViewList.add(currentView);
            // The item is taken back from the view so examItems holds what the view reports.
            examItems.add(currentView.getExamItem());
        }

    }

    @Override
    public void onRemoveItem(ExamItemView v) {
        // Removing one question rebuilds the whole container so the remaining views are renumbered
        // from 1 in order.
        llExam.removeAllViews();
        // Both lists drop the same position, keeping them aligned; the index comes from the
        // removed view.
        examItemViewList.remove(v.getIndex());
        examItems.remove(v.getIndex());
        // Fresh views are built from each remaining item and added to the layout; examItemViewList
        // still holds the earlier view objects.
        for (int i = 0; i < examItemViewList.size(); i++) {
            currentView = new ExamItemView(this, examItemViewList.get(i).getExamItem(), this, i + 1);
            llExam.addView(currentView);
        }
    }

    @Override
    public void onBrowserClick(ExamItemView v) {
            // Remembered so the browser result's upload is attached to this view.
            currentView=v;
            FileManagerActivity.ActionStartForResult(this,BROWSER_REQUEST,false,false);
    }

    @Override
    public void onPenClick(ExamItemView v) {
    }

    @Override
    public void onPictureClick(ExamItemView v) {
        currentView = v;
        // The photo target is a fixed file name, so each new photo overwrites the previous one
        // before it is uploaded.
        imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    private Uri getOutputMediaFileUri(String filename) {
        // The file is created empty beforehand; if creation fails the error is only printed and
        // the URI is still returned.
        String outPath =  ResUtils.getSavePath("buffer") + filename;
        File outFile = new File(outPath);
        if (!outFile.exists()) {
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(outFile);
    }

    /**
     * Uploads one file as the "filedata" form field. On success, editFlag true inserts the
     * returned path into the stem editor as an image prefixed with the server base; false stores
     * the bare path on currentView as its answer file.
     */
    public void uploadFile(String path,final boolean editFlag) {
          RequestParams params = new RequestParams();
          try {
              // A missing file is logged and the method returns before any request is sent, so no
              // progress dialog appears.
              params.put("filedata",new File(path));
          } catch (FileNotFoundException e) {
              Log.e("错误","文件不存在");
              return;
          }
        httpClient.postXXY("/service/upload",params,new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("上传文件",rawJsonResponse);
                // The raw response is parsed again as BaseResult<UploadResult>, because the typed
                // response from JsonHandler<String> does not carry the path.
                BaseResult<UploadResult> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UploadResult>>() {
                });
                if(baseResult.isSucced()){
                    // A successful reply without data changes nothing and shows no message.
                    if(baseResult.getD() != null){
                        if (editFlag){
                            mEtEditDiaryContent.insertImage("http://xxy.example/" + baseResult.getD().getPath(), "");
                        }else {
                            currentView.setResultFile(baseResult.getD().getPath());
                        }
                    }
                }else{
                    // A reply that reports failure shows the server's own message.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes,throwable );
                Log.e("失败",statusCode+throwable.getMessage());
                CommonUtils.showToast("上传失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shown here is always dismissed in onFinish, which follows
                // both success and failure.
                showDialog("文件上传中……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    private void showChooseColorDialog() {

        // A new builder and dialog are made on each open; mDialog keeps the latest so the item
        // click can close it.
        mDialogBuilder = new AlertDialog.Builder(mContext);
        mDialogBuilder.setCancelable(true);
        GridView selectPanel = (GridView) LayoutInflater.from(mContext).inflate(R.layout.dialog_color_select_panel,null,false);
        // Six fixed colours; the grid position equals the list index, so a tap maps directly to
        // colorPanel.get(position).
        final List<ColorPanel> colorPanel = new ArrayList<>();
        colorPanel.add(new ColorPanel(Color.BLACK));
        colorPanel.add(new ColorPanel(0xFFFF4444));
        colorPanel.add(new ColorPanel(0xFFFF8800));
        colorPanel.add(new ColorPanel(0xFF00FF00));
        colorPanel.add(new ColorPanel(0xFF0099CC));
        colorPanel.add(new ColorPanel(0xFFAA66CC));

        selectPanel.setAdapter(new CommonAdapter<ColorPanel>(this.mContext, colorPanel, R.layout.item_color_select_panel) {
            @Override
            public void convert(Holder holder, ColorPanel color) {
                LinearLayout panel = (LinearLayout) holder.getView(R.id.card_color_panel);
                panel.setBackgroundColor(color.getColor());
            }
        });

        selectPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEtEditDiaryContent.setTextColor(colorPanel.get(position).getColor());
                // mDialog is assigned by show() before the grid can be tapped, so it is set when
                // this runs.
                mDialog.dismiss();
            }
        });
        mDialogBuilder.setView(selectPanel);
        mDialog = mDialogBuilder.show();
    }

    /**
     * Registered in the app's activity stack on every resume, not just once, and removed in
     * onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //加入栈
        ProjectApp.addActivity(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //移出栈
        ProjectApp.removeActivity(this);
    }

}
