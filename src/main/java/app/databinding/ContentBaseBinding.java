/*
 * Abstract data-binding base for the contentBase layout. A subclass constructor supplies its five
 * child views and forwards the binding component, root and local field count to ViewDataBinding.
 * Both inflate overloads end in ViewDataBinding.inflateInternal, which inflates the layout and
 * returns the binding that the data-binding library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ContentBaseBinding extends ViewDataBinding {
   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final ImageView badgeView;

   @NonNull
   public final TextView footerText;

   protected ContentBaseBinding(@NonNull Object bindingComponent, @NonNull View root,
                                int localFieldCount, @NonNull TextView titleText,
                                @NonNull TextView subtitleText, @NonNull ImageView iconView,
                                @NonNull ImageView badgeView, @NonNull TextView footerText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.iconView = iconView;
      this.badgeView = badgeView;
      this.footerText = footerText;
   }

   @NonNull
   public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToRoot) {
      // This is null unless a default component has been set through DataBindingUtil, and the
      // four-argument overload accepts null.
      Object bindingComponent = DataBindingUtil.getDefaultComponent();
      // Delegates with the default binding component.
      return inflate(inflater, parent, attachToRoot, bindingComponent);
   }

   @NonNull
   public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
     // The generic result of inflateInternal is inferred as ContentBaseBinding, so the object
     // returned for this layout id must be a subclass of this type.
     return ViewDataBinding.inflateInternal(inflater, LayoutIds.contentBase, root, attachToParent, bindingComponent);
   }
}
