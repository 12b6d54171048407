/*
 * Draws one Chapter node of an AndroidTreeView tree. createNodeView inflates layout_jyw_node,
 * shows the chapter name and passes taps on the search icon to the listener with that node's
 * Chapter. toggle swaps the expand icon, and getContainerStyle gives the style for the child
 * container.
 */
package com.renletix.xixuetang.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.model.Chapter;
import com.renletix.xixuetang.model.Subject;
import com.unnamed.b.atv.model.TreeNode;

public class JywNodeHolder extends TreeNode.BaseNodeViewHolder<Chapter> {
    /**
     * Set only in createNodeView, so toggle depends on the node view having been created first.
     */
    ImageView imgIcon;
    int searchFlag;
    Subject subject;
    private JywHolderOnClickListener listener;

    /**
     * The listener is called without a null check, so it must be non-null by the time a search
     * icon is tapped.
     */
    public JywNodeHolder(Context context, JywHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(TreeNode node, final Chapter value) {
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied; the
        // tree library places the returned view itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_jyw_node, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.nodeName);
        tvValue.setText(value.getName());
        imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        ImageView search= (ImageView)view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(value);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // active true shows the minus icon for an expanded node, and false shows the add icon for
        // a collapsed one.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public int getContainerStyle() {
        return R.style.JywTreeNodeStyleCustom;
    }
}
