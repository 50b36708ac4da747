package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

/**
 * Abstract base binding for list sections.
 */
public abstract class ListSectionBinding extends ViewDataBinding {

    /**
     * Fields are final and set once by the constructor; the subclass decides which views fill
     * them.
     */
    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final RecyclerView recyclerItems;

    @NonNull
    public final TextView textFooter;

    /**
     * Protected constructor used by data binding generated subclasses.
     *
     * @param dataBindingComponent Data binding component instance.
     * @param root Root view of the binding.
     * @param localFieldCount Number of binding fields.
     * @param textTitle Title view.
     * @param imageIcon Icon view.
     * @param recyclerItems Recycler view containing the items.
     * @param textFooter Footer view.
     */
    protected ListSectionBinding(
            Object dataBindingComponent,
            View root,
            int localFieldCount,
            TextView textTitle,
            ImageView imageIcon,
            RecyclerView recyclerItems,
            TextView textFooter) {
        // localFieldCount goes straight to the base class; this class observes nothing itself.
        super(dataBindingComponent, root, localFieldCount);
        this.textTitle = textTitle;
        this.imageIcon = imageIcon;
        this.recyclerItems = recyclerItems;
        this.textFooter = textFooter;
    }

    /**
     * Inflates the layout with the default data binding component.
     *
     * @param inflater Layout inflater.
     * @param parent Parent view group.
     * @param attachToParent Whether the layout should be attached to the parent container.
     *
     * @return Binding for the inflated layout.
     */
    @NonNull
    public static ListSectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // This overload passes the default data binding component.
        return inflate(inflater, parent, attachToParent,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with a custom data binding component.
     *
     * @param inflater Layout inflater.
     * @param parent Parent view group.
     * @param attachToParent Whether the layout should be attached to the parent container.
     * @param dataBindingComponent Data binding component instance.
     *
     * @return Binding for the inflated layout.
     */
    @NonNull
    public static ListSectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object dataBindingComponent) {
        // Inflates LayoutIds.list_section, passing parent and attachToParent through unchanged.
        return ViewDataBinding.inflateInternal(
                inflater, LayoutIds.list_section, parent, attachToParent, dataBindingComponent);
    }
}
