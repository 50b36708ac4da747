// Stand-in for the RecyclerView adapter of a tree-view library (not served here): one row per node
// shown (see NodeSelection), each row's view type is its node's layout; rows are indented by their
// depth, and nodes with children get the expand icon while expanded, the collapse icon while
// collapsed, drawn in the indent.
package treeview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseTreeAdapter extends RecyclerView.Adapter<BaseTreeAdapter.BaseViewHolder> {

    protected final NodeSelection tree;
    private final Bitmap expandIcon;
    private final Bitmap collapseIcon;
    private final RecyclerView.ItemDecoration indent = new IndentDecoration();

    public BaseTreeAdapter(NodeSelection tree, Bitmap expandIcon, Bitmap collapseIcon) {
        this.tree = tree;
        this.expandIcon = expandIcon;
        this.collapseIcon = collapseIcon;
    }

    @Override
    public int getItemCount() {
        return tree.getVisibleCount();
    }

    @Override
    public int getItemViewType(int planeIndex) {
        return tree.getNodeByPlaneIndex(planeIndex).getLayoutId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /** Inflates the node's layout (the view type) into a plain holder. */
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int planeIndex, @NonNull List<Object> payloads) {
        holder.itemView.setSelected(tree.getNodeByPlaneIndex(planeIndex).isSelected());
        onBindViewHolder(holder, planeIndex);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int planeIndex) {
        bindItem(holder, planeIndex);
    }

    /** Fills the row of the node at planeIndex; rows show nothing of the node unless overridden. */
    protected void bindItem(BaseViewHolder holder, int planeIndex) {
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addItemDecoration(indent);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(indent);
    }

    /** Width of one level of indent: the wider icon, or 24dp without icons. */
    private int step(View view) {
        int width = Math.max(expandIcon != null ? expandIcon.getWidth() : 0,
                collapseIcon != null ? collapseIcon.getWidth() : 0);
        return width > 0 ? width : Math.round(24 * view.getResources().getDisplayMetrics().density);
    }

    private NodeSelection.TreeNode nodeOf(View child, RecyclerView parent) {
        int planeIndex = parent.getChildAdapterPosition(child);
        if (planeIndex == RecyclerView.NO_POSITION || planeIndex >= tree.getVisibleCount()) {
            return null;
        }
        return tree.getNodeByPlaneIndex(planeIndex);
    }

    private class IndentDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            NodeSelection.TreeNode node = nodeOf(view, parent);
            if (node != null) {
                outRect.left = (node.getLevel() + 1) * step(view);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                NodeSelection.TreeNode node = nodeOf(child, parent);
                if (node == null || !node.isExpandable() || !node.hasChildren()) {
                    continue;
                }
                Bitmap icon = node.isExpanded() ? expandIcon : collapseIcon;
                if (icon == null) {
                    continue;
                }
                float left = child.getLeft() - step(child) + (step(child) - icon.getWidth()) / 2f;
                float top = child.getTop() + (child.getHeight() - icon.getHeight()) / 2f;
                canvas.drawBitmap(icon, left, top, null);
            }
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
