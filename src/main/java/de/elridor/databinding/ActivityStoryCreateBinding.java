/*
 * Wraps the story-creation screen: a toolbar holding the subtitle text and the publish control,
 * and a FrameLayout that hosts a fragment. inflate creates the layout and hands it to bind; bind
 * can also wrap a view that already exists. Lookup stops at the first missing child and raises a
 * NullPointerException naming it.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elridor.R;

/**
 * View binding for layout activity_story_create: a toolbar with the back text and the publish
 * button, and the container the post-creation fragment goes into.
 */
public final class ActivityStoryCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  /**
   * Held as a TextView, so the layout must declare this id on a TextView or a subclass of it, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnPublishPost;

  /**
   * Its id in the layout is base_fragment; it is the only field in this class whose name differs
   * from its id.
   */
  @NonNull
  public final FrameLayout baseFragment;

  private ActivityStoryCreateBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView subtitleText, @NonNull TextView btnPublishPost,
      @NonNull FrameLayout baseFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.btnPublishPost = btnPublishPost;
    this.baseFragment = baseFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens next, and only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_story_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryCreateBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order toolbar, subtitleText, btnPublishPost, base_fragment. id
    // is updated before each lookup so the break reports the right one.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.btnPublishPost;
      TextView btnPublishPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishPost == null) {
        break missingId;
      }

      id = R.id.base_fragment;
      FrameLayout baseFragment = ViewBindings.findChildViewById(rootView, id);
      if (baseFragment == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a LinearLayout.
      return new ActivityStoryCreateBinding((LinearLayout) rootView, toolbar, subtitleText,
          btnPublishPost, baseFragment);
    }
    // Turns the failing id into its resource name, for example ending in id/base_fragment, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
