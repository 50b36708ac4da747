/*
 * Binds fragment_services and exposes its RecyclerView. With only one lookup, bind checks it
 * inline, without the labeled block the other bindings here use, and throws naming the id when the
 * list is absent.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.R;

/**
 * View binding for layout fragment_services: the list of service providers.
 */
public final class FragmentServicesBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts any root type without a cast and getRoot returns View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentServicesBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; attachment follows only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // The search covers the views below rootView. If the RecyclerView were itself the root, it
    // would not be found, and bind would throw.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No cast is applied here, so any root type works.
    return new FragmentServicesBinding(rootView, recyclerView);
  }
}
