/*
 * Gives typed access to the message field and delete view of the special request layout. inflate
 * creates the layout and passes its root to bind. bind requires both views and throws an exception
 * naming the first missing id when either is absent.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_kitchen_special_request_message: the weekly special request text and its delete button.
 */
public final class FragmentKitchenSpecialRequestMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so callers read and set the text through this field.
   */
  @NonNull
  public final EditText message;

  /**
   * A TextView, not a Button; click handling has to be set on it explicitly.
   */
  @NonNull
  public final TextView delete;

  private FragmentKitchenSpecialRequestMessageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText message,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.message = message;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added to it with addView
   * after inflation.
   */
  @NonNull
  public static FragmentKitchenSpecialRequestMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kitchen_special_request_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenSpecialRequestMessageBinding bind(@NonNull View rootView) {
    int id;
    // Message is looked up first, so when both views are missing, only its id is reported.
    missingId: {
      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentKitchenSpecialRequestMessageBinding((LinearLayout) rootView, message, delete);
    }
    // For example, a missing delete view leaves id as R.id.delete, and the message names
    // package:id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
