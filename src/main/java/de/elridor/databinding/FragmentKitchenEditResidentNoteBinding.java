/*
 * Binds the fragment_kitchen_edit_resident_note layout. The three-argument inflate creates the
 * LinearLayout root, and bind resolves an EditText and then a TextView by ID before the private
 * constructor stores them.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout fragment_kitchen_edit_resident_note: the resident's kitchen note being edited and its delete button.
 */
public final class FragmentKitchenEditResidentNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView delete;

  private FragmentKitchenEditResidentNoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText note,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.note = note;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKitchenEditResidentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout, then added to parent only if asked;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_kitchen_edit_resident_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenEditResidentNoteBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup id still holds that lookup's ID, so if note is missing the message names
    // note and delete is never searched.
    missingId: {
      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new FragmentKitchenEditResidentNoteBinding((LinearLayout) rootView, note, delete);
    }
    // Turns the ID into its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
