/*
 * Holds the eight views of a dialog layout and the FeedbackActionsFragmentDialogViewModel they
 * bind to. The views are a title, subtitle, date, author, status and time text, plus a container
 * and a footer. FeedbackActionsDialogBindingImpl supplies the views through the constructor and
 * drives their visibility and clicks from the model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.elridor.dialog.service.actions.FeedbackActionsFragmentDialogViewModel;

public abstract class FeedbackActionsDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final LinearLayout footer;

  /**
   * Written by setModel in the subclass and read there, both during binding and at click time.
   */
  protected FeedbackActionsFragmentDialogViewModel model;

  protected FeedbackActionsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout container, TextView subtitleView, TextView dateView,
      TextView authorView, TextView statusView, TextView timeView, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.authorView = authorView;
    this.statusView = statusView;
    this.timeView = timeView;
    this.footer = footer;
  }
}
