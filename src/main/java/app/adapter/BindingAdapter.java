package app.adapter;

import android.view.View;

import items.ListItem;
import items.ModelViewHolder;
import layout.LayoutBinding;

import java.util.List;

/**
 * A list item whose view holder wraps a LayoutBinding; subclasses only create the binding and fill
 * it.
 */
public abstract class BindingAdapter extends ListItem {
    public BindingAdapter() {}

    protected BindingAdapter(long id) {
        super(id);
    }

    @Override
    public BindingViewHolder createViewHolder(View view) {
        LayoutBinding binding = createBinding(view);
        return new BindingViewHolder(binding);
    }

    protected abstract LayoutBinding createBinding(View view);

    @Override
    public void bind(ModelViewHolder holder, int position, List payloads) {
        // The cast holds only for holders made by createViewHolder above; any other
        // ModelViewHolder throws ClassCastException.
        bindViewHolder((BindingViewHolder) holder, position, payloads);
    }

    public void bindViewHolder(BindingViewHolder holder,
                               int position, List payloads) {
        bindBinding(holder.binding, position, payloads);
    }

    /**
     * Payloads are dropped by default, so every bind is a full rebind; override this to apply
     * partial updates.
     */
    public void bindBinding(LayoutBinding binding, int position, List payloads) {
        bindItem(binding, position);
    }

    public abstract void bindItem(LayoutBinding binding, int position);
}
