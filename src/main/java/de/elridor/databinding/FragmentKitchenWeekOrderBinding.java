/*
 * Gives typed access to the header views and the list of the week order layout. inflate creates
 * the layout and passes its root to bind. bind finds six views by id among all descendants of the
 * root, so the header's inner views are found from the root itself, not through layoutHeader. A
 * binding is returned only when all six are present; otherwise an exception names the first
 * missing id.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for layout fragment_kitchen_week_order: the kitchen start screen: the provider header (logo, name, kind, title) and the list of daily and weekly orders.
 */
public final class FragmentKitchenWeekOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header container; the header's inner views also have their own fields, so callers rarely
   * need to search inside it.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Private, so every instance comes from bind with all six views found.
   */
  private FragmentKitchenWeekOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutHeader,
      @NonNull ImageView imageAvatar,
      @NonNull TextView textSubtitle,
      @NonNull TextView textBody,
      @NonNull TextView textTitle,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.imageAvatar = imageAvatar;
    this.textSubtitle = textSubtitle;
    this.textBody = textBody;
    this.textTitle = textTitle;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it. The layout
   * is inflated detached so that bind receives the layout's root.
   */
  @NonNull
  public static FragmentKitchenWeekOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kitchen_week_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenWeekOrderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path reports the view that failed.
    int id;
    missingId: {
      // layoutHeader is checked first, so a missing header is reported even when its children are
      // missing too.
      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentKitchenWeekOrderBinding((LinearLayout) rootView, layoutHeader, imageAvatar, textSubtitle, textBody, textTitle, recyclerList);
    }
    // If textBody is missing, id is R.id.textBody here and the message ends in
    // package:id/textBody.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
