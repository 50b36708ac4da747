/*
 * Keeps the name and type TextViews of item_service_provider together with the root they were
 * found under. This binding offers only bind, with no inflate, so the caller inflates the layout
 * itself. It keeps the root as a plain View.
 */
package de.elridor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.R;

/**
 * View binding for layout item_service_provider: a provider's name and its kind of service.
 */
public final class ItemServiceProviderBinding implements ViewBinding {
  /**
   * Typed View, so bind accepts a root of any class without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final TextView providerType;

  private ItemServiceProviderBinding(@NonNull View rootView, @NonNull TextView providerName,
      @NonNull TextView providerType) {
    this.rootView = rootView;
    this.providerName = providerName;
    this.providerType = providerType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only if both TextViews are found. Otherwise the NullPointerException names
   * providerName if that is absent, else providerType.
   */
  @NonNull
  public static ItemServiceProviderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.providerName;
      TextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }
      id = R.id.providerType;
      TextView providerType = ViewBindings.findChildViewById(rootView, id);
      if (providerType == null) {
        break missingId;
      }
      return new ItemServiceProviderBinding(rootView, providerName, providerType);
    }
    // id holds whichever of the two ids was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
