/*
 * Abstract data-binding holder for a company filter screen. It keeps non-null references to a
 * close button, a list, a search field and an empty-state view, plus a view model slot that
 * subclasses fill in.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.dashboard.fragment.complaintfeed.filter.fragment.ComplaintFeedCompanyFilterViewModel;

public abstract class CompanyFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final View emptyView;

  protected ComplaintFeedCompanyFilterViewModel viewModel;

  /**
   * The binding component, root view and observed-field count go unchanged to ViewDataBinding. The
   * four views are only stored here.
   */
  protected CompanyFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, RecyclerView recyclerView, EditText searchField, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.emptyView = emptyView;
  }
}
