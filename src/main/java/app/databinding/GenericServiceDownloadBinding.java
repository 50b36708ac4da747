/*
 * Binds the generic_service_download_item layout, giving typed access to two TextViews for a count
 * and its unit and to an ImageButton for downloading, all under a LinearLayout root. Both inflate
 * overloads end in bind, which checks that all three children exist before the private constructor
 * runs, so every public field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout generic_service_download_item.
 */
public final class GenericServiceDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final ImageButton downloadButton;

  private GenericServiceDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView countView, @NonNull TextView unitView, @NonNull ImageButton downloadButton) {
    this.rootView = rootView;
    this.countView = countView;
    this.unitView = unitView;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericServiceDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericServiceDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself. Attaching is done
    // separately by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.generic_service_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericServiceDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order and stop at the first miss. For example, if countView and
    // unitView exist but downloadButton does not, id still holds R.id.downloadButton and the
    // exception names that resource.
    missingId: {
      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }
      id = R.id.unitView;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }
      id = R.id.downloadButton;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }
      return new GenericServiceDownloadBinding((LinearLayout) rootView, countView, unitView, downloadButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and this
    // line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
