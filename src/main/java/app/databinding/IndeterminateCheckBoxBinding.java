/*
 * Binds a ConstraintLayout row made of an IndeterminateCheckBox, a label text and a divider view.
 * bind finds the three children by ID in that order and throws a NullPointerException naming the
 * missing resource on the first miss. When all three are present, it casts the root and wraps
 * everything in a new instance.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.buildware.widget.indeterm.IndeterminateCheckBox;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IndeterminateCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndeterminateCheckBox selectAllBox;

  @NonNull
  public final TextView labelView;

  /**
   * Typed as plain View, so any view class carrying the dividerView ID passes the lookup.
   */
  @NonNull
  public final View dividerView;

  private IndeterminateCheckBoxBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final IndeterminateCheckBox selectAllBox, @NonNull final TextView labelView,
      @NonNull final View dividerView) {
    this.rootView = rootView;
    this.selectAllBox = selectAllBox;
    this.labelView = labelView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndeterminateCheckBoxBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.selectAllBox;
      final IndeterminateCheckBox selectAllBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBox == null) {
        break missingId;
      }

      id = R.id.labelView;
      final TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is why every field can be
      // declared NonNull. The root must be a ConstraintLayout or the cast throws.
      return new IndeterminateCheckBoxBinding((ConstraintLayout) rootView, selectAllBox, labelView,
          dividerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
