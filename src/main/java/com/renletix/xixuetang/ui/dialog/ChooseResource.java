/*
 * Dialog for picking resources across three tag-flow panels: folders on the left, the resources of
 * the tapped folder on the right and the current picks at the bottom. The picked list is the
 * caller's own list. Taps on the right panel toggle items in it and taps on the bottom panel
 * remove them, with items matched by id. initView builds the three adapters, calls getData and
 * installs the tap handlers. Submit passes the comma-joined ids and the list to the
 * onSubmitListener, while Close only dismisses.
 */
package com.renletix.xixuetang.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.BaseData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择资源
 */
public class ChooseResource extends BaseDialog {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.tagFlowLeft)
    TagFlowLayout tagFlowLeft;
    @Bind(R.id.tagFlowRight)
    TagFlowLayout tagFlowRight;
    @Bind(R.id.tagFlowBottom)
    TagFlowLayout tagFlowBottom;
    @Bind(R.id.submit)
    TextView submit;

    private FolderAdapter folderAdapter;
    private ResourceAdapter resourceAdapter;
    private ChooseedAdapter chooseedAdapter;
    /**
     * Folders shown in the left panel.
     */
    private List<BaseData> data = new ArrayList<>();
    /**
     * Replaced in the constructor by the caller's list, so edits made here are visible to the
     * caller even without submitting.
     */
    private List<BaseData> choosed = new ArrayList<>();
    /**
     * Resources of the folder last tapped, shown in the right panel.
     */
    private List<BaseData> resourceList = new ArrayList<>();

    private int type = 1;
    private onSubmitListener listener;
    private LayoutInflater inflater;

    /**
     * Runs before onCreate, so choosed, listener and inflater are all set by the time BaseDialog
     * calls initView.
     */
    public ChooseResource(Context context, int layoutResID, boolean isFull, int type, List<BaseData> choosed, onSubmitListener listener) {
        super(context, layoutResID, isFull);
        this.choosed = choosed;
        Log.e("choosed",""+getSelected());
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }


    @Override
    public void initView() {
        folderAdapter = new FolderAdapter(data);
        tagFlowLeft.setAdapter(folderAdapter);
        // Marks the first folder as selected when the dialog opens.
        folderAdapter.setSelectedList(0);

        resourceAdapter = new ResourceAdapter(resourceList);
        tagFlowRight.setAdapter(resourceAdapter);

        chooseedAdapter = new ChooseedAdapter(choosed);
        tagFlowBottom.setAdapter(chooseedAdapter);

        getData();
        tagFlowLeft.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The list is emptied and a fresh adapter installed, so the right panel drops the
                // previous folder's items and their selection marks.
                resourceList.clear();
                resourceAdapter = new ResourceAdapter(resourceList);
                tagFlowRight.setAdapter(resourceAdapter);

                // After getFileList is called with the tapped folder's id, initResourceUI re-marks
                // resources that are already picked.
                getFileList(data.get(position).getId());
                initResourceUI();
                return false;
            }
        });
        tagFlowRight.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggle by id: a resource that is already picked is removed, anything else is
                // appended, and the bottom panel redraws.
                if (isContain(resourceList.get(position))) {
                    remove(resourceList.get(position));
                } else {
                    choosed.add(resourceList.get(position));
                }
                chooseedAdapter.notifyDataChanged();
                return false;
            }
        });

        tagFlowBottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Removes by the tapped position, which matches choosed because the bottom adapter
                // wraps that same list.
                choosed.remove(position);
                // A new adapter clears the right panel's marks, then initResourceUI re-marks what
                // is still picked, so the removed item shows as unselected.
                resourceAdapter = new ResourceAdapter(resourceList);
                tagFlowRight.setAdapter(resourceAdapter);
                chooseedAdapter.notifyDataChanged();
                initResourceUI();
                return false;
            }
        });
    }


    /**
     * Renders each folder as a text tag showing its name; ResourceAdapter and ChooseedAdapter
     * build their tags the same way over their own lists.
     */
    class FolderAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public FolderAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    class ResourceAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ResourceAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    class ChooseedAdapter extends TagAdapter {
        List<BaseData> datas = new ArrayList<>();

        public ChooseedAdapter(List<BaseData> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item, null);
            tv.setText(datas.get(position).getName());
            return tv;
        }
    }

    @OnClick({R.id.close, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.submit:
                // getSelected is computed at submit time, so it reflects every toggle made in the
                // dialog.
                listener.onSubmit(getSelected(),choosed);
                dismiss();
                break;
        }
    }

    /**
     * Joins the picked ids with commas and drops the trailing one: ids 3 and 7 give "3,7", and an
     * empty list gives "".
     */
    private String getSelected() {
        StringBuffer sb = new StringBuffer();
        for (BaseData baseData : choosed) {
            sb.append(baseData.getId() + ",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        Log.e("ids",""+sb.toString());
        return sb.toString();
    }


    private void getData(){

    }

    private void getFileList(int id){

    }

    /**
     * Marks each resource in the right panel whose id is among the picks.
     */
    private void initResourceUI() {
        Set<Integer> selected = new HashSet<>();
        for (int i = 0; i < resourceList.size(); i++) {
            if (isContain(resourceList.get(i))) {
                selected.add(i);
            }
        }
        resourceAdapter.setSelectedList(selected);
    }

    /**
     * Matches by id rather than by object identity, since picks may be different objects from the
     * listed resources.
     */
    private boolean isContain(BaseData base) {
        for (BaseData baseData : choosed) {
            if (baseData.getId() == base.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the picked entries whose id equals the given resource's id.
     */
    private void remove(BaseData base) {
        for (int i = 0; i < choosed.size(); i++) {
            BaseData baseData = choosed.get(i);
            if (baseData.getId() == base.getId()) {
                choosed.remove(baseData);
            }
        }
    }

    /**
     * Receives the comma-joined id string and the picked list itself when Submit is tapped.
     */
    public interface onSubmitListener {
        public void onSubmit(String selectedIds,List<BaseData> choosedList);
    }
}
