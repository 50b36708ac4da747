/*
 * Abstract data-binding base for a filter screen with a search field, a list and a header. It
 * keeps seven typed views plus a view model reference for a concrete subclass to use in its
 * bindings. Construction hands the root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import de.elridor.dashboard.fragment.homefeed.filter.nodes.fragment.HomeFeedNodesFilterViewModel;

public abstract class HomeFeedNodesFilterBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final EditText search;

  @NonNull
  public final RadioButton startMenu;

  /**
   * Not set by this class; a subclass stores the bound view model here.
   */
  protected HomeFeedNodesFilterViewModel mViewModel;

  /**
   * The subclass must pass the views in this parameter order, which differs from the field
   * declaration order.
   */
  protected HomeFeedNodesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eventTitle, CircleImageView avatarImage, RadioButton startMenu,
      ImageButton imageButton, EditText search, RecyclerView rv, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventTitle = eventTitle;
    this.avatarImage = avatarImage;
    this.startMenu = startMenu;
    this.imageButton = imageButton;
    this.search = search;
    this.rv = rv;
    this.divider = divider;
  }
}
