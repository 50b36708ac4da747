/*
 * Binds the profile_detail layout, whose root is itself a NestedScrollView, to that root plus
 * sixteen required descendant views. bind looks up each descendant by id in a fixed chain and
 * casts the root once the first two lookups pass. It calls the private constructor only when every
 * step succeeds; otherwise it throws a NullPointerException naming the first missing id. inflate
 * builds the tree and optionally attaches it before binding. The root and scrollView fields end up
 * holding the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ProfileDetailBinding2 implements ViewBinding {
    /**
     * The same object as scrollView, because bind passes the cast root for both parameters.
     */
    @NonNull
    private final NestedScrollView root;
    @NonNull
    public final TextView titleText;
    /**
     * Typed as plain View, so a view of any class with profile_divider satisfies bind; the same
     * holds for separator, border, background and spacer.
     */
    @NonNull
    public final View divider;
    /**
     * Not looked up by id: it is the root view cast to NestedScrollView, so it is identical to
     * getRoot() in every instance.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View separator;
    @NonNull
    public final View border;
    @NonNull
    public final View background;
    @NonNull
    public final TextView emailText;
    /**
     * A CheckBox from profile_enabled_check; bind neither reads nor sets its checked state.
     */
    @NonNull
    public final CheckBox enabledCheck;
    @NonNull
    public final TextView phoneText;
    /**
     * An ImageButton from profile_edit_button; no listener is attached during binding.
     */
    @NonNull
    public final ImageButton editButton;
    /**
     * A CircleImageView from profile_avatar; a view of another class with that id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView footerText;
    /**
     * Found by profile_item_list, the last id checked, so it is reported missing only when all
     * fifteen earlier lookups succeeded.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Private, so only bind calls it. The first and fourth parameters receive the same
     * NestedScrollView. Many parameters share the TextView or View type, so only the argument
     * order in bind keeps each field on the right view.
     */
    private ProfileDetailBinding2(
        @NonNull NestedScrollView rootView,
        @NonNull TextView titleText,
        @NonNull View divider,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView nameText,
        @NonNull View separator,
        @NonNull View border,
        @NonNull View background,
        @NonNull TextView emailText,
        @NonNull CheckBox enabledCheck,
        @NonNull TextView phoneText,
        @NonNull ImageButton editButton,
        @NonNull CircleImageView avatar,
        @NonNull TextView addressText,
        @NonNull TextView bioText,
        @NonNull View spacer,
        @NonNull TextView footerText,
        @NonNull RecyclerView itemList
    ) {
        this.root = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.separator = separator;
        this.border = border;
        this.background = background;
        this.emailText = emailText;
        this.enabledCheck = enabledCheck;
        this.phoneText = phoneText;
        this.editButton = editButton;
        this.avatar = avatar;
        this.addressText = addressText;
        this.bioText = bioText;
        this.spacer = spacer;
        this.footerText = footerText;
        this.itemList = itemList;
    }

    @NonNull
    public static ProfileDetailBinding2 bind(@NonNull View view) {
        // id tracks the current lookup, so the failure message names the view that was absent; if
        // profile_divider is missing, the message carries that id.
        int id = ResourceIds2.profile_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds2.profile_divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                // The root is cast here, after the first two lookups and without changing id. A
                // root of another class throws ClassCastException at this point, but only when
                // titleText and divider were both found.
                NestedScrollView scrollView = (NestedScrollView) view;
                id = ResourceIds2.profile_name_text;
                TextView nameText = ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    id = ResourceIds2.profile_separator;
                    View separator = ViewBindings.findChildViewById(view, id);
                    if (separator != null) {
                        id = ResourceIds2.profile_border;
                        View border = ViewBindings.findChildViewById(view, id);
                        if (border != null) {
                            id = ResourceIds2.profile_background;
                            View background = ViewBindings.findChildViewById(view, id);
                            if (background != null) {
                                id = ResourceIds2.profile_email_text;
                                TextView emailText = ViewBindings.findChildViewById(view, id);
                                if (emailText != null) {
                                    id = ResourceIds2.profile_enabled_check;
                                    CheckBox enabledCheck = ViewBindings.findChildViewById(view, id);
                                    if (enabledCheck != null) {
                                        id = ResourceIds2.profile_phone_text;
                                        TextView phoneText = ViewBindings.findChildViewById(view, id);
                                        if (phoneText != null) {
                                            id = ResourceIds2.profile_edit_button;
                                            ImageButton editButton = ViewBindings.findChildViewById(view, id);
                                            if (editButton != null) {
                                                id = ResourceIds2.profile_avatar;
                                                CircleImageView avatar = ViewBindings.findChildViewById(view, id);
                                                if (avatar != null) {
                                                    id = ResourceIds2.profile_address_text;
                                                    TextView addressText = ViewBindings.findChildViewById(view, id);
                                                    if (addressText != null) {
                                                        id = ResourceIds2.profile_bio_text;
                                                        TextView bioText = ViewBindings.findChildViewById(view, id);
                                                        if (bioText != null) {
                                                            id = ResourceIds2.profile_spacer;
                                                            View spacer = ViewBindings.findChildViewById(view, id);
                                                            if (spacer != null) {
                                                                id = ResourceIds2.profile_footer_text;
                                                                TextView footerText = ViewBindings.findChildViewById(view, id);
                                                                if (footerText != null) {
                                                                    id = ResourceIds2.profile_item_list;
                                                                    RecyclerView itemList = ViewBindings.findChildViewById(view,
                                                                            id);
                                                                    if (itemList != null) {
                                                                        // scrollView appears twice in this call, filling
                                                                        // both the root and the public scrollView field.
                                                                        return new ProfileDetailBinding2(scrollView, titleText, divider, scrollView,
                                                                                nameText, separator, border, background, emailText, enabledCheck,
                                                                                phoneText, editButton, avatar, addressText, bioText,
                                                                                spacer, footerText, itemList);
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
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/entry name of that id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ProfileDetailBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated NestedScrollView itself is returned; a non-null
        // parent still supplies its layout params.
        View view = inflater.inflate(LayoutIds.profile_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. Attachment happens before bind,
            // so a bind failure leaves the view in parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same NestedScrollView that the public scrollView field holds.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }
}
