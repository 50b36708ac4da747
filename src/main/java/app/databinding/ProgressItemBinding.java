/*
 * Binds an already inflated ConstraintLayout row to seven children: title and subtitle texts, a
 * LinearProgressIndicator, min, max and percent texts, and a startOrdering text. Only bind is
 * offered, so callers inflate the layout themselves and pass in its root. bind looks the children
 * up in a fixed order and stops at the first one missing, reporting it by resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds2;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView minText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView startOrdering;

  private ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull LinearProgressIndicator progress,
      @NonNull TextView minText, @NonNull TextView maxText, @NonNull TextView percentText,
      @NonNull TextView startOrdering) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.progress = progress;
    this.minText = minText;
    this.maxText = maxText;
    this.percentText = percentText;
    this.startOrdering = startOrdering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so after a break it names the child that was not
    // found. For example, if title and subtitle resolve but the indicator does not, the exception
    // reports the progressItemIndicator resource name.
    int id;
    missingId: {
      id = ResourceIds2.progressItemTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.progressItemSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds2.progressItemIndicator;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds2.progressItemMin;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = ResourceIds2.progressItemMax;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = ResourceIds2.progressItemPercent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // This id comes from de.elridor.R rather than ResourceIds2, so it must exist in that R class
      // and in this layout.
      id = de.elridor.R.id.startOrdering;
      TextView startOrdering = ViewBindings.findChildViewById(rootView, id);
      if (startOrdering == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even after every lookup has succeeded.
      return new ProgressItemBinding((ConstraintLayout) rootView, title, subtitle, progress,
          minText, maxText, percentText, startOrdering);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
