/*
 * Declares typed view references and a ComplaintFeedViewModel slot for a data-bound screen. The
 * screen has an app bar with a header, avatar, icon, title and image, plus a RecyclerView inside a
 * SwipeRefreshLayout, back and menu buttons, a footer and an empty-state text. A subclass fills
 * the final fields once through the constructor and owns the model handling; this class only
 * stores the values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.elridor.dashboard.fragment.complaintfeed.ComplaintFeedViewModel;

public abstract class ComplaintFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refresher;

  /**
   * Kept for subclasses to read when binding; nothing in this class assigns it, so it starts as
   * null.
   */
  protected ComplaintFeedViewModel model;

  /**
   * Each view argument is stored as-is in its matching final field. _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass will register.
   */
  protected ComplaintFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout header, ImageView avatar, ImageView icon, TextView title,
      ImageView image, RecyclerView list, ImageView backButton, CoordinatorLayout coordinator,
      LinearLayout footer, ImageView menuButton, TextView emptyText,
      SwipeRefreshLayout refresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.header = header;
    this.avatar = avatar;
    this.icon = icon;
    this.title = title;
    this.image = image;
    this.list = list;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.footer = footer;
    this.menuButton = menuButton;
    this.emptyText = emptyText;
    this.refresher = refresher;
  }
}
