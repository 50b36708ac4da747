/*
 * Abstract data-binding holder for a reactions list. It stores one non-null RecyclerView and a
 * view model slot for subclasses, and passes the remaining constructor arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.likedby.fragment.PostReactionsFragmentViewModel;

public abstract class PostReactionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected PostReactionsFragmentViewModel viewModel;

  protected PostReactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
