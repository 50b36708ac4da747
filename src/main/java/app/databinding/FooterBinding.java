/*
 * View binding for a layout with a message line and a clear button. inflate builds the view tree
 * and hands it to bind, which looks up both child views by id and throws if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.R;

/**
 * View binding for layout footer: a message line and a button that clears the search.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView emptyListClearButton;

  private FooterBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle,
      @NonNull TextView emptyListClearButton) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.emptyListClearButton = emptyListClearButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so bind sees the layout's own root. It is added to
    // the parent afterwards, and only when asked.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up. When a lookup returns null, the break leaves the block with
    // that id still set, so the exception names the view that was missing.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.emptyListClearButton;
      TextView emptyListClearButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyListClearButton == null) {
        break missingId;
      }

      return new FooterBinding((LinearLayout) rootView, subtitle, emptyListClearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
