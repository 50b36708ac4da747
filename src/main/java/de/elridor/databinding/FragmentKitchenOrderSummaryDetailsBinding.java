/*
 * Binds the fragment_kitchen_order_summary_details layout to a ConstraintLayout root, an
 * ImageView, four TextViews, a RecyclerView, a Button and a ConstraintLayout Group. The
 * three-argument inflate creates the tree unattached and attaches it only on request. bind then
 * resolves the eight children in field order and calls the private constructor only once every one
 * is found; otherwise it throws with the first absent ID's resource name.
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
 * View binding for layout fragment_kitchen_order_summary_details: one resident's order of a day: avatar, name, date, note, the meals and the action button.
 */
public final class FragmentKitchenOrderSummaryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView residentOrderIcon;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button next;

  /**
   * A ConstraintLayout helper that changes the visibility of the views it references as one; it is
   * itself a View found by ID.
   */
  @NonNull
  public final Group group;

  private FragmentKitchenOrderSummaryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView residentOrderIcon,
      @NonNull TextView footer,
      @NonNull TextView count,
      @NonNull TextView caption,
      @NonNull TextView title,
      @NonNull RecyclerView list,
      @NonNull Button next,
      @NonNull Group group) {
    this.rootView = rootView;
    this.residentOrderIcon = residentOrderIcon;
    this.footer = footer;
    this.count = count;
    this.caption = caption;
    this.title = title;
    this.list = list;
    this.next = next;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKitchenOrderSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the result is the layout's root; parent, if given, only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_kitchen_order_summary_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenOrderSummaryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search; after a break it names the failed view. With title absent,
    // residentOrderIcon, footer, count and caption were found and the message names title.
    missingId: {
      id = R.id.residentOrderIcon;
      ImageView residentOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (residentOrderIcon == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.group;
      // The generic lookup casts without a check. An element with this ID that is not a Group
      // throws ClassCastException here instead of being reported as missing.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      return new FragmentKitchenOrderSummaryDetailsBinding((ConstraintLayout) rootView, residentOrderIcon, footer, count, caption, title, list, next, group);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not defined in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
