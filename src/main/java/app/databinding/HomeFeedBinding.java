/*
 * Binds the home feed screen: a CoordinatorLayout holding an app bar with a header, five texts, a
 * floating button, a tooltip, a ViewPager2 and an included reaction layout. bind runs eighteen id
 * lookups in a fixed order and uses the root itself as the coordinator field. It passes the
 * included view to ItemReactionBinding.bind, so the include's children get their own binding
 * object. Only the three-argument inflate exists here, so callers always pass a parent argument,
 * which may be null only when attachToParent is false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.venmo.view.TooltipView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFeedBinding implements ViewBinding {

    /**
     * The view passed to bind; the coordinator field refers to the same object.
     */
    private final CoordinatorLayout rootView;

    public final FloatingActionButton actionButton;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TooltipView tooltip;
    public final AppBarLayout appBar;
    public final ConstraintLayout header;
    public final LinearLayout headerRow;
    public final ImageView headerFirstImage;
    public final ImageView headerSecondImage;
    public final TextView headerFirstText;
    public final ImageButton headerFirstButton;
    public final ImageButton headerSecondButton;
    public final TextView headerSecondText;
    /**
     * Not a separate child: bind fills it from the root view, so it is the same object getRoot
     * returns.
     */
    public final CoordinatorLayout coordinator;
    public final ViewPager2 pager;
    /**
     * A nested binding rather than a View; the included layout's views are reached through this
     * object, not through fields of this class.
     */
    public final ItemReactionBinding reaction;

    private HomeFeedBinding(CoordinatorLayout root,
                              FloatingActionButton actionButton,
                              TextView firstText,
                              TextView secondText,
                              TextView thirdText,
                              TextView fourthText,
                              TextView fifthText,
                              TooltipView tooltip,
                              AppBarLayout appBar,
                              ConstraintLayout header,
                              LinearLayout headerRow,
                              ImageView headerFirstImage,
                              ImageView headerSecondImage,
                              TextView headerFirstText,
                              ImageButton headerFirstButton,
                              ImageButton headerSecondButton,
                              TextView headerSecondText,
                              CoordinatorLayout coordinator,
                              ViewPager2 pager,
                              ItemReactionBinding reaction) {
        this.rootView = root;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.tooltip = tooltip;
        this.appBar = appBar;
        this.header = header;
        this.headerRow = headerRow;
        this.headerFirstImage = headerFirstImage;
        this.headerSecondImage = headerSecondImage;
        this.headerFirstText = headerFirstText;
        this.headerFirstButton = headerFirstButton;
        this.headerSecondButton = headerSecondButton;
        this.headerSecondText = headerSecondText;
        this.coordinator = coordinator;
        this.pager = pager;
        this.reaction = reaction;
    }

    @Override
    public CoordinatorLayout getRoot() { return rootView; }

    /**
     * Lookups run top to bottom and stop at the first null, and id always holds the last id
     * attempted. For example, with the tooltip absent, the button and the five texts are found,
     * the tooltip lookup breaks, and the exception names home_feed_tooltip.
     */
    public static HomeFeedBinding bind(View view) {
        int id;

        noView: {
            id = ResourceIds2.home_feed_action_button;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) break noView;

            id = ResourceIds2.home_feed_first_text;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText == null) break noView;

            id = ResourceIds2.home_feed_second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) break noView;

            id = ResourceIds2.home_feed_third_text;
            TextView thirdText = ViewBindings.findChildViewById(view, id);
            if (thirdText == null) break noView;

            id = ResourceIds2.home_feed_fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(view, id);
            if (fourthText == null) break noView;

            id = ResourceIds2.home_feed_fifth_text;
            TextView fifthText = ViewBindings.findChildViewById(view, id);
            if (fifthText == null) break noView;

            id = ResourceIds2.home_feed_tooltip;
            TooltipView tooltip = ViewBindings.findChildViewById(view, id);
            if (tooltip == null) break noView;

            id = ResourceIds2.home_feed_app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) break noView;

            id = ResourceIds2.home_feed_header;
            ConstraintLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) break noView;

            id = ResourceIds2.home_feed_header_row;
            LinearLayout headerRow = ViewBindings.findChildViewById(view, id);
            if (headerRow == null) break noView;

            id = ResourceIds2.home_feed_header_first_image;
            ImageView headerFirstImage = ViewBindings.findChildViewById(view, id);
            if (headerFirstImage == null) break noView;

            id = ResourceIds2.home_feed_header_second_image;
            ImageView headerSecondImage = ViewBindings.findChildViewById(view, id);
            if (headerSecondImage == null) break noView;

            id = ResourceIds2.home_feed_header_first_text;
            TextView headerFirstText = ViewBindings.findChildViewById(view, id);
            if (headerFirstText == null) break noView;

            id = ResourceIds2.home_feed_header_first_button;
            ImageButton headerFirstButton = ViewBindings.findChildViewById(view, id);
            if (headerFirstButton == null) break noView;

            id = ResourceIds2.home_feed_header_second_button;
            ImageButton headerSecondButton = ViewBindings.findChildViewById(view, id);
            if (headerSecondButton == null) break noView;

            id = ResourceIds2.home_feed_header_second_text;
            TextView headerSecondText = ViewBindings.findChildViewById(view, id);
            if (headerSecondText == null) break noView;

            // The coordinator needs no lookup and no null check because it is the root. A root
            // that is not a CoordinatorLayout throws ClassCastException here, before the pager is
            // looked up.
            CoordinatorLayout coordinator = (CoordinatorLayout) view;

            id = ResourceIds2.home_feed_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) break noView;

            id = ResourceIds2.home_feed_reaction;
            // Found as a plain View because the included layout is bound by its own binding class,
            // not read as a widget type.
            View reactionView = ViewBindings.findChildViewById(view, id);
            if (reactionView == null) break noView;
            // Runs only after the include root is known to exist. Any exception from
            // ItemReactionBinding.bind is not caught here; this method's own error covers only the
            // include root being absent.
            ItemReactionBinding reaction = ItemReactionBinding.bind(reactionView);

            // The root is passed twice, once as rootView and once as coordinator.
            return new HomeFeedBinding((CoordinatorLayout) view, actionButton, firstText, secondText, thirdText, fourthText, fifthText, tooltip, appBar, header, headerRow, headerFirstImage, headerSecondImage, headerFirstText, headerFirstButton, headerSecondButton, headerSecondText, coordinator, pager, reaction);
        }
        // Reached when a required child view is missing.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    public static HomeFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still gives layout params from parent; the view is
        // added by hand only when asked, and a null parent with attachToParent true fails at
        // addView.
        View view = inflater.inflate(LayoutIds.home_feed, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
