/*
 * Holds typed references to the views of the chat screen so callers reach them without repeated
 * lookups. inflate builds the LayoutIds.screen_chat layout, attaches it to a parent only when
 * asked, and hands the root to bind. bind resolves nine required child views by resource ID in
 * field order, then calls the private constructor. If any lookup fails it throws instead of
 * returning a partly filled object, so every public field of a returned instance is non-null.
 * getRoot returns the same root view that bind received, cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ChatScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmojiEditText inputField;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final View dividerView;

  private ChatScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ConstraintLayout contentLayout, @NonNull EmojiEditText inputField,
      @NonNull TextView subtitleView, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton sendButton, @NonNull AppBarLayout appBar, @NonNull TextView headerView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.appBar = appBar;
    this.headerView = headerView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than parent, and
    // that root is what reaches bind; with a non-null parent, its layout parameters still come
    // from parent.
    View root = inflater.inflate(LayoutIds.screen_chat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatScreenBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID of the first view
    // that was not found; later lookups are skipped.
    int id;
    missingId: {
      id = ResourceIds.chat_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.chat_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.chat_input;
      EmojiEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.chat_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.chat_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.chat_send;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ResourceIds.chat_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The header view is found under the shared toolbar_title ID, not under a chat-specific one.
      id = ResourceIds.toolbar_title;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds.chat_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of the wrong type with
      // missing children reports the missing view first; otherwise the cast throws
      // ClassCastException.
      return new ChatScreenBinding((ConstraintLayout) rootView, titleView, contentLayout,
          inputField, subtitleView, recyclerView, sendButton, appBar, headerView, dividerView);
    }
    // Reached only through a break. The numeric ID is turned into its full resource name, so a
    // layout without chat_send, for example, fails with a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
