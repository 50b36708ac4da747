/*
 * Binds the main_screen layout, whose root is a CoordinatorLayout, to twenty-seven required
 * descendant views. These include an app bar and toolbar, a nested scroll view, two RecyclerViews,
 * a button, four image views and sixteen TextViews. inflate builds the view tree and hands it to
 * bind, which checks the ids one after another. Only when all are present does it cast the root
 * and call the private constructor, which stores each view in a public final field. A missing id
 * yields a NullPointerException naming the first one absent, so no caller ever receives a partly
 * filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/**
 * Implements ViewBinding, so getRoot is the only member the interface requires; every child is
 * reached through a public field.
 */
public final class MainScreenBinding2 implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to CoordinatorLayout; it is private and reachable only
     * through getRoot.
     */
    @NonNull
    private final CoordinatorLayout root;
    /**
     * Found by main_empty_text, the first id checked, so a root lacking every id reports this one.
     */
    @NonNull
    public final TextView emptyText;
    /**
     * A LinearLayout: if the view with main_container is of another class, the assignment in bind
     * throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final LinearLayout container;
    /**
     * Found by main_detail_text; like every child field, it is never null once the constructor has
     * run.
     */
    @NonNull
    public final TextView detailText;
    /**
     * Found by main_app_bar; bind requires it separately from the toolbar, which has its own id
     * later in the chain.
     */
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Found by main_item_list; it is a separate view from recyclerList, which is looked up by a
     * different id.
     */
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView countText;
    /**
     * Found by main_submit_button; binding only locates it and sets no listener.
     */
    @NonNull
    public final Button submitButton;
    /**
     * A plain ImageView from main_icon; any ImageView subclass with that id also satisfies the
     * assignment.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView statusText;
    /**
     * Found by main_hint_text, the last lookup before the scroll view.
     */
    @NonNull
    public final TextView hintText;
    /**
     * A NestedScrollView found among the root's descendants by main_scroll_view; it is not the
     * root itself.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView nameText;
    /**
     * The second RecyclerView, from main_recycler_list, checked after nameText and before
     * priceText.
     */
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView footerText;
    /**
     * Found by main_arrow_icon; it is a distinct view from icon and photo.
     */
    @NonNull
    public final ImageView arrowIcon;
    /**
     * Must be a CircleImageView; a view of any other class with main_avatar fails the assignment
     * in bind.
     */
    @NonNull
    public final CircleImageView avatar;
    /**
     * An androidx Toolbar from main_toolbar; binding does not install it as an action bar.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView footnoteText;
    @NonNull
    public final TextView dateText;
    /**
     * Uses main_label_text, a separate constant from the label_text shared by AvatarItemBinding
     * and SettingsSwitchBinding.
     */
    @NonNull
    public final TextView labelText;
    /**
     * An ImageView from main_photo, the third plain image view bound here.
     */
    @NonNull
    public final ImageView photo;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Found by main_title_text, the last id checked, so it is reported missing only when all
     * twenty-six earlier lookups succeeded.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only way to build one. Sixteen parameters are TextViews, so swapping
     * two in bind's call would compile yet wire the wrong views; the call at the end of bind must
     * follow this exact order.
     */
    private MainScreenBinding2(
        @NonNull CoordinatorLayout rootView,
        @NonNull TextView emptyText,
        @NonNull LinearLayout container,
        @NonNull TextView detailText,
        @NonNull AppBarLayout appBar,
        @NonNull RecyclerView itemList,
        @NonNull TextView countText,
        @NonNull Button submitButton,
        @NonNull ImageView icon,
        @NonNull TextView statusText,
        @NonNull TextView hintText,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView nameText,
        @NonNull RecyclerView recyclerList,
        @NonNull TextView priceText,
        @NonNull TextView footerText,
        @NonNull ImageView arrowIcon,
        @NonNull CircleImageView avatar,
        @NonNull Toolbar toolbar,
        @NonNull TextView errorText,
        @NonNull TextView headerText,
        @NonNull TextView footnoteText,
        @NonNull TextView dateText,
        @NonNull TextView labelText,
        @NonNull ImageView photo,
        @NonNull TextView valueText,
        @NonNull TextView subtitleText,
        @NonNull TextView titleText
    ) {
        // Each argument is stored as given, with no further null checks, because bind has already
        // ruled out nulls before calling.
        this.root = rootView;
        this.emptyText = emptyText;
        this.container = container;
        this.detailText = detailText;
        this.appBar = appBar;
        this.itemList = itemList;
        this.countText = countText;
        this.submitButton = submitButton;
        this.icon = icon;
        this.statusText = statusText;
        this.hintText = hintText;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.recyclerList = recyclerList;
        this.priceText = priceText;
        this.footerText = footerText;
        this.arrowIcon = arrowIcon;
        this.avatar = avatar;
        this.toolbar = toolbar;
        this.errorText = errorText;
        this.headerText = headerText;
        this.footnoteText = footnoteText;
        this.dateText = dateText;
        this.labelText = labelText;
        this.photo = photo;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Runs twenty-seven lookups, each nested inside the previous null check, so the constructor
     * runs only when every lookup has succeeded. The order of the chain decides which id is
     * reported when several are missing.
     */
    @NonNull
    public static MainScreenBinding2 bind(@NonNull View view) {
        // id is reassigned before every lookup and never after, so when the chain breaks it still
        // holds the id that returned null. If main_toolbar is the first absent view, for example,
        // the message names main_toolbar even when later ids are also missing.
        int id = ResourceIds2.main_empty_text;
        TextView emptyText = ViewBindings.findChildViewById(view, id);
        if (emptyText != null) {
            id = ResourceIds2.main_container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = ResourceIds2.main_detail_text;
                TextView detailText = ViewBindings.findChildViewById(view, id);
                if (detailText != null) {
                    id = ResourceIds2.main_app_bar;
                    AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
                    if (appBar != null) {
                        id = ResourceIds2.main_item_list;
                        RecyclerView itemList = ViewBindings.findChildViewById(view, id);
                        if (itemList != null) {
                            id = ResourceIds2.main_count_text;
                            TextView countText = ViewBindings.findChildViewById(view, id);
                            if (countText != null) {
                                id = ResourceIds2.main_submit_button;
                                Button submitButton = ViewBindings.findChildViewById(view, id);
                                if (submitButton != null) {
                                    id = ResourceIds2.main_icon;
                                    ImageView icon = ViewBindings.findChildViewById(view, id);
                                    if (icon != null) {
                                        id = ResourceIds2.main_status_text;
                                        TextView statusText = ViewBindings.findChildViewById(view, id);
                                        if (statusText != null) {
                                            id = ResourceIds2.main_hint_text;
                                            TextView hintText = ViewBindings.findChildViewById(view, id);
                                            if (hintText != null) {
                                                id = ResourceIds2.main_scroll_view;
                                                // The scroll view is looked up as a descendant here,
                                                // unlike ProfileDetailBinding2, where the root
                                                // itself serves as the scroll view.
                                                NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                if (scrollView != null) {
                                                    id = ResourceIds2.main_name_text;
                                                    TextView nameText = ViewBindings.findChildViewById(view, id);
                                                    if (nameText != null) {
                                                        id = ResourceIds2.main_recycler_list;
                                                        RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
                                                        if (recyclerList != null) {
                                                            id = ResourceIds2.main_price_text;
                                                            TextView priceText = ViewBindings.findChildViewById(view, id);
                                                            if (priceText != null) {
                                                                id = ResourceIds2.main_footer_text;
                                                                TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                if (footerText != null) {
                                                                    id = ResourceIds2.main_arrow_icon;
                                                                    ImageView arrowIcon = ViewBindings.findChildViewById(view, id);
                                                                    if (arrowIcon != null) {
                                                                        id = ResourceIds2.main_avatar;
                                                                        // The assignment to CircleImageView throws
                                                                        // ClassCastException if the view with main_avatar is
                                                                        // of any other class.
                                                                        CircleImageView avatar = ViewBindings.findChildViewById(view,
                                                                                id);
                                                                        if (avatar != null) {
                                                                            id = ResourceIds2.main_toolbar;
                                                                            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                            if (toolbar != null) {
                                                                                id = ResourceIds2.main_error_text;
                                                                                TextView errorText = ViewBindings.findChildViewById(view, id);
                                                                                if (errorText != null) {
                                                                                    id = ResourceIds2.main_header_text;
                                                                                    TextView headerText = ViewBindings.findChildViewById(view, id);
                                                                                    if (headerText != null) {
                                                                                        id = ResourceIds2.main_footnote_text;
                                                                                        TextView footnoteText = ViewBindings.findChildViewById(view, id);
                                                                                        if (footnoteText != null) {
                                                                                            id = ResourceIds2.main_date_text;
                                                                                            TextView dateText = ViewBindings.findChildViewById(view, id);
                                                                                            if (dateText != null) {
                                                                                                id = ResourceIds2.main_label_text;
                                                                                                TextView labelText = ViewBindings.findChildViewById(view, id);
                                                                                                if (labelText != null) {
                                                                                                id = ResourceIds2.main_photo;
                                                                                                ImageView photo = ViewBindings.findChildViewById(view,
                                                                                                        id);
                                                                                                if (photo != null) {
                                                                                                id = ResourceIds2.main_value_text;
                                                                                                TextView valueText = ViewBindings.findChildViewById(view, id);
                                                                                                if (valueText != null) {
                                                                                                id = ResourceIds2.main_subtitle_text;
                                                                                                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                                                                if (subtitleText != null) {
                                                                                                id = ResourceIds2.main_title_text;
                                                                                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                                                                                if (titleText != null) {
                                                                                                // The root cast runs only here, after all children
                                                                                                // are found, so a root that is not a
                                                                                                // CoordinatorLayout surfaces as ClassCastException
                                                                                                // only in a layout that has every id.
                                                                                                return new MainScreenBinding2((CoordinatorLayout) view, emptyText,
                                                                                                        container, detailText, appBar, itemList, countText,
                                                                                                        submitButton, icon, statusText, hintText, scrollView,
                                                                                                        nameText, recyclerList, priceText, footerText, arrowIcon,
                                                                                                        avatar, toolbar, errorText, headerText, footnoteText,
                                                                                                        dateText, labelText, photo, valueText, subtitleText,
                                                                                                        titleText);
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full package:type/entry name; an id
        // unknown to the resources makes it throw Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when some lookup returned null; a successful bind returns from inside the
        // chain.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates main_screen, optionally attaches it, and binds it; this class has no overload
     * without a parent.
     */
    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so the inflated root itself comes back; a non-null
        // parent still lends its layout params to the root.
        View view = inflater.inflate(LayoutIds.main_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The view joins parent before
            // bind runs, so a bind failure leaves it attached.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the CoordinatorLayout type rather than ViewBinding's View, so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
