/*
 * Binds the three buttons of item_meal_preferences and its LinearLayout root into final fields.
 * inflate creates the tree from R.layout.item_meal_preferences and passes the root to bind, which
 * can also run alone on an existing root. bind either finds all three buttons and returns a
 * binding, or throws naming the first button it could not find.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout item_meal_preferences: the buttons under a meal's preferences: edit, or cancel and save while editing.
 */
public final class ItemMealPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editPreferencesButton;

  @NonNull
  public final Button cancelPreferencesButton;

  @NonNull
  public final Button savePreferencesButton;

  /**
   * Private: only bind creates instances, after checking each button against null.
   */
  private ItemMealPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull Button editPreferencesButton,
      @NonNull Button cancelPreferencesButton,
      @NonNull Button savePreferencesButton) {
    this.rootView = rootView;
    this.editPreferencesButton = editPreferencesButton;
    this.cancelPreferencesButton = cancelPreferencesButton;
    this.savePreferencesButton = savePreferencesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemMealPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's root, not
    // parent, and bind can search under it.
    View root = inflater.inflate(R.layout.item_meal_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edit, cancel, then save. If cancel and save are both absent, the error names
    // cancelPreferencesButton, the first one reached.
    missingId: {
      id = R.id.editPreferencesButton;
      Button editPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (editPreferencesButton == null) {
        break missingId;
      }

      id = R.id.cancelPreferencesButton;
      Button cancelPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPreferencesButton == null) {
        break missingId;
      }

      id = R.id.savePreferencesButton;
      Button savePreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (savePreferencesButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMealPreferencesBinding((LinearLayout) rootView, editPreferencesButton, cancelPreferencesButton, savePreferencesButton);
    }
    // id still holds the value assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
