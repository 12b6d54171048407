/*
 * Shows the chapter tree of one textbook for a subject and opens a question list when a chapter is
 * tapped. The subject comes from the fragment arguments under "bundle". getData posts it to
 * "/Jyw/node", and the returned Book supplies both the edition line and the chapter tree. Tapping
 * the edition line opens JywEditionActivity for a result. The chosen book is remembered and sent
 * with every later request, so refetches keep the user's choice. Filters given through
 * setCondition are copied into each question search.
 */
package com.renletix.xixuetang.ui.paper.jyw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xixuetang.BaseActivity;
import com.renletix.xixuetang.R;
import com.renletix.xixuetang.http.AppHttpClient;
import com.renletix.xixuetang.http.BaseResult;
import com.renletix.xixuetang.http.JsonHandler;
import com.renletix.xixuetang.model.Book;
import com.renletix.xixuetang.model.Chapter;
import com.renletix.xixuetang.model.JywSearchCondition;
import com.renletix.xixuetang.model.Subject;
import com.renletix.xixuetang.ui.holder.JywHolderOnClickListener;
import com.renletix.xixuetang.ui.holder.JywNodeHolder;
import com.renletix.xixuetang.ui.holder.JywNodeLeafHolder;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class NodeFragment extends Fragment implements JywHolderOnClickListener {
    /**
     * Request code that identifies the edition picker's result in onActivityResult.
     */
    private static final int REQ_EDITON = 25;

    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.tvEdition)
    TextView tvEdition;

    private AndroidTreeView tView;
    private Subject subject;
    /**
     * Book from the last successful response. It drives the header and the tree, and its id is
     * stamped onto every chapter.
     */
    private Book book;
    /**
     * Book picked in the edition picker. It is null until a pick is made, and then no book id or
     * edition is sent.
     */
    private Book chooseBook;
    /**
     * Extra filters from outside. When null, a search carries only the subject, book and chapter.
     */
    JywSearchCondition condition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_node, container, false);
        ButterKnife.bind(this, view);
        // The arguments must hold the subject before the view is created, because getData reads
        // its code right away.
        subject = (Subject) getArguments().getSerializable("bundle");
        getData();
        return view;
    }

    @OnClick({R.id.tvEdition})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvEdition:
                Intent intent = new Intent(getContext(), JywEditionActivity.class);
                intent.putExtra("bundle", subject);
                // The subject is passed under the same "bundle" key, and the result returns to
                // onActivityResult tagged with REQ_EDITON.
                startActivityForResult(intent, REQ_EDITON);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the previous choice and tree stay. A picked book is
        // stored and the tree is reloaded with it.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQ_EDITON:
                    chooseBook = (Book) data.getSerializableExtra("bundle");
                    getData();
                    break;
                default:
                    break;
            }
        }

    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // bookId and editionName are added only after a book has been chosen.
        requestParams.put("subject", subject.getCode());
        if (chooseBook != null) {
            requestParams.put("bookId", chooseBook.getId());
            requestParams.put("editionName", chooseBook.getEditionName());
        }
        AppHttpClient.getHttpClient(getActivity()).postXXJZ("/Jyw/node", requestParams, new JsonHandler<String>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw body is parsed again as a single Book.
                BaseResult<Book> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<Book>>() {
                });
                Log.e("学科", rawJsonResponse);
                // A successful result with no book leaves the header and tree unchanged, since
                // setView checks for null.
                if (baseResult.isSucced()) {
                    book = baseResult.getD();
                    setView();
                } else {
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable exception) {
                super.onFailure(statusCode, headers, responseString, exception);
                Log.e("失败", statusCode + "");
            }

            @Override
            public void onStart() {
                super.onStart();
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showDialog("数据加载……");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).dismissDialog();
                }
            }
        });
    }

    private void setView() {
        if (book != null && getActivity() != null) {
            setEdition();
            setTree();
        }
    }

    /**
     * Header text is the edition name and book name joined by a colon, followed by a fixed suffix
     * span.
     */
    private void setEdition() {
        SpannableStringBuilder editionStr = new SpannableStringBuilder();
        editionStr.append(book.getEditionName());
        editionStr.append(":");
        editionStr.append(book.getName());
        SpannableString span = new SpannableString("(点此设置)");
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_light)), 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        editionStr.append(span);
        tvEdition.setText(editionStr);
    }

    private void setTree() {
        // The old tree is removed first, so a refetch replaces it instead of stacking a second
        // one. If the book has no chapter list, the container is left empty.
        container.removeAllViews();
        List<Chapter> list = book.getChapterList();
        if (list != null) {
            TreeNode root = TreeNode.root();
            setChildTree(root, list);
            tView = new AndroidTreeView(getActivity(), root);
            tView.setDefaultAnimation(true);
            container.addView(tView.getView());
        }
    }

    /**
     * Depth-first: each chapter is added under its parent, then its own children are built beneath
     * it, so every level keeps the server's order.
     */
    private void setChildTree(TreeNode rootTree, List<Chapter> data) {
        // leaf chapters may carry no children list
        if (data == null) {
            return;
        }
        for (Chapter chapter : data) {
            // Stamps the owning book id on each chapter so onClick can read it from the chapter
            // alone.
            chapter.setBookId(book.getId());
            TreeNode child = getTreeNode(chapter);

            rootTree.addChild(child);
            setChildTree(child, chapter.getChildren());
        }
    }

    @NonNull
    private TreeNode getTreeNode(Chapter chapter) {
        TreeNode treeNode;
        // A chapter with at least one child gets the expandable holder; a null or empty children
        // list gets the leaf holder. Both report taps back to this fragment.
        if (chapter.getChildren() != null && chapter.getChildren().size() > 0) {
            treeNode = new TreeNode(chapter).setViewHolder(new JywNodeHolder(getActivity(), this));
        } else {
            treeNode = new TreeNode(chapter).setViewHolder(new JywNodeLeafHolder(getActivity(), this));
        }
        return treeNode;
    }

    @Override
    public void onClick(Chapter chapter) {
        JywSearchCondition condition = new JywSearchCondition();
        condition.setSubject(subject);
        condition.setBookId(chapter.getBookId());
        condition.setChapterId(chapter.getId());
        condition.setFlag(0);
        if(this.condition!=null){
            condition.setCate(this.condition.getCate());
            condition.setDegree(this.condition.getDegree());
            condition.setFg(this.condition.getFg());
            condition.setSource(this.condition.getSource());
        }
        JywQuestionActivity.actionStart(getActivity(), condition);
    }

    /**
     * Swaps in the new subject and reloads; a book picked earlier is kept and still sent with the
     * request.
     */
    public void refresh(Subject subject) {
        this.subject = subject;
        getData();
    }

    /**
     * The condition is only stored and is read at the next chapter tap; the tree is not reloaded.
     */
    public void setCondition(JywSearchCondition condition){
        this.condition = condition;
    }
}
