/*
 * Gives typed access to the views of the order overview layout, so callers do not have to look
 * each one up. A caller either inflates the layout through inflate, which passes the new root to
 * bind, or calls bind on a root it already has. bind looks up twelve required views in a fixed
 * order. It wraps searchView and footerBinding in the bindings of their included layouts. An
 * instance is built only when every lookup succeeds; otherwise bind throws an exception naming the
 * first id it could not find.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import de.elridor.R;
import de.elridor.kitchen.overvieworder.view.KitchenSpecialRequestButton;

/**
 * View binding for layout fragment_kitchen_overview_order: the week's overview: range, status, progress of orders, special request, the resident search and list, and the done button.
 */
public final class FragmentKitchenOverviewOrderBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; bind casts it from the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tableText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final KitchenSpecialRequestButton specialRequestButton;

  /**
   * A binding object rather than a view, so the widgets of the included search layout are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutKitchenSearchBinding searchView;

  /**
   * Also a nested binding, built from the included view found under the footerBinding id.
   */
  @NonNull
  public final LayoutKitchenOverviewEmptyBinding footerBinding;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final Button done;

  /**
   * A ConstraintLayout Group: a visibility change made on it is applied to every view it
   * references in the layout.
   */
  @NonNull
  public final Group detailsGroup;

  /**
   * Private, so bind is the only way to get an instance, and each field then holds a view that
   * bind actually found.
   */
  private FragmentKitchenOverviewOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView tableText,
      @NonNull TextView statusText,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView totalText,
      @NonNull KitchenSpecialRequestButton specialRequestButton,
      @NonNull LayoutKitchenSearchBinding searchView,
      @NonNull LayoutKitchenOverviewEmptyBinding footerBinding,
      @NonNull RecyclerView itemsList,
      @NonNull Button done,
      @NonNull Group detailsGroup) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tableText = tableText;
    this.statusText = statusText;
    this.progressIndicator = progressIndicator;
    this.totalText = totalText;
    this.specialRequestButton = specialRequestButton;
    this.searchView = searchView;
    this.footerBinding = footerBinding;
    this.itemsList = itemsList;
    this.done = done;
    this.detailsGroup = detailsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it. Inflating
   * detached and adding afterwards makes inflate return the layout's own root, which bind needs,
   * instead of the parent; passing parent still lets the root take its layout parameters.
   */
  @NonNull
  public static FragmentKitchenOverviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kitchen_overview_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenOverviewOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, so the return inside is reached only
    // when all twelve views were found.
    missingId: {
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

      id = R.id.tableText;
      TextView tableText = ViewBindings.findChildViewById(rootView, id);
      if (tableText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.specialRequestButton;
      KitchenSpecialRequestButton specialRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (specialRequestButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Looked up as a plain View because the included layout's binding, not this class, knows the
      // types inside it.
      View searchView_ = ViewBindings.findChildViewById(rootView, id);
      if (searchView_ == null) {
        break missingId;
      }
      LayoutKitchenSearchBinding searchView = LayoutKitchenSearchBinding.bind(searchView_);

      id = R.id.footerBinding;
      View footerBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding_ == null) {
        break missingId;
      }
      LayoutKitchenOverviewEmptyBinding footerBinding = LayoutKitchenOverviewEmptyBinding.bind(footerBinding_);

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.detailsGroup;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout, such as the root of another layout.
      return new FragmentKitchenOverviewOrderBinding((ConstraintLayout) rootView, titleText, subtitleText, tableText, statusText, progressIndicator, totalText, specialRequestButton, searchView, footerBinding, itemsList, done, detailsGroup);
    }
    // Example: if titleText, subtitleText and tableText are found but statusText is not, id still
    // holds R.id.statusText. The message then ends in the resource name, of the form
    // package:id/statusText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
