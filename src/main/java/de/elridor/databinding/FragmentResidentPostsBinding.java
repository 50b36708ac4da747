/*
 * Binds fragment_resident_posts: a back control, the resident's round photo, and title and
 * subtitle texts under a LinearLayout root. Both inflate overloads end in bind. bind resolves
 * back_button, resident_photo, title_text and subtitle_text in that order and throws naming the
 * first id that is absent.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_resident_posts.
 */
public final class FragmentResidentPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  /**
   * A CircleImageView from the de.hdodenhof library, which is an ImageView subclass, so calls that
   * take an ImageView accept this field.
   */
  @NonNull
  public final CircleImageView residentPhoto;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private FragmentResidentPostsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backButton,
      @NonNull CircleImageView residentPhoto,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.residentPhoto = residentPhoto;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attach, so the root is inflated without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_resident_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidentPostsBinding bind(@NonNull View rootView) {
    int id;
    // Example: if resident_photo is missing, backButton has been found, the break fires with id
    // equal to R.id.resident_photo, and the title and subtitle lookups never run.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.resident_photo;
      CircleImageView residentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (residentPhoto == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot; any other root type throws
      // ClassCastException.
      return new FragmentResidentPostsBinding((LinearLayout) rootView, backButton, residentPhoto, titleText, subtitleText);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
