/*
 * Gives typed access to the thirteen views of the resident order layout. inflate creates the
 * layout and passes its root to bind. bind finds each view by id in a fixed order, and the binding
 * is built only when none is missing. Because the lookups run in that order, the exception names
 * the first missing id in the sequence, not every missing one.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_kitchen_resident_order: a resident's week order: avatar, name, kitchen note, the no-order-this-week row, the daily orders and the action button.
 */
public final class FragmentKitchenResidentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView residentOrderIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView residentProfile;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView residentNoteArrow;

  @NonNull
  public final TextView addResidentNote;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Also a plain View, looked up like the typed fields.
   */
  @NonNull
  public final View background;

  /**
   * Typed as LinearLayout, so callers can show, hide or fill it as a container.
   */
  @NonNull
  public final LinearLayout noOrders;

  /**
   * A CheckBox, so its checked state and change listener are reachable directly through this
   * field.
   */
  @NonNull
  public final CheckBox enabledCheck;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Button next;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private FragmentKitchenResidentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView residentOrderIcon,
      @NonNull TextView nameText,
      @NonNull ImageView residentProfile,
      @NonNull TextView phoneText,
      @NonNull TextView footerText,
      @NonNull ImageView residentNoteArrow,
      @NonNull TextView addResidentNote,
      @NonNull View divider,
      @NonNull View background,
      @NonNull LinearLayout noOrders,
      @NonNull CheckBox enabledCheck,
      @NonNull RecyclerView itemList,
      @NonNull Button next) {
    this.rootView = rootView;
    this.residentOrderIcon = residentOrderIcon;
    this.nameText = nameText;
    this.residentProfile = residentProfile;
    this.phoneText = phoneText;
    this.footerText = footerText;
    this.residentNoteArrow = residentNoteArrow;
    this.addResidentNote = addResidentNote;
    this.divider = divider;
    this.background = background;
    this.noOrders = noOrders;
    this.enabledCheck = enabledCheck;
    this.itemList = itemList;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. Inflating
   * detached keeps inflate's result the layout's root rather than the parent.
   */
  @NonNull
  public static FragmentKitchenResidentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kitchen_resident_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenResidentOrderBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path after the block can report it.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call.
    missingId: {
      id = R.id.residentOrderIcon;
      ImageView residentOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (residentOrderIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.residentProfile;
      ImageView residentProfile = ViewBindings.findChildViewById(rootView, id);
      if (residentProfile == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.residentNoteArrow;
      ImageView residentNoteArrow = ViewBindings.findChildViewById(rootView, id);
      if (residentNoteArrow == null) {
        break missingId;
      }

      id = R.id.addResidentNote;
      TextView addResidentNote = ViewBindings.findChildViewById(rootView, id);
      if (addResidentNote == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up without a narrower type, matching the View field it fills.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.noOrders;
      LinearLayout noOrders = ViewBindings.findChildViewById(rootView, id);
      if (noOrders == null) {
        break missingId;
      }

      id = R.id.enabledCheck;
      CheckBox enabledCheck = ViewBindings.findChildViewById(rootView, id);
      if (enabledCheck == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentKitchenResidentOrderBinding((ConstraintLayout) rootView, residentOrderIcon, nameText, residentProfile, phoneText, footerText, residentNoteArrow, addResidentNote, divider, background, noOrders, enabledCheck, itemList, next);
    }
    // Example: if every view up to addResidentNote is found but divider is not, id is R.id.divider
    // at the break. The message names package:id/divider, and the views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
