/*
 * Binds the fragment_generic_service_list layout. Both inflate overloads feed bind, which looks up
 * the title text, refresh layout, recycler view and floating button by ID in that order. If all
 * four are found, bind builds the binding through the private constructor; otherwise it throws,
 * naming the first ID it could not find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import de.elridor.R;

/**
 * View binding for layout fragment_generic_service_list.
 */
public final class FragmentGenericServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton newMessage;

  private FragmentGenericServiceListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton newMessage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.newMessage = newMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root itself comes back and parent only supplies layout
    // params. Attaching is done by hand, so a true flag with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_generic_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericServiceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the missing view. For
    // example, if refreshLayout is absent, the title was found and id equals R.id.refreshLayout.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.newMessage;
      FloatingActionButton newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }
      // Assumes the layout's root is a LinearLayout; another root type throws ClassCastException
      // here.
      return new FragmentGenericServiceListBinding((LinearLayout) rootView, titleText, refreshLayout, recyclerView, newMessage);
    }
    // getResourceName gives the package:type/entry form, so the message shows the XML ID name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
