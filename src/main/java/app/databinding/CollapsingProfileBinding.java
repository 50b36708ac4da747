/*
 * Binds a collapsing profile screen whose root is a CoordinatorLayout. It exposes the app bar,
 * toolbar, cover and avatar images, a scroll view, a recycler list, and many text and divider
 * views as final typed fields. inflate builds the tree from LayoutIds.collapsingProfile and passes
 * it to bind. bind resolves thirty-eight children one by one in a fixed order; if any lookup comes
 * back null, it throws naming that ID rather than returning a partial binding. Several field names
 * differ from the IDs that fill them, so check the lookups in bind to see which view a field
 * holds.
 */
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
 * The root type here is CoordinatorLayout, so both getRoot and the cast in bind use it. The
 * private constructor means every instance comes from bind.
 */
public final class CollapsingProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView nameView;

    /**
     * Filled from the view with ID profileBio.
     */
    @NonNull
    public final TextView personalInformation;

    @NonNull
    public final View dividerTop;

    /**
     * Filled from the view with ID profileFollowers.
     */
    @NonNull
    public final TextView residentProfileRelatives;

    @NonNull
    public final View dividerMid;

    /**
     * Filled from the view with ID profileFollowing.
     */
    @NonNull
    public final TextView startVideoCall;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView postsView;

    @NonNull
    public final TextView likesView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Filled from the view with ID profileTitle, and typed as a TextView.
     */
    @NonNull
    public final TextView residentBackButton;

    @NonNull
    public final View dividerBottom;

    /**
     * Filled from the view with ID profileSubtitle.
     */
    @NonNull
    public final TextView residentInviteRelative;

    @NonNull
    public final View spacerOne;

    @NonNull
    public final View spacerTwo;

    /**
     * Filled from the view with ID profileInfoOne.
     */
    @NonNull
    public final TextView kitchenCompleteKitchenOrder;

    /**
     * Filled from the view with ID profileInfoTwo.
     */
    @NonNull
    public final TextView kitchenFoodPreferences;

    @NonNull
    public final TextView infoThree;

    /**
     * Filled from the view with ID profileInfoFour.
     */
    @NonNull
    public final TextView kitchenResidentNote;

    @NonNull
    public final TextView infoFive;

    /**
     * Filled from the view with ID profileBadge, typed as a plain ImageView.
     */
    @NonNull
    public final ImageView addProfilePhoto;

    /**
     * Filled from the view with ID profileAvatar, which must be a CircleImageView.
     */
    @NonNull
    public final CircleImageView profilePhoto;

    /**
     * This is the AppCompat Toolbar class, so the view carrying profileToolbar must be that class
     * or a subclass of it.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tabOne;

    @NonNull
    public final TextView tabTwo;

    /**
     * Filled from the view with ID profileTabThree.
     */
    @NonNull
    public final TextView kitchenPastOrders;

    /**
     * Filled from the view with ID profileTabFour.
     */
    @NonNull
    public final TextView createPost;

    @NonNull
    public final TextView tabFive;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Filled from the view with ID profileEmptyText.
     */
    @NonNull
    public final TextView emptyPostListCreatePost;

    @NonNull
    public final View emptyDivider;

    /**
     * Filled from the view with ID profileActionOne.
     */
    @NonNull
    public final TextView relativePostsButton;

    @NonNull
    public final TextView actionTwo;

    @NonNull
    public final View actionDivider;

    @NonNull
    public final TextView actionThree;

    @NonNull
    public final TextView actionFour;

    /**
     * Parameters come in the same order bind finds the views, and bind passes them by position.
     * Because many of them share the TextView or View type, reordering parameters here without
     * changing the call in bind would compile but silently swap views between fields.
     */
    private CollapsingProfileBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView nameView,
            @NonNull TextView personalInformation,
            @NonNull View dividerTop,
            @NonNull TextView residentProfileRelatives,
            @NonNull View dividerMid,
            @NonNull TextView startVideoCall,
            @NonNull ImageView coverImage,
            @NonNull TextView postsView,
            @NonNull TextView likesView,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView residentBackButton,
            @NonNull View dividerBottom,
            @NonNull TextView residentInviteRelative,
            @NonNull View spacerOne,
            @NonNull View spacerTwo,
            @NonNull TextView kitchenCompleteKitchenOrder,
            @NonNull TextView kitchenFoodPreferences,
            @NonNull TextView infoThree,
            @NonNull TextView kitchenResidentNote,
            @NonNull TextView infoFive,
            @NonNull ImageView addProfilePhoto,
            @NonNull CircleImageView profilePhoto,
            @NonNull Toolbar toolbar,
            @NonNull TextView tabOne,
            @NonNull TextView tabTwo,
            @NonNull TextView kitchenPastOrders,
            @NonNull TextView createPost,
            @NonNull TextView tabFive,
            @NonNull View dividerThree,
            @NonNull AppBarLayout appBar,
            @NonNull RecyclerView recyclerList,
            @NonNull TextView emptyPostListCreatePost,
            @NonNull View emptyDivider,
            @NonNull TextView relativePostsButton,
            @NonNull TextView actionTwo,
            @NonNull View actionDivider,
            @NonNull TextView actionThree,
            @NonNull TextView actionFour) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.personalInformation = personalInformation;
        this.dividerTop = dividerTop;
        this.residentProfileRelatives = residentProfileRelatives;
        this.dividerMid = dividerMid;
        this.startVideoCall = startVideoCall;
        this.coverImage = coverImage;
        this.postsView = postsView;
        this.likesView = likesView;
        this.scrollView = scrollView;
        this.residentBackButton = residentBackButton;
        this.dividerBottom = dividerBottom;
        this.residentInviteRelative = residentInviteRelative;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
        this.kitchenCompleteKitchenOrder = kitchenCompleteKitchenOrder;
        this.kitchenFoodPreferences = kitchenFoodPreferences;
        this.infoThree = infoThree;
        this.kitchenResidentNote = kitchenResidentNote;
        this.infoFive = infoFive;
        this.addProfilePhoto = addProfilePhoto;
        this.profilePhoto = profilePhoto;
        this.toolbar = toolbar;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.kitchenPastOrders = kitchenPastOrders;
        this.createPost = createPost;
        this.tabFive = tabFive;
        this.dividerThree = dividerThree;
        this.appBar = appBar;
        this.recyclerList = recyclerList;
        this.emptyPostListCreatePost = emptyPostListCreatePost;
        this.emptyDivider = emptyDivider;
        this.relativePostsButton = relativePostsButton;
        this.actionTwo = actionTwo;
        this.actionDivider = actionDivider;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollapsingProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.collapsingProfile, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsingProfileBinding bind(@NonNull View rootView) {
        // id is assigned right before each lookup, so when a break leaves the block it holds the
        // ID of the view that was not found.
        int id;
        // Every lookup that returns null breaks out of this labeled block. The binding is only
        // constructed when all thirty-eight are found.
        missingId: {
            id = ResourceIds2.profileName;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = ResourceIds2.profileBio;
            TextView personalInformation = ViewBindings.findChildViewById(rootView, id);
            if (personalInformation == null) {
                break missingId;
            }

            id = ResourceIds2.profileDividerTop;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = ResourceIds2.profileFollowers;
            TextView residentProfileRelatives = ViewBindings.findChildViewById(rootView, id);
            if (residentProfileRelatives == null) {
                break missingId;
            }

            id = ResourceIds2.profileDividerMid;
            View dividerMid = ViewBindings.findChildViewById(rootView, id);
            if (dividerMid == null) {
                break missingId;
            }

            id = ResourceIds2.profileFollowing;
            TextView startVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (startVideoCall == null) {
                break missingId;
            }

            // Example: if the first six views are found but nothing carries profileCover, id stays
            // at profileCover. The exception then names it, and none of the later thirty-one
            // lookups run.
            id = ResourceIds2.profileCover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds2.profilePosts;
            TextView postsView = ViewBindings.findChildViewById(rootView, id);
            if (postsView == null) {
                break missingId;
            }

            id = ResourceIds2.profileLikes;
            TextView likesView = ViewBindings.findChildViewById(rootView, id);
            if (likesView == null) {
                break missingId;
            }

            id = ResourceIds2.profileScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds2.profileTitle;
            TextView residentBackButton = ViewBindings.findChildViewById(rootView, id);
            if (residentBackButton == null) {
                break missingId;
            }

            id = ResourceIds2.profileDividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = ResourceIds2.profileSubtitle;
            TextView residentInviteRelative = ViewBindings.findChildViewById(rootView, id);
            if (residentInviteRelative == null) {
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
            TextView kitchenCompleteKitchenOrder = ViewBindings.findChildViewById(rootView, id);
            if (kitchenCompleteKitchenOrder == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoTwo;
            TextView kitchenFoodPreferences = ViewBindings.findChildViewById(rootView, id);
            if (kitchenFoodPreferences == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoThree;
            TextView infoThree = ViewBindings.findChildViewById(rootView, id);
            if (infoThree == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoFour;
            TextView kitchenResidentNote = ViewBindings.findChildViewById(rootView, id);
            if (kitchenResidentNote == null) {
                break missingId;
            }

            id = ResourceIds2.profileInfoFive;
            TextView infoFive = ViewBindings.findChildViewById(rootView, id);
            if (infoFive == null) {
                break missingId;
            }

            id = ResourceIds2.profileBadge;
            ImageView addProfilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (addProfilePhoto == null) {
                break missingId;
            }

            id = ResourceIds2.profileAvatar;
            CircleImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (profilePhoto == null) {
                break missingId;
            }

            // A view that has this ID but is of another class passes the null check and then fails
            // the typed assignment with ClassCastException. That bypasses the missing-ID message,
            // and the same holds for every typed lookup here.
            id = ResourceIds2.profileToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabOne;
            TextView tabOne = ViewBindings.findChildViewById(rootView, id);
            if (tabOne == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabTwo;
            TextView tabTwo = ViewBindings.findChildViewById(rootView, id);
            if (tabTwo == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabThree;
            TextView kitchenPastOrders = ViewBindings.findChildViewById(rootView, id);
            if (kitchenPastOrders == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabFour;
            TextView createPost = ViewBindings.findChildViewById(rootView, id);
            if (createPost == null) {
                break missingId;
            }

            id = ResourceIds2.profileTabFive;
            TextView tabFive = ViewBindings.findChildViewById(rootView, id);
            if (tabFive == null) {
                break missingId;
            }

            id = ResourceIds2.profileDividerThree;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            // The app bar is looked up by ID like any other child, so its position in the layout
            // tree has no effect on the lookup order used for error reporting.
            id = ResourceIds2.profileAppBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // This RecyclerView is only referenced here; its adapter and layout manager are not
            // set by this binding.
            id = ResourceIds2.profileRecyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = ResourceIds2.profileEmptyText;
            TextView emptyPostListCreatePost = ViewBindings.findChildViewById(rootView, id);
            if (emptyPostListCreatePost == null) {
                break missingId;
            }

            id = ResourceIds2.profileEmptyDivider;
            View emptyDivider = ViewBindings.findChildViewById(rootView, id);
            if (emptyDivider == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionOne;
            TextView relativePostsButton = ViewBindings.findChildViewById(rootView, id);
            if (relativePostsButton == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionTwo;
            TextView actionTwo = ViewBindings.findChildViewById(rootView, id);
            if (actionTwo == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionDivider;
            View actionDivider = ViewBindings.findChildViewById(rootView, id);
            if (actionDivider == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionThree;
            TextView actionThree = ViewBindings.findChildViewById(rootView, id);
            if (actionThree == null) {
                break missingId;
            }

            id = ResourceIds2.profileActionFour;
            TextView actionFour = ViewBindings.findChildViewById(rootView, id);
            if (actionFour == null) {
                break missingId;
            }

            // The passed root must be a CoordinatorLayout or this cast throws ClassCastException.
            // The arguments must stay in the constructor's parameter order.
            return new CollapsingProfileBinding((CoordinatorLayout) rootView, nameView, personalInformation,
                    dividerTop, residentProfileRelatives, dividerMid, startVideoCall, coverImage, postsView,
                    likesView, scrollView, residentBackButton, dividerBottom, residentInviteRelative, spacerOne,
                    spacerTwo, kitchenCompleteKitchenOrder, kitchenFoodPreferences, infoThree, kitchenResidentNote, infoFive, addProfilePhoto, profilePhoto,
                    toolbar, tabOne, tabTwo, kitchenPastOrders, createPost, tabFive, dividerThree, appBar,
                    recyclerList, emptyPostListCreatePost, emptyDivider, relativePostsButton, actionTwo, actionDivider,
                    actionThree, actionFour);
        }
        // Reached only after a break. getResourceName converts the stored numeric ID into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
