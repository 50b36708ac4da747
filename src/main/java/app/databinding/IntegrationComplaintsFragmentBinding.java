/*
 * Abstract data-binding base for the integration complaints screen. It holds sixteen view
 * references, fixed at construction, and a slot for the screen's view model. It binds no values
 * itself, so it cannot be instantiated; a subclass has to supply the views and implement the
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.elridor.serviceintegrationcomplaints.fragment.IntegrationComplaintsFragmentViewModel;

public abstract class IntegrationComplaintsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Left unset here; as a protected field it is meant for subclasses to assign and read when they
   * bind values.
   */
  protected IntegrationComplaintsFragmentViewModel viewModel;

  protected IntegrationComplaintsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, LinearLayout emptyContainer, ImageView backButton,
      ImageView filterButton, TextView titleText, ImageView closeButton, ImageView searchButton,
      ConstraintLayout rootContainer, ImageView sortButton, TextView subtitleText,
      TextView countText, ImageView refreshIcon, TextView emptyText, NestedScrollView scrollView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    // Passes the observable-field count up to ViewDataBinding, which sizes its observer slots from
    // it. The views are then stored in the order the parameters arrive.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.searchButton = searchButton;
    this.rootContainer = rootContainer;
    this.sortButton = sortButton;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.refreshIcon = refreshIcon;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
