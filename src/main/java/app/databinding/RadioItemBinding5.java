/*
 * Declares the data-binding holder for the item_status_filter layout. It exposes the layout's
 * title, icon and radio button, plus a FeedbackItem view model that a generated subclass renders.
 * Both inflate overloads go through ViewDataBinding.inflateInternal, which creates the concrete
 * binding registered for that layout, and the result is cast to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.ui.filter.FeedbackItem;

public abstract class RadioItemBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Protected so the subclass can read it while binding views; RadioItemBindingImpl assigns it in
   * setViewModel.
   */
  protected FeedbackItem viewModel;

  protected RadioItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.radioButton = radioButton;
  }

  public abstract void setViewModel(@Nullable FeedbackItem viewModel);

  @NonNull
  public static RadioItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadioItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RadioItemBinding5) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_status_filter,
        root, attachToRoot, component);
  }
}
