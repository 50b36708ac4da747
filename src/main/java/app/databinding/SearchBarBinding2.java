/*
 * Wraps the search-bar layout and exposes its emoji-capable text input, results list and clear
 * button as typed fields. bind looks them up in that order and throws a NullPointerException
 * naming the first missing id. AvatarHeaderBinding calls it for its nested search bar, so a
 * failure here also ends that outer bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds2;

public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiEditText searchInput;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final ImageButton clearButton;

  private SearchBarBinding2(@NonNull ConstraintLayout rootView, @NonNull EmojiEditText searchInput,
      @NonNull RecyclerView resultsList, @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.resultsList = resultsList;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.searchBarInput;
      // Lookups start below rootView, so the input must be a descendant of the root rather than
      // the root itself.
      EmojiEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput != null) {
        id = ResourceIds2.searchBarResults;
        RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
        if (resultsList != null) {
          id = ResourceIds2.searchBarClear;
          ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
          if (clearButton != null) {
            // The root is cast to ConstraintLayout only after all three children exist.
            return new SearchBarBinding2((ConstraintLayout) rootView, searchInput, resultsList, clearButton);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
