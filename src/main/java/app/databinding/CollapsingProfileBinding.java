package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed access to the collapsing profile layout: a CoordinatorLayout root plus 38 required child
 * views. Every field is final and set once by the private constructor, and bind builds an instance
 * only after all 38 lookups succeed.
 */
public final class CollapsingProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView bioView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final TextView followersView;

    @NonNull
    public final View dividerMid;

    @NonNull
    public final TextView followingView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView postsView;

    @NonNull
    public final TextView likesView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View spacerOne;

    @NonNull
    public final View spacerTwo;

    @NonNull
    public final TextView infoOne;

    @NonNull
    public final TextView infoTwo;

    @NonNull
    public final TextView infoThree;

    @NonNull
    public final TextView infoFour;

    @NonNull
    public final TextView infoFive;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tabOne;

    @NonNull
    public final TextView tabTwo;

    @NonNull
    public final TextView tabThree;

    @NonNull
    public final TextView tabFour;

    @NonNull
    public final TextView tabFive;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View emptyDivider;

    @NonNull
    public final TextView actionOne;

    @NonNull
    public final TextView actionTwo;

    @NonNull
    public final View actionDivider;

    @NonNull
    public final TextView actionThree;

    @NonNull
    public final TextView actionFour;

    /**
     * Private so that bind is the only caller, after it has null-checked each argument. Arguments
     * are positional and many neighbours share a type (TextView or View), so swapping two in the
     * call compiles but wires the wrong widget to a field.
     */
    private CollapsingProfileBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView nameView,
            @NonNull TextView bioView,
            @NonNull View dividerTop,
            @NonNull TextView followersView,
            @NonNull View dividerMid,
            @NonNull TextView followingView,
            @NonNull ImageView coverImage,
            @NonNull TextView postsView,
            @NonNull TextView likesView,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView titleView,
            @NonNull View dividerBottom,
            @NonNull TextView subtitleView,
            @NonNull View spacerOne,
            @NonNull View spacerTwo,
            @NonNull TextView infoOne,
            @NonNull TextView infoTwo,
            @NonNull TextView infoThree,
            @NonNull TextView infoFour,
            @NonNull TextView infoFive,
            @NonNull ImageView badgeImage,
            @NonNull CircleImageView avatar,
            @NonNull Toolbar toolbar,
            @NonNull TextView tabOne,
            @NonNull TextView tabTwo,
            @NonNull TextView tabThree,
            @NonNull TextView tabFour,
            @NonNull TextView tabFive,
            @NonNull View dividerThree,
            @NonNull AppBarLayout appBar,
            @NonNull RecyclerView recyclerList,
            @NonNull TextView emptyText,
            @NonNull View emptyDivider,
            @NonNull TextView actionOne,
            @NonNull TextView actionTwo,
            @NonNull View actionDivider,
            @NonNull TextView actionThree,
            @NonNull TextView actionFour) {
        // Plain assignments with no checks here, because bind has already rejected every null.
        this.rootView = rootView;
        this.nameView = nameView;
        this.bioView = bioView;
        this.dividerTop = dividerTop;
        this.followersView = followersView;
        this.dividerMid = dividerMid;
        this.followingView = followingView;
        this.coverImage = coverImage;
        this.postsView = postsView;
        this.likesView = likesView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.dividerBottom = dividerBottom;
        this.subtitleView = subtitleView;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.infoThree = infoThree;
        this.infoFour = infoFour;
        this.infoFive = infoFive;
        this.badgeImage = badgeImage;
        this.avatar = avatar;
        this.toolbar = toolbar;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
        this.dividerThree = dividerThree;
        this.appBar = appBar;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
        this.emptyDivider = emptyDivider;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionDivider = actionDivider;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same view that bind was given, typed as a CoordinatorLayout.
        return rootView;
    }

    /**
     * Inflates the collapsing profile layout and binds it; a missing or mistyped child view
     * surfaces as an exception from bind.
     */
    @NonNull
    public static CollapsingProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false applies the parent's layout params without
        // attaching yet. A null parent works only when attachToParent is false; otherwise addView
        // throws NullPointerException.
        View root = inflater.inflate(LayoutIds.collapsingProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when a view is missing the exception is thrown with root
        // already attached to parent.
        return bind(root);
    }

    @NonNull
    public static CollapsingProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup and breaks on null, leaving id at the first
        // missing view. Lookups run in this order and stop there, so one call reports only one
        // missing id even if several are absent.
        missingId: {
            id = ResourceIds2.profileName;
            TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = ResourceIds2.profileBio;
            TextView bioView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bioView == null) {
                break missingId;
            }

            id = ResourceIds2.profileDividerTop;
            // Fetched as a plain View with no cast, so any widget type with this id passes; the
            // same holds for the other View-typed dividers and spacers below.
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = ResourceIds2.profileFollowers;
            TextView followersView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followersView == null) {
                break missingId;
            }

            id = ResourceIds2.profileDividerMid;
            View dividerMid = ViewBindings.findChildViewById(rootView, id);
            if (dividerMid == null) {
                break missingId;
            }

            id = ResourceIds2.profileFollowing;
            TextView followingView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followingView == null) {
                break missingId;
            }

            id = ResourceIds2.profileCover;
            // The cast accepts ImageView or any subclass. A different widget type under this id
            // throws ClassCastException before the null check is reached.
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds2.profilePosts;
            TextView postsView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (postsView == null) {
                break missingId;
            }

            id = ResourceIds2.profileLikes;
            TextView likesView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (likesView == null) {
                break missingId;
            }

            id = ResourceIds2.profileScrollView;
            // The view must be the androidx.core NestedScrollView or a subclass; a plain
            // ScrollView under this id fails the cast.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds2.profileTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds2.profileDividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = ResourceIds2.profileSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ResourceIds2.profileSpacerOne;
            View spacerOne = ViewBindings.findChildViewById(rootView, id);
            if (spacerOne == null) {
                break missingId;
            }

            id = ResourceIds2.profileSpacerTwo;
            View spacerTwo = ViewBindings.findChildViewById(rootView, id);
            if (spacerTwo == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoOne;
            TextView infoOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoOne == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoTwo;
            TextView infoTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoTwo == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoThree;
            TextView infoThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoThree == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoFour;
            TextView infoFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoFour == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoFive;
            TextView infoFive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoFive == null) {
                break missingId;
            }

            id = ResourceIds2.profileBadge;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds2.profileAvatar;
            // CircleImageView is the de.hdodenhof class; the layout must declare it or a subclass
            // for this cast to succeed.
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds2.profileToolbar;
            // This cast needs the AppCompat Toolbar. A framework android.widget.Toolbar under the
            // same id fails with ClassCastException, not with the missing-view message.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabOne;
            TextView tabOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabOne == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabTwo;
            TextView tabTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabTwo == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabThree;
            TextView tabThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabThree == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabFour;
            TextView tabFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabFour == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabFive;
            TextView tabFive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabFive == null) {
                break missingId;
            }

            id = ResourceIds2.profileDividerThree;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            id = ResourceIds2.profileAppBar;
            // AppBarLayout is the Material Components class, so the layout must use that widget or
            // a subclass.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds2.profileRecyclerList;
            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = ResourceIds2.profileEmptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ResourceIds2.profileEmptyDivider;
            View emptyDivider = ViewBindings.findChildViewById(rootView, id);
            if (emptyDivider == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionOne;
            TextView actionOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionOne == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionTwo;
            TextView actionTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionTwo == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionDivider;
            View actionDivider = ViewBindings.findChildViewById(rootView, id);
            if (actionDivider == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionThree;
            TextView actionThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionThree == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionFour;
            TextView actionFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionFour == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The root cast assumes
            // the layout's top element is a CoordinatorLayout; anything else throws
            // ClassCastException.
            return new CollapsingProfileBinding((CoordinatorLayout) rootView, nameView, bioView,
                    dividerTop, followersView, dividerMid, followingView, coverImage, postsView,
                    likesView, scrollView, titleView, dividerBottom, subtitleView, spacerOne,
                    spacerTwo, infoOne, infoTwo, infoThree, infoFour, infoFive, badgeImage, avatar,
                    toolbar, tabOne, tabTwo, tabThree, tabFour, tabFive, dividerThree, appBar,
                    recyclerList, emptyText, emptyDivider, actionOne, actionTwo, actionDivider,
                    actionThree, actionFour);
        }
        // Reached only through a break. The resource name of the saved id makes the message point
        // at the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
