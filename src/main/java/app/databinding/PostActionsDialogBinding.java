/*
 * Abstract data binding base for the pending post actions dialog: it holds the title, message,
 * hint, detail and footer texts, five action labels, three action row layouts, and a protected
 * view model field for a subclass to bind. Subclasses pass the root and all of these views to the
 * constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.elridor.dialog.post.actions.PendingPostActionsDialogViewModel;

public abstract class PostActionsDialogBinding extends ViewDataBinding {
   public final LinearLayout firstActionLayout;

   public final TextView firstActionText;

   public final TextView detailText;

   public final TextView footerText;

   public final TextView fifthActionText;

   public final TextView fourthActionText;

   public final TextView hintText;

   public final TextView messageText;

   public final LinearLayout secondActionLayout;

   public final TextView secondActionText;

   public final LinearLayout thirdActionLayout;

   public final TextView thirdActionText;

   public final TextView titleText;

   protected PendingPostActionsDialogViewModel viewModel;

   /**
    * localFieldCount is passed to the base class as the number of observable fields a subclass
    * tracks; the views are taken in this parameter order, which differs from the order in which
    * the fields are declared.
    */
   protected PostActionsDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout firstActionLayout, TextView firstActionText, TextView secondActionText, TextView thirdActionText, TextView fourthActionText, TextView fifthActionText, LinearLayout secondActionLayout, LinearLayout thirdActionLayout, TextView messageText, TextView detailText, TextView hintText, TextView footerText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.firstActionLayout = firstActionLayout;
      this.firstActionText = firstActionText;
      this.secondActionText = secondActionText;
      this.thirdActionText = thirdActionText;
      this.fourthActionText = fourthActionText;
      this.fifthActionText = fifthActionText;
      this.secondActionLayout = secondActionLayout;
      this.thirdActionLayout = thirdActionLayout;
      this.messageText = messageText;
      this.detailText = detailText;
      this.hintText = hintText;
      this.footerText = footerText;
   }
}
