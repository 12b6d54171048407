/*
 * Displays a titled, read-only set of tags from the list given by the caller, using the layout the
 * caller picks. The constructor stores the title, the list and an inflater. initView applies the
 * title and creates the adapter over that same list object. Tapping a tag does nothing, and the
 * close view dismisses the dialog.
 */
package com.renletix.xixuetang.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.BaseData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShowExamDialog extends BaseDialog {
    @Bind(R.id.tagFlowRight)
    TagFlowLayout tagFlowRight;
    @Bind(R.id.title)
    TextView title;
    private ShowAdapter showAdapter;
    private List<BaseData> choosed = new ArrayList<>();
    String titleText="";
    private LayoutInflater inflater;

    /**
     * The chosen layout must provide the tagFlowRight, title and close ids, all of which the view
     * binder requires.
     */
    public ShowExamDialog(Context context, int layoutResID, boolean isFull, String titleText, List<BaseData> choosed) {
        super(context, layoutResID, isFull);
        this.choosed=choosed;
        inflater = LayoutInflater.from(context);
        this.titleText=titleText;
    }

    @Override
    public void initView() {
        title.setText(titleText);
        // The adapter is built over the caller's list itself, held as ShowAdapter's datas.
        showAdapter=new ShowAdapter(choosed);
        tagFlowRight.setAdapter(showAdapter);
        tagFlowRight.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    @OnClick(R.id.close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    class ShowAdapter extends TagAdapter{
        List<BaseData> datas=new ArrayList<>();
        public ShowAdapter(List<BaseData> datas) {
            super(datas);
            this.datas=datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // A new TextView is inflated for every tag and labelled with the entry's name only.
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

}
