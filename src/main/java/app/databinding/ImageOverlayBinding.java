package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base binding for layouts containing only an image view.
 */
public abstract class ImageOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageIcon;

    /**
     * Protected constructor used by data binding generated subclasses.
     *
     * @param dataBindingComponent Data binding component instance.
     * @param root Root view of the binding.
     * @param localFieldCount Number of binding fields.
     * @param imageIcon Icon image view.
     */
    protected ImageOverlayBinding(
            Object dataBindingComponent,
            View root,
            int localFieldCount,
            ImageView imageIcon) {
        // Holds only the icon view. localFieldCount goes straight to the base class, and the icon
        // is fixed for the life of the binding.
        super(dataBindingComponent, root, localFieldCount);
        this.imageIcon = imageIcon;
    }
}
