/*
 * Binds the fragment_kitchen_order_summary_deadline layout. Only the three-argument inflate
 * exists; it inflates the LinearLayout root unattached and passes it to bind. bind finds two
 * TextViews and a RecyclerView in order and builds the binding, or throws naming the first ID it
 * could not find.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_kitchen_order_summary_deadline: a day's order after the deadline: the date, the weekday and the ordered meals.
 */
public final class FragmentKitchenOrderSummaryDeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * titleText, subtitleText and itemList reuse ID names that also occur in
   * fragment_kitchen_create_order. R.id values with the same name are the same integer, and each
   * lookup only searches below the root given to bind.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView itemList;

  private FragmentKitchenOrderSummaryDeadlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKitchenOrderSummaryDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kitchen_order_summary_deadline, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenOrderSummaryDeadlineBinding bind(@NonNull View rootView) {
    int id;
    // If subtitleText is missing, titleText was already found, id equals R.id.subtitleText and
    // itemList is skipped.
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

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new FragmentKitchenOrderSummaryDeadlineBinding((LinearLayout) rootView, titleText, subtitleText, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
