/*
 * Binds a layout of a title and three labelled rows to typed view references. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id and fails on the first
 * one that is absent. The result is an immutable holder whose getRoot returns the RelativeLayout
 * the lookups started from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class DetailRowsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout firstRow;

  public final TextView firstLabel;

  public final TextView firstValue;

  public final TextView secondLabel;

  public final TextView secondValue;

  public final LinearLayout thirdRow;

  public final TextView thirdValue;

  public final TextView title;

  /**
   * Parameters arrive in bind's lookup order, not field order, so any reorder here must be matched
   * in the call at the end of bind.
   */
  private DetailRowsBinding(RelativeLayout rootView, TextView title, LinearLayout firstRow,
      TextView firstLabel, TextView firstValue, TextView secondLabel, TextView secondValue,
      TextView thirdValue, LinearLayout thirdRow) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.thirdRow = thirdRow;
    this.thirdValue = thirdValue;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DetailRowsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters.
    // Attaching is then done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.linear_detail_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailRowsBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup that succeeds falls through to the next one and finally to the return. A null
    // result jumps past the return to the throw with id still naming that view. With first_row
    // absent, for example, the message names first_row and the later views are never searched.
    missingId: {
      id = ResourceIds2.detail_rows_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ResourceIds2.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ResourceIds2.first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = ResourceIds2.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ResourceIds2.second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = ResourceIds2.third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = ResourceIds2.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DetailRowsBinding((RelativeLayout) rootView, title, firstRow, firstLabel,
          firstValue, secondLabel, secondValue, thirdValue, thirdRow);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
