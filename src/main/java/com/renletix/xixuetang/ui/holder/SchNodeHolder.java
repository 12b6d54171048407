/*
 * Draws TreeData nodes with the same row layout and expand icons as JywNodeHolder. Here the search
 * icon opens QuestionPaperActivity directly instead of calling a listener, passing the knowledge
 * node's id and the path kept on the tree node.
 */
package com.renletix.xixuetang.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.TreeData;
import com.renletix.xixuetang.ui.paper.question.QuestionPaperActivity;
import com.unnamed.b.atv.model.TreeNode;

public class SchNodeHolder extends TreeNode.BaseNodeViewHolder<TreeData> {
    /**
     * Assigned in createNodeView; toggle dereferences it, so it must run after the node view
     * exists.
     */
    ImageView imgIcon;

    public SchNodeHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeData value) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_jyw_node, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.nodeName);
        tvValue.setText(value.getText());
        imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        ImageView search= (ImageView)view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The knowledge node's id comes from the TreeData value (the TreeNode's own id is
                // only its place among its siblings); the path comes from the TreeNode.
                QuestionPaperActivity.actionStartItem(context, value.getId(),node.getNodePath());
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // Same icon rule as JywNodeHolder: minus while expanded, add while collapsed.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public int getContainerStyle() {
        return R.style.JywTreeNodeStyleCustom;
    }
}
