/*
 * Binds a ConstraintLayout screen with a RecyclerView, a SwipeRefreshLayout, a label, a separator,
 * a SwitchCompat and two included layouts. inflate creates refresh_list and calls bind, which
 * looks up seven children in order. The two includes are found as plain views and then wrapped by
 * SearchBarBinding.bind and TextPairItemBinding.bind, so their inner views are reached through
 * those nested bindings. The first missing child ends binding with a NullPointerException naming
 * its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final RecyclerView list;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView label;
    public final View separator;
    public final SwitchCompat toggle;
    /**
     * Nested binding for an included layout; its inner views are reached through this object
     * rather than through fields of this class.
     */
    public final SearchBarBinding searchBar;
    public final TextPairItemBinding textPair;

    private RefreshListBinding(ConstraintLayout root,
                                 RecyclerView list,
                                 SwipeRefreshLayout swipeRefresh,
                                 TextView label,
                                 View separator,
                                 SwitchCompat toggle,
                                 SearchBarBinding searchBar,
                                 TextPairItemBinding textPair) {
        this.rootView = root;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.label = label;
        this.separator = separator;
        this.toggle = toggle;
        this.searchBar = searchBar;
        this.textPair = textPair;
    }

    @Override
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * For example, if the list and the swipe refresh layout exist but the label does not, the
     * third lookup breaks with id set to refresh_list_label, and nothing after it is created,
     * including the nested bindings.
     */
    public static RefreshListBinding bind(View view) {
        int id;

        noView: {
            id = ResourceIds2.refresh_list_list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list == null) break noView;

            id = ResourceIds2.refresh_list_swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
            if (swipeRefresh == null) break noView;

            id = ResourceIds2.refresh_list_label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) break noView;

            id = ResourceIds2.refresh_list_separator;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) break noView;

            id = ResourceIds2.refresh_list_toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(view, id);
            if (toggle == null) break noView;

            id = ResourceIds2.refresh_list_search_bar;
            View searchBarView = ViewBindings.findChildViewById(view, id);
            if (searchBarView == null) break noView;
            // Runs only once the include root is known to exist; exceptions from
            // SearchBarBinding.bind pass through uncaught and do not go through the error at the
            // end of this method.
            SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

            id = ResourceIds2.refresh_list_text_pair;
            View textPairView = ViewBindings.findChildViewById(view, id);
            // Checked after the search bar is already bound, so a missing text pair still throws
            // and the search bar binding is discarded.
            if (textPairView == null) break noView;
            TextPairItemBinding textPair = TextPairItemBinding.bind(textPairView);

            // The cast requires a ConstraintLayout root.
            return new RefreshListBinding((ConstraintLayout) view, list, swipeRefresh, label, separator, toggle, searchBar, textPair);
        }
        // Reached when a required child view is missing.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still gives layout params from parent; the view is
        // added by hand only when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.refresh_list, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
