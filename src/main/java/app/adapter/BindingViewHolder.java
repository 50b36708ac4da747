/*
 * Holds a ViewBinding together with the Groupie view holder built on that binding's root view.
 */
package app.adapter;

import com.xwray.groupie.GroupieViewHolder;
import androidx.viewbinding.ViewBinding;

public class BindingViewHolder extends GroupieViewHolder {
    public final ViewBinding binding;

    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
