package app.adapter;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.GroupieViewHolder;
import androidx.viewbinding.ViewBinding;

import java.util.List;

/**
 * A list item whose view holder wraps a ViewBinding; subclasses only create the binding and fill
 * it.
 */
public abstract class BindingAdapter extends Item {
    public BindingAdapter() {}

    protected BindingAdapter(long id) {
        super(id);
    }

    @Override
    public BindingViewHolder createViewHolder(View view) {
        ViewBinding binding = createBinding(view);
        return new BindingViewHolder(binding);
    }

    protected abstract ViewBinding createBinding(View view);

    @Override
    public void bind(GroupieViewHolder holder, int position, List payloads) {
        // The cast holds only for holders made by createViewHolder above; any other
        // GroupieViewHolder throws ClassCastException.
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
    public void bindBinding(ViewBinding binding, int position, List payloads) {
        bindItem(binding, position);
    }

    public abstract void bindItem(ViewBinding binding, int position);
}
