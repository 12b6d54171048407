/*
 * Shows a titled, read-only set of tags built from the list passed in, inside whatever layout the
 * caller names. The constructor only stores the title, the list and an inflater. initView later
 * sets the title and builds the adapter over that same list. Tag taps do no work, and the close
 * view dismisses the dialog.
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

public class ShowDialog extends BaseDialog {
    @Bind(R.id.tagFlowRight)
    TagFlowLayout tagFlowRight;
    @Bind(R.id.title)
    TextView title;
    private ShowAdapter showAdapter;
    private List<BaseData> choosed = new ArrayList<>();
    String titleText="";
    private LayoutInflater inflater;

    /**
     * The layout passed in must contain the tagFlowRight, title and close ids, because the view
     * binder requires all three.
     */
    public ShowDialog(Context context, int layoutResID, boolean isFull,String titleText, List<BaseData> choosed) {
        super(context, layoutResID, isFull);
        this.choosed=choosed;
        inflater = LayoutInflater.from(context);
        this.titleText=titleText;
    }

    @Override
    public void initView() {
        title.setText(titleText);
        // ShowAdapter keeps the caller's list object as its datas, so tags come from that list
        // directly.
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
            // Each tag is a newly inflated TextView showing only the entry's name.
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

}
