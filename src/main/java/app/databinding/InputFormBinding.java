/*
 * Holds ready references to the title, input field, input container and helper text of an inflated
 * form layout, so callers can reach them without ID lookups. inflate builds the view tree
 * unattached, optionally adds it to the parent, and then passes it to bind. bind looks up each
 * child by ID in a fixed order and throws as soon as one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.Layouts;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextInputEditText inputText;

   public final TextInputLayout inputLayout;

   public final TextView helperText;

   public final TextView titleText;

   private InputFormBinding(ConstraintLayout rootView, TextView titleText,
       TextInputEditText inputText, TextInputLayout inputLayout, TextView helperText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.inputText = inputText;
      this.inputLayout = inputLayout;
      this.helperText = helperText;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // Inflating with false and adding the view afterwards makes inflate return the layout's own
      // root rather than the parent, which is what bind expects. parent must be non-null when
      // attachToParent is true.
      View root = inflater.inflate(Layouts.input_form, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static InputFormBinding bind(View rootView) {
      int id;
      // A failed lookup leaves the block with id still set to the missing view's ID. For example,
      // a layout without the input field reaches the throw with id equal to ViewIds.input_text.
      missingId: {
         id = ViewIds.title_text;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = ViewIds.input_text;
            TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText != null) {
               id = ViewIds.input_layout;
               TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
               if (inputLayout != null) {
                  id = ViewIds.helper_text;
                  TextView helperText = ViewBindings.findChildViewById(rootView, id);
                  if (helperText != null) {
                     return new InputFormBinding((ConstraintLayout) rootView, titleText, inputText, inputLayout, helperText);
                  }
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
