/*
 * Binds the v_toolbar layout, a ConstraintLayout holding title, subtitle and footer texts, a
 * FrameLayout for content, and a Toolbar. The one-argument inflate forwards to inflateAndAttach
 * with no parent and no attaching. inflateAndAttach inflates, optionally adds the root to parent,
 * and passes it to bind. bind looks up five children in a fixed order and throws a
 * NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarLayoutBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final FrameLayout contentFrame, @NonNull final TextView footerText,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentFrame = contentFrame;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater builds no layout params for the root, so a container that
   * later adds it must supply its own.
   */
  @NonNull
  public static ToolbarLayoutBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // false is needed here: with a null parent, true would make inflateAndAttach call addView on
    // null.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding2 inflateAndAttach(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Never attaches during inflation; attaching, if any, happens just below.
    final View root = inflater.inflate(R.layout.v_toolbar, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding2 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // id tracks the ID being tried, so after a break it names the view that returned null.
      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.footerText;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The Toolbar is the last lookup, so the message names it only when the four views before it
      // were all found.
      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException.
      return new ToolbarLayoutBinding2((ConstraintLayout) rootView, titleText, subtitleText,
          contentFrame, footerText, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
