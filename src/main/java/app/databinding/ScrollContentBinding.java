/*
 * Binds the v_scroll_content layout, whose root NestedScrollView holds a header image, empty and
 * summary texts, a RecyclerView and two included sub-layouts. bind casts the root first, then
 * looks up the children in order. For the two included views, it finds the included root by ID and
 * passes it to SearchBarBinding.bind and TextPairItemBinding.bind, nesting those bindings in the
 * result. Any missing view here throws a NullPointerException naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import de.elridor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding for the view under ID headerItem, not that view itself; its children
   * are reached through this object.
   */
  @NonNull
  public final SearchBarBinding headerItem;

  @NonNull
  public final TextPairItemBinding footerItem;

  private ScrollContentBinding(@NonNull final NestedScrollView rootView,
      @NonNull final NestedScrollView scrollView, @NonNull final ImageView headerImage,
      @NonNull final TextView emptyText, @NonNull final TextView summaryText,
      @NonNull final RecyclerView recyclerView, @NonNull final SearchBarBinding headerItem,
      @NonNull final TextPairItemBinding footerItem) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.headerImage = headerImage;
    this.emptyText = emptyText;
    this.summaryText = summaryText;
    this.recyclerView = recyclerView;
    this.headerItem = headerItem;
    this.footerItem = footerItem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for the
    // addView call.
    final View root = inflater.inflate(R.layout.v_scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull final View rootView) {
    int id;
    // The root doubles as scrollView, so it is cast up front rather than looked up. A root of
    // another type throws ClassCastException before any lookup.
    final NestedScrollView scrollView = (NestedScrollView) rootView;
    missingId: {
      id = R.id.headerImage;
      final ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      final TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerItem;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested bind call.
      final View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before footerItem is searched,
      // so its bind runs even if footerItem later turns out to be absent.
      final SearchBarBinding binding_headerItem = SearchBarBinding.bind(headerItem);

      id = R.id.footerItem;
      final View footerItem = ViewBindings.findChildViewById(rootView, id);
      if (footerItem == null) {
        break missingId;
      }
      final TextPairItemBinding binding_footerItem = TextPairItemBinding.bind(footerItem);

      // scrollView fills both the private root and the public scrollView field, so they are one
      // view.
      return new ScrollContentBinding(scrollView, scrollView, headerImage, emptyText, summaryText,
          recyclerView, binding_headerItem, binding_footerItem);
    }
    // For example, if headerItem is absent, id still holds its ID and the message ends in that
    // resource's name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
