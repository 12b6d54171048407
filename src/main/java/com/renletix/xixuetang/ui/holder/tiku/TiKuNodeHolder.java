/*
 * Builds the on-screen row for each ITiKuNode in a TreeNode tree. createNodeView inflates a row
 * with the node name, keeps the expand icon in a field, and forwards taps on the search icon to
 * the shared listener. The tree later calls toggle to swap that icon as the node opens or closes.
 */
package com.renletix.xixuetang.ui.holder.tiku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.tiku.ITiKuNode;
import com.unnamed.b.atv.model.TreeNode;

public class TiKuNodeHolder extends TreeNode.BaseNodeViewHolder<ITiKuNode> {
    ImageView imgIcon;
    private TiKuHolderOnClickListener listener;

    public TiKuNodeHolder(Context context, TiKuHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final ITiKuNode tiKuNode) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent with attachToRoot false returns the bare row, so the tree container can
        // attach it itself.
        final View view = inflater.inflate(R.layout.layout_jyw_node, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.nodeName);
        tvValue.setText(tiKuNode.getNodeName());

        // Stored in a field because toggle changes this icon later. Calling toggle before
        // createNodeView would find it null.
        imgIcon = (ImageView) view.findViewById(R.id.imgIcon);

        ImageView search = (ImageView) view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the node captured for this row rather than the clicked View, so the
                // listener knows which node's search was tapped.
                listener.onClick(tiKuNode);
            }
        });

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // An active (expanded) node shows the minus drawable. A collapsed one shows the add
        // drawable.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public int getContainerStyle() {
        return R.style.JywTreeNodeStyleCustom;
    }
}
