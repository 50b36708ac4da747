/*
 * Binds the fragment_image_editor layout, with a LinearLayout root, to an ImageView and two
 * TextViews. bind checks them in the order iconView, crop, blur and builds the binding only if all
 * three exist; otherwise it throws, naming the first missing ID.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_image_editor: the image preview and the crop and blur buttons.
 */
public final class FragmentImageEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView crop;

  @NonNull
  public final TextView blur;

  /**
   * Private so the only way to obtain a binding is through bind, which passes only views it has
   * found.
   */
  private FragmentImageEditorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView,
      @NonNull TextView crop,
      @NonNull TextView blur) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.crop = crop;
    this.blur = blur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_editor, parent, false);
    // Attaches only on request, after inflating without attaching; a true flag needs a non-null
    // parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageEditorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. With crop missing, iconView was found, id equals R.id.crop
    // and blur is never searched.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.crop;
      TextView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.blur;
      TextView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      return new FragmentImageEditorBinding((LinearLayout) rootView, iconView, crop, blur);
    }
    // If the ID is not defined in these resources, getResourceName throws
    // Resources.NotFoundException instead of returning a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
