/*
 * Binds a list screen laid out in a ConstraintLayout. The screen holds title and subtitle text, a
 * RecyclerView and a scroll view, an empty-state text with a divider, and paging controls made of
 * previous and next buttons with a page label. inflate builds the layout and passes its root to
 * bind. bind must find all eleven children by id before it returns a binding, and the first
 * missing child ends the search with an exception naming it. Callers then reach the views through
 * the public fields and the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ListScreenBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. It stays private and is exposed only
     * through getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Only located here. No adapter or layout manager is set on it in this class, and a
     * RecyclerView needs both before it shows items.
     */
    public final RecyclerView itemList;
    public final NestedScrollView scrollView;
    public final TextView emptyText;
    public final View emptyDivider;
    /**
     * A ConstraintLayout Group draws nothing itself. It is a helper whose visibility setting is
     * applied to the views it references in the layout.
     */
    public final Group controlGroup;
    public final ImageButton previousButton;
    public final View buttonDivider;
    public final ImageButton nextButton;
    public final TextView pageText;

    private ListScreenBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, RecyclerView itemList, NestedScrollView scrollView, TextView emptyText, View emptyDivider, Group controlGroup, ImageButton previousButton, View buttonDivider, ImageButton nextButton, TextView pageText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.emptyDivider = emptyDivider;
        this.controlGroup = controlGroup;
        this.previousButton = previousButton;
        this.buttonDivider = buttonDivider;
        this.nextButton = nextButton;
        this.pageText = pageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups go in the same order as the fields, and id is overwritten before every lookup. For
     * example, when the first six lookups succeed and control_group returns null, the remaining
     * lookups are skipped and the exception reports control_group.
     */
    public static ListScreenBinding bind(View view) {
        int id;
        id = ResourceIds2.list_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds2.list_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ResourceIds2.item_list;
                RecyclerView itemList = ViewBindings.findChildViewById(view, id);
                if (itemList != null) {
                    id = ResourceIds2.scroll_view;
                    NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                    if (scrollView != null) {
                        id = ResourceIds2.empty_text;
                        TextView emptyText = ViewBindings.findChildViewById(view, id);
                        if (emptyText != null) {
                            id = ResourceIds2.empty_divider;
                            View emptyDivider = ViewBindings.findChildViewById(view, id);
                            if (emptyDivider != null) {
                                id = ResourceIds2.control_group;
                                // The generic result of findChildViewById is cast to Group at this
                                // assignment. So a view with this id but a different class throws
                                // ClassCastException here rather than producing null.
                                Group controlGroup = ViewBindings.findChildViewById(view, id);
                                if (controlGroup != null) {
                                    id = ResourceIds2.previous_button;
                                    ImageButton previousButton = ViewBindings.findChildViewById(view, id);
                                    if (previousButton != null) {
                                        id = ResourceIds2.button_divider;
                                        View buttonDivider = ViewBindings.findChildViewById(view, id);
                                        if (buttonDivider != null) {
                                            id = ResourceIds2.next_button;
                                            ImageButton nextButton = ViewBindings.findChildViewById(view, id);
                                            if (nextButton != null) {
                                                id = ResourceIds2.page_text;
                                                TextView pageText = ViewBindings.findChildViewById(view, id);
                                                if (pageText != null) {
                                                    // Reached only once all eleven lookups are non-null.
                                                    // The root view is cast to ConstraintLayout here,
                                                    // which throws ClassCastException for any other root
                                                    // type.
                                                    return new ListScreenBinding((ConstraintLayout) view, titleText, subtitleText, itemList, scrollView, emptyText, emptyDivider, controlGroup, previousButton, buttonDivider, nextButton, pageText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id of the lookup that returned null into its resource
        // name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout parameters. A null
        // parent with attachToParent true throws when addView is called.
        View root = inflater.inflate(LayoutIds.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
