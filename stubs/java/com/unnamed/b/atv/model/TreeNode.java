/*
 * Stand-in for atv's TreeNode, own code written from its callers: the members this app calls and
 * those the served atv AAR's AndroidTreeView and TreeNodeWrapperView call, plus two this app's
 * code calls that the served library lacks: folderId (the folder a resource-tree leaf stands for)
 * and nodePath (a knowledge node's path). Compiled over the AAR's own TreeNode class, so the AAR's
 * AndroidTreeView works with these nodes.
 */
package com.unnamed.b.atv.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unnamed.b.atv.R;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.unnamed.b.atv.view.TreeNodeWrapperView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One node of a tree: a value, its children, and the holder that draws it. The root, from
 * {@link #root()}, has no value and no parent and is not drawn; nodes right below it are level 1.
 */
public class TreeNode {
    /** Joins the ids in {@link #getPath()}; AndroidTreeView joins whole paths with ';'. */
    private static final String PATH_SEPARATOR = ":";

    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private int id;
    private int lastChildId;
    private BaseNodeViewHolder viewHolder;
    private boolean expanded;
    private boolean selected;
    private int folderId;
    private String nodePath;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        return new TreeNode(null);
    }

    /** Adds child at the end, with an id no other child of this node has had. Returns this node. */
    public TreeNode addChild(TreeNode child) {
        child.parent = this;
        child.id = ++lastChildId;
        children.add(child);
        return this;
    }

    /** Removes child; returns the position it had, or -1 if it was not a child of this node. */
    public int deleteChild(TreeNode child) {
        int index = children.indexOf(child);
        if (index >= 0) {
            children.remove(index);
            child.parent = null;
        }
        return index;
    }

    public List<TreeNode> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public TreeNode getParent() {
        return parent;
    }

    public int getId() {
        return id;
    }

    /** Depth below the root: 0 for the root, 1 for its children. */
    public int getLevel() {
        int level = 0;
        for (TreeNode n = parent; n != null; n = n.parent) {
            level++;
        }
        return level;
    }

    /** The ids from the root down to this node, joined by ':'; AndroidTreeView saves these. */
    public String getPath() {
        return parent == null ? String.valueOf(id) : parent.getPath() + PATH_SEPARATOR + id;
    }

    public Object getValue() {
        return value;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.node = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return viewHolder;
    }

    public TreeNode setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Nothing in this app sets a listener on a node, so the tree's default listener is used. */
    public TreeNodeClickListener getClickListener() {
        return null;
    }

    /** As getClickListener: the tree's default long-click listener is used. */
    public TreeNodeLongClickListener getLongClickListener() {
        return null;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    public interface TreeNodeLongClickListener {
        boolean onLongClick(TreeNode node, Object value);
    }

    /**
     * Draws one node. Subclasses build the node's own row in createNodeView; getView puts that row
     * in a TreeNodeWrapperView, whose items container (getNodeItemsView) takes the children's views.
     */
    public abstract static class BaseNodeViewHolder<E> {
        protected Context context;
        private TreeNode node;
        private AndroidTreeView treeView;
        private int containerStyle;
        private View view;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /** Built once: the node's row from createNodeView inside a TreeNodeWrapperView. */
        @SuppressWarnings("unchecked")
        public View getView() {
            if (view == null) {
                TreeNodeWrapperView wrapper = new TreeNodeWrapperView(context, getContainerStyle());
                wrapper.insertNodeView(createNodeView(node, (E) node.getValue()));
                view = wrapper;
            }
            return view;
        }

        public boolean isInitialized() {
            return view != null;
        }

        public ViewGroup getNodeItemsView() {
            return (ViewGroup) getView().findViewById(R.id.node_items);
        }

        public void setTreeViev(AndroidTreeView treeView) {
            this.treeView = treeView;
        }

        public AndroidTreeView getTreeView() {
            return treeView;
        }

        public void setContainerStyle(int style) {
            containerStyle = style;
        }

        public int getContainerStyle() {
            return containerStyle;
        }

        /** Called with true when the node is expanded and false when it is collapsed. */
        public void toggle(boolean active) {
        }

        public void toggleSelectionMode(boolean editModeEnabled) {
        }
    }
}
