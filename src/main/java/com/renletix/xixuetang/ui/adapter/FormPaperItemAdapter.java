/*
 * Shows a paper's questions as editable rows: number, question image, score, answer text, and
 * buttons to reorder, remove, expand the answer block and open attached files. Score edits are
 * kept in hashMap by row position, so a redrawn row shows the typed text instead of the stored
 * score. Reordering and removal change the shared data list in place and then pass it, together
 * with type, to the hosting FormPaperActivity. The context must therefore be that activity.
 * Expanding or collapsing the answer block also reports the height change to it, for its list
 * sizing.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.application.ProjectApp;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.model.TestQuestion;
import com.renletix.xixuetang.ui.paper.question.FormPaperActivity;
import com.renletix.xixuetang.uitls.CashierInputFilter;
import com.renletix.xixuetang.uitls.CollectionsUtil;
import com.renletix.xixuetang.uitls.DownloadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormPaperItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TestQuestion> data = new ArrayList<>();
    /**
     * Passed back unchanged with every FormPaperActivity callback.
     */
    private int type;
    /**
     * Keys are row positions, so swaps and removals move the typed text along with its question.
     */
    private HashMap<Integer,String> hashMap = new HashMap<Integer,String>();  //题目分数等输入框
    public FormPaperItemAdapter(Context context,List<TestQuestion> data, int type){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.data=data;
        this.type=type;
    }
    @Override
    public int getCount() {
        return data.isEmpty()? 0:data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.isEmpty()? null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and binds a holder only for a fresh row; recycled rows take theirs from the
        // tag.
        if (convertView==null){
            convertView= inflater.inflate(R.layout.form_paper_list_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TestQuestion info = (TestQuestion) getItem(position);
        viewHolder.tvNumber.setText(info.getNumber() + ".");
        String src = AppHttpClient.getXXJZResourceUrl() + info.getQuestionFile();
        ProjectApp.imageLoader.displayImage(src, viewHolder.ivQuestionFile);
        viewHolder.tvScore.setText(""+info.getScore());
        if (viewHolder.etScore.getTag() instanceof TextWatcher) {
            viewHolder.etScore.removeTextChangedListener((TextWatcher) viewHolder.etScore.getTag());
        }
        // Typed text wins over the stored score; a position never edited shows getScore.
        if (hashMap.get(position)!=null){
            viewHolder.etScore.setText(hashMap.get(position));
        }
        else{
            viewHolder.etScore.setText(""+info.getScore());
        }
        // For question type 4, an answer equal to T shows a tick and any other value a cross.
        // Other types show the answer text as stored.
        if (info.getQuestionType() == 4) {
            viewHolder.tvRight.setText(info.getRight() .equals("T") ? "✔" : "✘");
        } else {
            viewHolder.tvRight.setText(info.getRight());
        }
        // A single-line marquee scrolls only while the view is selected, so it needs setSelected
        // and focusability before long answers move.
        viewHolder.tvRight.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        viewHolder.tvRight.setSingleLine(true);
        viewHolder.tvRight.setSelected(true);
        viewHolder.tvRight.setFocusable(true);
        viewHolder.tvRight.setFocusableInTouchMode(true);
        // Each change stores the whole field text under the position captured for this bind, which
        // is what the hashMap lookup above restores.
        TextWatcher scoreWatcher = new TextWatcher() { //监听分数文件改变内容并保存值
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hashMap.put(position,s.toString());
            }
        };
        viewHolder.etScore.addTextChangedListener(scoreWatcher);
        viewHolder.etScore.setTag(scoreWatcher);
        // Attachment links are hidden when their path is null or empty.
        if (info.getQuestionContentFile() == null || info.getQuestionContentFile().equals("")) {
            viewHolder.tvContentFile.setVisibility(View.GONE);
        } else {
            viewHolder.tvContentFile.setVisibility(View.VISIBLE);
        }
        if (info.getRightFile() == null || info.getRightFile().equals("")) {
            viewHolder.tvRightFile.setVisibility(View.GONE);
        } else {
            viewHolder.tvRightFile.setVisibility(View.VISIBLE);
        }
        // Each tap joins the resource base URL with the stored path and leaves fetching or opening
        // to DownloadUtil.
        viewHolder.ivQuestionFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getXXJZResourceUrl() + info.getQuestionFile());
            }
        });
        viewHolder.tvContentFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getXXJZResourceUrl() + info.getQuestionContentFile());
            }
        });
        viewHolder.tvRightFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getXXJZResourceUrl() + info.getRightFile());
            }
        });
        // A final copy so the toggle listener can reach this row's views.
        final ViewHolder holder = viewHolder;
        viewHolder.llQuestionResultShow.setOnClickListener(new View.OnClickListener() { //显示隐藏
            @Override
            public void onClick(View v) {
                // The height is read before hiding, so the collapse delta equals the height on
                // screen. On expand, the block is measured unconstrained because it has no
                // laid-out height yet. For example, collapsing a 300px block sends -300, and
                // expanding sends its measured height. The tag records the expanded state as a
                // Boolean.
                int h = holder.llQuestionResult.getHeight();
                if (holder.llQuestionResult.getVisibility() == View.GONE) {
                    holder.llQuestionResult.setVisibility(View.VISIBLE);
                    holder.ivQuestionResult.setImageResource(R.drawable.edit_remove);
                    h = unDisplayViewSize(holder.llQuestionResult)[1];
                    holder.llQuestionResult.setTag(true);
                } else {
                    holder.llQuestionResult.setVisibility(View.GONE);
                    holder.ivQuestionResult.setImageResource(R.drawable.edit_add);
                    h = -h;
                    holder.llQuestionResult.setTag(false);
                }
                ((FormPaperActivity) context).setListViewHeightBasedOnChildrenXz(h, type);

            }
        });
        viewHolder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the first row from moving up. After swap reorders data, the ids
                // now at position and position-1 go to setOrder along with the whole list.
                if (position > 0) {
                    CollectionsUtil.swap(data, position, position - 1);
                    swapScores(position, position - 1);
                    ((FormPaperActivity) context).setOrder(data.get(position).getId(), data.get(position - 1).getId(), data, type);
                }
            }
        });

        viewHolder.tvDown.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The last row cannot move down; otherwise this mirrors the up button, using
                // position+1.
                if (position < data.size() - 1) {
                    CollectionsUtil.swap(data, position, position + 1);
                    swapScores(position, position + 1);
                    ((FormPaperActivity) context).setOrder(data.get(position).getId(), data.get(position + 1).getId(), data, type);
                }
            }
        });

        viewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read before removal so the activity learns which question left; the
                // list it receives already lacks that entry.
                int qid = data.get(position).getId();
                data.remove(position);
                removeScore(position);
                ((FormPaperActivity) context).remove(qid, data, type);
            }
        });
        // Score input goes through CashierInputFilter; setFilters replaces the field's filters on
        // every bind.
        InputFilter[] filters= new InputFilter[]{new CashierInputFilter()};
        viewHolder.etScore.setFilters(filters);

        return convertView;
    }

    /**
     * Holds the row's thirteen views, bound by id through ButterKnife in the constructor.
     */
    static class ViewHolder{

        @Bind(R.id.tvNumber)
        TextView tvNumber;

        @Bind(R.id.ivQuestionFile)
        ImageView ivQuestionFile;       //题目图片

        @Bind(R.id.ivQuestionResult)
        ImageView ivQuestionResult;   //图片展开收缩、

        @Bind(R.id.tvScore)
        TextView tvScore;

        @Bind(R.id.etScore)
        EditText etScore;      //题目的分数

        @Bind(R.id.tvUp)
        TextView tvUp;         //向上

        @Bind(R.id.tvDown)
        TextView tvDown;        //向下

        @Bind(R.id.tvRemove)
        TextView tvRemove;      //删除

        @Bind(R.id.tvContentFile)
        TextView tvContentFile;      //标准答案内容图片

        @Bind(R.id.tvRight)
        TextView tvRight;            //题目正确答案
        @Bind(R.id.tvRightFile)
        TextView tvRightFile;      //题目正确答案内容图片

        @Bind(R.id.llQuestionResult)
        LinearLayout llQuestionResult;   //答案显示

        @Bind(R.id.llQuestionResultShow)
        LinearLayout llQuestionResultShow;   //答案展开收缩
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


    /**
     * Measures v with unspecified width and height specs, so the result is the size v asks for
     * with no parent limit. Returns it as {width, height}. This lets a block that was GONE be
     * sized before layout.
     */
    public int[] unDisplayViewSize(View v) {
        int[] size = new int[2];
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(width, height);
        size[0] = v.getMeasuredWidth();
        size[1] = v.getMeasuredHeight();
        return size;
    }

    private void swapScores(int a, int b) {
        String sa = hashMap.remove(a);
        String sb = hashMap.remove(b);
        if (sb != null) hashMap.put(a, sb);
        if (sa != null) hashMap.put(b, sa);
    }

    private void removeScore(int p) {
        HashMap<Integer, String> shifted = new HashMap<Integer, String>();
        for (Integer key : hashMap.keySet()) {
            if (key < p) shifted.put(key, hashMap.get(key));
            else if (key > p) shifted.put(key - 1, hashMap.get(key));
        }
        hashMap = shifted;
    }

}
