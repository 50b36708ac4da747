/*
 * Collects the title TextView, the SwitchCompat and the search EditText of item_post_create_header
 * under one object, together with its LinearLayout root. inflate builds the tree from
 * R.layout.item_post_create_header and then calls bind; bind alone serves a root that was inflated
 * elsewhere. Either all three views are found and a binding comes back, or a NullPointerException
 * names the missing one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.R;

/**
 * View binding for layout item_post_create_header: the recipients title, the internal-post switch
 * and the recipient search field.
 */
public final class ItemPostCreateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  /**
   * Typed as the AppCompat SwitchCompat. The view in the layout must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat internalSwitch;

  @NonNull
  public final EditText recipientSearch;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ItemPostCreateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitle, @NonNull SwitchCompat internalSwitch,
      @NonNull EditText recipientSearch) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.internalSwitch = internalSwitch;
    this.recipientSearch = recipientSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params and must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemPostCreateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_create_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCreateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order is headerTitle, internalSwitch, recipientSearch. The first absent view ends the
    // search and is the one reported.
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.internalSwitch;
      SwitchCompat internalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (internalSwitch == null) {
        break missingId;
      }

      id = R.id.recipientSearch;
      EditText recipientSearch = ViewBindings.findChildViewById(rootView, id);
      if (recipientSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemPostCreateHeaderBinding((LinearLayout) rootView, headerTitle, internalSwitch,
          recipientSearch);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
