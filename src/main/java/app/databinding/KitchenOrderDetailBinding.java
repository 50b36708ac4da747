/*
 * Binds the kitchen_order_detail layout. inflate creates the view tree and can add it to a parent,
 * then bind resolves fifteen required child views and two included layouts, each wrapped in its
 * own FooterBinding or HeaderBinding, and passes them all to the private constructor. Every lookup
 * is mandatory: the first one that returns null ends the labeled block, and bind throws with that
 * view's resource name. The result exposes the views as final fields and the ConstraintLayout root
 * through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import de.elridor.kitchen.overvieworder.view.KitchenSpecialRequestButton;

public final class KitchenOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final KitchenSpecialRequestButton specialRequestButton;

  @NonNull
  public final View separator;

  @NonNull
  public final FooterBinding footerBinding;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final TextView tableText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View divider;

  /**
   * The parameters come in a different order from the fields, and each assignment is by name. bind
   * passes its arguments by position in this parameter order, so the two must be changed together.
   */
  private KitchenOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView customerNameText, @NonNull TextView tableText, @NonNull View separator,
      @NonNull Group detailsGroup, @NonNull View footerDivider,
      @NonNull NestedScrollView scrollView, @NonNull TextView statusText,
      @NonNull TextView totalText, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView timeText, @NonNull RecyclerView itemsList,
      @NonNull FooterBinding footerBinding, @NonNull HeaderBinding headerBinding,
      @NonNull View divider, @NonNull KitchenSpecialRequestButton specialRequestButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.specialRequestButton = specialRequestButton;
    this.separator = separator;
    this.footerBinding = footerBinding;
    this.itemsList = itemsList;
    this.progressIndicator = progressIndicator;
    this.footerDivider = footerDivider;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.customerNameText = customerNameText;
    this.detailsGroup = detailsGroup;
    this.headerBinding = headerBinding;
    this.tableText = tableText;
    this.statusText = statusText;
    this.totalText = totalText;
    this.timeText = timeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KitchenOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so inflate returns the layout's own
    // root, which bind needs as its search root and casts to ConstraintLayout. parent is still
    // passed so the root takes its layout params from it. When attachToParent is true the root is
    // then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.kitchen_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KitchenOrderDetailBinding bind(@NonNull View rootView) {
    // _viewLocal and _binding are reused for both included layouts, and each is overwritten before
    // it is read.
    View _viewLocal;
    Object _binding;
    int id;
    missingId: {
      // subtitleText is looked up under heading_text and titleText under order_title_text.
      id = R.id.heading_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.order_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.customer_name_text;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.table_text;
      TextView tableText = ViewBindings.findChildViewById(rootView, id);
      if (tableText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // detailsGroup is a ConstraintLayout Group, and it is required like any other view: a layout
      // without it makes bind throw.
      id = R.id.details_group;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // For an included layout, the view found by id is the root of the included subtree.
      // FooterBinding.bind wraps that subtree, and the nested binding is stored in place of the
      // view.
      id = R.id.footer_binding;
      _viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (_viewLocal == null) {
        break missingId;
      }
      _binding = FooterBinding.bind(_viewLocal);
      FooterBinding footerBinding = (FooterBinding) _binding;

      // Same pattern as the footer: the view under header_binding becomes the root of a
      // HeaderBinding.
      id = R.id.header_binding;
      _viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (_viewLocal == null) {
        break missingId;
      }
      _binding = HeaderBinding.bind(_viewLocal);
      HeaderBinding headerBinding = (HeaderBinding) _binding;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.special_request_button;
      KitchenSpecialRequestButton specialRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (specialRequestButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root cast throws
      // ClassCastException if bind is given a view that is not a ConstraintLayout.
      return new KitchenOrderDetailBinding((ConstraintLayout) rootView, subtitleText, titleText,
          customerNameText, tableText, separator, detailsGroup, footerDivider, scrollView,
          statusText, totalText, progressIndicator, timeText, itemsList, footerBinding,
          headerBinding, divider, specialRequestButton);
    }
    // Reached only after a break. id still names the missing view, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
