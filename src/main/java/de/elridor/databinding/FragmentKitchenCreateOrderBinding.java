/*
 * Binds the fragment_kitchen_create_order layout, whose root is a ConstraintLayout, to two image
 * views, three text views, a RecyclerView, a button and a ConstraintLayout Group. There is no
 * one-argument inflate, so callers pass a parent; null is accepted when attachToParent is false.
 * bind finds the eight children in field order and throws for the first one that is absent.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_kitchen_create_order: one day's order: the day with previous/next buttons, the resident note, the meals and the next button.
 */
public final class FragmentKitchenCreateOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previousDay;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Button next;

  /**
   * A Group is a ConstraintLayout helper that sets the visibility of the views it references
   * together; it is itself a View, so bind finds it like the others.
   */
  @NonNull
  public final Group controlGroup;

  private FragmentKitchenCreateOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previousDay,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ImageView nextDay,
      @NonNull TextView pageText,
      @NonNull RecyclerView itemList,
      @NonNull Button next,
      @NonNull Group controlGroup) {
    this.rootView = rootView;
    this.previousDay = previousDay;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nextDay = nextDay;
    this.pageText = pageText;
    this.itemList = itemList;
    this.next = next;
    this.controlGroup = controlGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKitchenCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the layout's root, not parent, is returned; parent then only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_kitchen_create_order, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenCreateOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break carries the missing ID out of the
    // block. For example, with nextDay absent, the first three lookups succeeded and the message
    // names nextDay.
    missingId: {
      id = R.id.previousDay;
      ImageView previousDay = ViewBindings.findChildViewById(rootView, id);
      if (previousDay == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.nextDay;
      ImageView nextDay = ViewBindings.findChildViewById(rootView, id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.pageText;
      TextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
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

      id = R.id.controlGroup;
      // Found by ID like any child; the views it references are not checked here.
      Group controlGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlGroup == null) {
        break missingId;
      }

      // Casts the root; a view of another class passed to bind gives ClassCastException.
      return new FragmentKitchenCreateOrderBinding((ConstraintLayout) rootView, previousDay, titleText, subtitleText, nextDay, pageText, itemList, next, controlGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
