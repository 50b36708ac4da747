/*
 * Wraps the root view of the inflated spacer layout, which has no child views to expose. Both
 * inflate overloads end in bind, which is the only caller of the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.elridor.R;

/**
 * View binding for layout spacer: an empty row that only takes up space.
 */
public final class SpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the spacer view, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null view is rejected explicitly
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SpacerBinding(rootView);
  }
}
