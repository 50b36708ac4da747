// Stand-in for the tree model of a RecyclerView tree-view library (not served here): nodes hold a
// data object and the layout of their row; a node's plane index is its position among the rows
// shown, that is the roots and the children of expanded nodes, depth first.
package treeview;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class NodeSelection {

    private final List<TreeNode> roots = new ArrayList<>();
    private final List<TreeNode> visible = new ArrayList<>();
    private boolean dirty;

    /** Adds a node holding data under parent (a root when parent is null) and returns it. */
    public TreeNode addNode(TreeNode parent, Object data, int layoutId) {
        TreeNode node = new TreeNode(parent, data, layoutId);
        if (parent == null) {
            roots.add(node);
        } else {
            parent.children.add(node);
        }
        dirty = true;
        return node;
    }

    /** Recomputes the rows shown from the nodes and their expanded states. */
    public void refresh() {
        visible.clear();
        for (TreeNode root : roots) {
            addVisible(root);
        }
        dirty = false;
    }

    private void addVisible(TreeNode node) {
        visible.add(node);
        if (node.isExpanded()) {
            for (TreeNode child : node.children) {
                addVisible(child);
            }
        }
    }

    private List<TreeNode> rows() {
        if (dirty) {
            refresh();
        }
        return visible;
    }

    public int getVisibleCount() {
        return rows().size();
    }

    public TreeNode getNodeByPlaneIndex(int planeIndex) {
        return rows().get(planeIndex);
    }

    /** The node's row, or -1 while it is hidden under a collapsed ancestor. */
    public int getPlaneIndex(TreeNode node) {
        return rows().indexOf(node);
    }

    /** Collapses the node at planeIndex and returns how many rows below it were hidden. */
    public int countDescendants(int planeIndex) {
        TreeNode node = getNodeByPlaneIndex(planeIndex);
        int before = getVisibleCount();
        node.setExpanded(false);
        refresh();
        return before - visible.size();
    }

    /** Expands the node at planeIndex and returns how many rows appeared below it. */
    public int countNewChildren(int planeIndex) {
        TreeNode node = getNodeByPlaneIndex(planeIndex);
        int before = getVisibleCount();
        node.setExpanded(true);
        refresh();
        return visible.size() - before;
    }

    /** Visits every node, shown or not, depth first. */
    public void forEachNode(Consumer<TreeNode> action) {
        for (TreeNode root : roots) {
            visit(root, action);
        }
    }

    private void visit(TreeNode node, Consumer<TreeNode> action) {
        action.accept(node);
        for (TreeNode child : node.children) {
            visit(child, action);
        }
    }

    public static class TreeNode {
        private final TreeNode parent;
        private final Object data;
        private final int layoutId;
        final List<TreeNode> children = new ArrayList<>();
        private boolean expanded;
        private boolean expandable = true;
        private boolean checked;
        private boolean partiallyChecked;
        private boolean selected;
        private boolean enabled = true;

        TreeNode(TreeNode parent, Object data, int layoutId) {
            this.parent = parent;
            this.data = data;
            this.layoutId = layoutId;
        }

        public Object getData() {
            return data;
        }

        public TreeNode getParent() {
            return parent;
        }

        public int getLayoutId() {
            return layoutId;
        }

        /** 0 for a root, 1 for its children, and so on. */
        public int getLevel() {
            return parent == null ? 0 : parent.getLevel() + 1;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isExpandable() {
            return expandable;
        }

        public void setExpandable(boolean expandable) {
            this.expandable = expandable;
        }

        public boolean isChecked() {
            return checked;
        }

        /** Checking or unchecking ends a partial check. */
        public void setChecked(boolean checked) {
            this.checked = checked;
            this.partiallyChecked = false;
        }

        public boolean isPartiallyChecked() {
            return partiallyChecked;
        }

        /** A partially checked node is not checked. */
        public void setPartiallyChecked(boolean partiallyChecked) {
            this.partiallyChecked = partiallyChecked;
            if (partiallyChecked) {
                this.checked = false;
            }
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
