/*
 * Gives typed access to the one text view of the resident note layout. inflate creates the layout
 * and passes its root to bind. bind fails with an exception naming the id when that view is
 * absent.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_kitchen_resident_note: the resident's kitchen note, read only.
 */
public final class FragmentKitchenResidentNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView by the lookup in bind.
   */
  @NonNull
  public final TextView nameInput;

  private FragmentKitchenResidentNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameInput) {
    this.rootView = rootView;
    this.nameInput = nameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, because the detached root is added to it
   * with addView.
   */
  @NonNull
  public static FragmentKitchenResidentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kitchen_resident_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenResidentNoteBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the return means the only required view was found; a break goes to the exception
    // instead.
    missingId: {
      id = R.id.nameInput;
      TextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentKitchenResidentNoteBinding((LinearLayout) rootView, nameInput);
    }
    // The message is built from the resource name of the id that failed, here
    // package:id/nameInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
