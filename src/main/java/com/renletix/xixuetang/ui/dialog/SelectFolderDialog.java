/*
 * Lets the teacher pick one of their paper folders (from /paperadd/GetFolder) to copy a shared
 * paper into. The folders load once, when the dialog is made; tapping one hands it to the listener
 * and closes the dialog.
 */
package com.renletix.xixuetang.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.PaperEdit;
import com.renletix.xixuetang.ui.adapter.FolderAdapter;
import com.renletix.xixuetang.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectFolderDialog extends BaseDialog {
    private ListView listView;
    private TextView tvNoData;

    public interface IOnSelectFolderListener {
        void onSelected(PaperEdit.TextValue selectedValue);
    }

    private IOnSelectFolderListener listener;
    private List<PaperEdit.TextValue> folders = new ArrayList<>();
    /**
     * Wraps the same folders list that the item click reads, so a list position is also an index
     * into folders.
     */
    private FolderAdapter adapter;

    public SelectFolderDialog(Context context, IOnSelectFolderListener listener) {
        super(context, R.layout.dialog_select_folder, true);
        this.listener = listener;
        // The adapter must exist before getData, since the response callback calls
        // notifyDataSetChanged on it.
        adapter = new FolderAdapter(context, folders, R.layout.folder_item);
        // The request starts in the constructor, so its reply may arrive before or after initView
        // has run.
        getData();
    }

    @Override
    public void initView() {
        listView = (ListView) root.findViewById(R.id.listView);
        tvNoData = (TextView) root.findViewById(R.id.tvNoData);
        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the dialog first, then hands the folder to the listener; the listener is
                // called without a null check, so the caller must pass one.
                dismiss();
                listener.onSelected(folders.get(position));
            }
        });
        // Sets the empty label from whatever folders holds now; if the reply has not come yet the
        // label shows, and the callback later hides it when folders arrive.
        tvNoData.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void getData() {
        // Posts with no parameters; only onSuccess is overridden here, so a failed request leaves
        // the list as it was.
        AppHttpClient.getHttpClient(context).postXXJZ("/paperadd/GetFolder", null, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("获取文件夹信息", rawJsonResponse);
                // The handler's own result is typed to String, so the raw JSON is parsed a second
                // time into a list of TextValue.
                BaseResult<List<PaperEdit.TextValue>> result = JSON.parseObject(rawJsonResponse,
                        new TypeReference<BaseResult<List<PaperEdit.TextValue>>>() {
                        });
                if (result.isSucced()) {
                    // Clears and refills in place rather than replacing the list, so the adapter
                    // and the item click keep working on the same object; a null payload leaves it
                    // empty.
                    folders.clear();
                    if (result.getD() != null) {
                        folders.addAll(result.getD());
                    }
                    adapter.notifyDataSetChanged();
                    // tvNoData is still null if initView has not run yet, which can happen because
                    // the request began in the constructor.
                    if (tvNoData != null) {
                        tvNoData.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    CommonUtils.showToast(result.getM());
                }
            }
        });
    }
}
