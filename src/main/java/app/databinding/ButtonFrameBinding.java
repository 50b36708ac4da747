/*
 * Wraps the button-frame layout and exposes its close button and icon as typed fields. inflate
 * builds the view tree and hands its root to bind. bind looks up the close button and then the
 * icon, and stops at the first missing one with a NullPointerException that names its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ButtonFrameBinding implements ViewBinding {
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout frame;

   @NonNull
   public final ImageButton closeButton;

   @NonNull
   public final ImageView iconView;

   private ButtonFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
                              @NonNull ImageButton closeButton, @NonNull ImageView iconView) {
      this.rootView = rootView;
      this.frame = frame;
      this.closeButton = closeButton;
      this.iconView = iconView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ButtonFrameBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false returns the layout's own root rather than the parent, which is
      // what bind needs. The parent still supplies layout params, and addView below attaches the
      // view when asked. When attachToParent is true, parent must not be null.
      View root = inflater.inflate(LayoutIds.buttonFrame, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ButtonFrameBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // If both views are missing, only the close button's id is reported, because the checks
         // stop at the first failure.
         id = ResourceIds2.buttonFrameClose;
         ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
         if (closeButton != null) {
            id = ResourceIds2.buttonFrameIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
              // The same FrameLayout root fills both the private root and the public frame field.
              return new ButtonFrameBinding((FrameLayout) rootView, (FrameLayout) rootView, closeButton, iconView);
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
