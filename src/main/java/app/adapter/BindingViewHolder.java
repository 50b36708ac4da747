package app.adapter;

import items.ModelViewHolder;
import layout.LayoutBinding;

public class BindingViewHolder extends ModelViewHolder {
    public final LayoutBinding binding;

    /**
     * The binding must be non-null; its root becomes the holder's item view.
     */
    public BindingViewHolder(LayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
