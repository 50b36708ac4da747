/*
 * Inflates or wraps the activity_documents layout and exposes its eight child views as final
 * fields. Both inflate overloads end in bind, which looks up each child by id. The private
 * constructor runs only once every lookup has succeeded. A missing child, or a root that is not a
 * LinearLayout, makes binding throw instead of returning a partly filled object.
 */
package de.elridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.elridor.R;

/**
 * View binding for layout activity_documents.
 */
public final class ActivityDocumentsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtGuidelines;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView txtDeclaration;

  private ActivityDocumentsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView labelFive, @NonNull TextView txtTerms, @NonNull TextView txtPrivacy, @NonNull TextView txtGuidelines, @NonNull View dividerTop, @NonNull TextView txtDeclaration) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.labelFive = labelFive;
    this.txtTerms = txtTerms;
    this.txtPrivacy = txtPrivacy;
    this.txtGuidelines = txtGuidelines;
    this.dividerTop = dividerTop;
    this.txtDeclaration = txtDeclaration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters for the root.
    // Attaching is done by hand below, so when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first child not
    // found, checked in field order from titleText to txtDeclaration.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }
      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }
      id = R.id.txtPrivacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }
      id = R.id.txtGuidelines;
      TextView txtGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (txtGuidelines == null) {
        break missingId;
      }
      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
      id = R.id.txtDeclaration;
      TextView txtDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (txtDeclaration == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new ActivityDocumentsBinding((LinearLayout) rootView, titleText, valueText, labelFive, txtTerms, txtPrivacy, txtGuidelines, dividerTop, txtDeclaration);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so if txtTerms was
    // the first one missing, the message ends in id/txtTerms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
