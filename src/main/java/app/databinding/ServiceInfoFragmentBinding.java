/*
 * Declares the abstract data binding base for a service info screen: four TextViews held in final
 * fields and a bindable ServiceInfoFragmentViewModel for subclasses to set. It has no inflate or
 * bind helpers of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elridor.provideritegrationinfo.fragment.ServiceInfoFragmentViewModel;

public abstract class ServiceInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ServiceInfoFragmentViewModel mViewModel;

  /**
   * The local field count is passed to ViewDataBinding unchanged, and the views arrive already
   * resolved.
   */
  protected ServiceInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView descriptionText, TextView footerText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.titleText = titleText;
  }
}
