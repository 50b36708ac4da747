/*
 * Binds the main screen layout: a ConstraintLayout root with a bottom navigation view, a content
 * frame, a toolbar and several image, text and layout children. inflate builds the view tree and
 * hands it to bind. bind looks up the nine required children one after another and either returns
 * a binding with every field set or throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final ConstraintLayout notificationButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final TextView notificationBadge;

  @NonNull
  public final Toolbar toolbar;

  private MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull ImageView toolbarLogo, @NonNull ConstraintLayout notificationButton,
      @NonNull TextView toolbarTitle, @NonNull ImageView notificationIcon, @NonNull TextView notificationLabel,
      @NonNull TextView notificationBadge, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.toolbarLogo = toolbarLogo;
    this.notificationButton = notificationButton;
    this.toolbarTitle = toolbarTitle;
    this.notificationIcon = notificationIcon;
    this.notificationLabel = notificationLabel;
    this.notificationBadge = notificationBadge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by hand afterwards, so bind runs on the
    // layout's own root rather than on parent. parent still supplies layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each field takes the view found under the id set just before it, so field and resource names
   * differ; e.g. notificationButton is the ConstraintLayout under mainContentLayout, and
   * toolbarLogo is the image under mainTopImage. Order matters for the error: a layout missing
   * both the toolbar and the badge reports the badge, since the badge is looked up first.
   */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds2.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = ResourceIds2.mainContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds2.mainTopImage;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = ResourceIds2.mainContentLayout;
      ConstraintLayout notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = ResourceIds2.mainTitleText;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ResourceIds2.mainIconImage;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = ResourceIds2.mainSubtitleText;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = ResourceIds2.mainDetailText;
      TextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = ResourceIds2.mainToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainScreenBinding((ConstraintLayout) rootView, bottomNavigation, contentFrame,
          toolbarLogo, notificationButton, toolbarTitle, notificationIcon, notificationLabel, notificationBadge, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
