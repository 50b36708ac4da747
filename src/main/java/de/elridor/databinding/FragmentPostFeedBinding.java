/*
 * Binds the post feed screen: a top bar of images and texts, a ViewPager2 pager, a content area of
 * text views, a floating action button and an included banner layout, each exposed as a final
 * field. inflate builds the tree from fragment_post_feed and passes the root to bind. bind looks
 * up the sixteen required children in a fixed order and either returns a fully populated instance
 * or throws. The constructor is private and only bind calls it, with values already checked, so no
 * field is ever null and callers may use every view without checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import de.elridor.R;

/**
 * View binding for layout fragment_post_feed.
 */
public final class FragmentPostFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final LinearLayout linearBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tooltip;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A nested binding for the included view with id tabContent, not a plain View; the banner's own
   * views are reached through this object.
   */
  @NonNull
  public final PendingPostsBannerBinding tabContent;

  private FragmentPostFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView menuButton, @NonNull LinearLayout linearBar, @NonNull ImageView iconImage, @NonNull TextView countText, @NonNull ImageView avatarImage, @NonNull TextView statusText, @NonNull ViewPager2 pager, @NonNull LinearLayout contentLayout, @NonNull TextView tooltip, @NonNull TextView badgeText, @NonNull TextView footerText, @NonNull TextView captionText, @NonNull TextView subtitleText, @NonNull FloatingActionButton fab, @NonNull PendingPostsBannerBinding tabContent) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.linearBar = linearBar;
    this.iconImage = iconImage;
    this.countText = countText;
    this.avatarImage = avatarImage;
    this.statusText = statusText;
    this.pager = pager;
    this.contentLayout = contentLayout;
    this.tooltip = tooltip;
    this.badgeText = badgeText;
    this.footerText = footerText;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.fab = fab;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while a non-null parent still
    // supplies layout params. When attachToParent is true, parent must be non-null, since addView
    // is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_post_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostFeedBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one fails it still holds the id that was
    // missing and the error names that view.
    int id;
    // Every missing view breaks out of this labeled block to the throw. Because the lookups run in
    // order, only the first absent id is reported. Example: if countText is absent, backButton
    // through iconImage have already been found, id equals R.id.countText, and avatarImage onward
    // are never searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.linearBar;
      LinearLayout linearBar = ViewBindings.findChildViewById(rootView, id);
      if (linearBar == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tooltip;
      TextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.tabContent;
      // Looked up as a plain View because it is not stored directly; it is handed to the banner's
      // own binding class.
      View tabContentView = ViewBindings.findChildViewById(rootView, id);
      if (tabContentView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged out of this method, since nothing
      // here catches it, and no FragmentPostFeedBinding is built.
      PendingPostsBannerBinding tabContent = PendingPostsBannerBinding.bind(tabContentView);

      // The root must be a LinearLayout, matching the return type of getRoot; another root type
      // throws ClassCastException at this cast.
      return new FragmentPostFeedBinding((LinearLayout) rootView, backButton, menuButton, linearBar, iconImage, countText, avatarImage, statusText, pager, contentLayout, tooltip, badgeText, footerText, captionText, subtitleText, fab, tabContent);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing countText gives a message ending in :id/countText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
