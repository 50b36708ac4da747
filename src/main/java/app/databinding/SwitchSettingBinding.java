/*
 * Binds a settings row on a ConstraintLayout root: a title, a subtitle, a switch, a divider and a
 * nested included layout. bind looks the views up in a fixed order and fails on the first absent
 * one. The included row is bound through SearchBarBinding.bind, so the result holds a child
 * binding rather than a plain view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds2;

public final class SwitchSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final SearchBarBinding row;

  public final TextView subtitle;

  public final TextView title;

  public final SwitchCompat toggle;

  /**
   * Parameter order follows bind's lookups, not field order.
   */
  private SwitchSettingBinding(ConstraintLayout rootView, TextView subtitle, SearchBarBinding row,
      TextView title, SwitchCompat toggle, View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.row = row;
    this.subtitle = subtitle;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwitchSettingBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds2.setting_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds2.row;
      // Fetched as a plain View and bound by SearchBarBinding.bind before the remaining lookups.
      // That call therefore runs even if a later view turns out to be missing.
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }
      SearchBarBinding binding_row = SearchBarBinding.bind(row);

      id = ResourceIds2.setting_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds2.setting_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SwitchSettingBinding((ConstraintLayout) rootView, subtitle, binding_row, title,
          toggle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
