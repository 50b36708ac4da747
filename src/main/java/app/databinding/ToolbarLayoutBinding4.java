/*
 * Gives typed access to a layout with a toolbar, a fragment container and several text views under
 * a ConstraintLayout root. The inflate overloads create the layout, optionally add it to a parent
 * and pass it to bind. bind finds seven children in a fixed order and throws a
 * NullPointerException naming the first one missing. The one-argument inflate uses no parent and
 * does not attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ToolbarLayoutBinding4 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView mDetailText;

    @NonNull
    public final LinearLayout mContentContainer;

    @NonNull
    public final FrameLayout mFragmentContainer;

    @NonNull
    public final TextView mStatusText;

    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    private final ConstraintLayout mRootView;

    @NonNull
    public final TextView mSubtitleText;

    @NonNull
    public final TextView mTitleText;

    /**
     * Each field is assigned from its own parameter, so the assignment order does not have to
     * follow the parameter order.
     */
    private ToolbarLayoutBinding4(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView mTitleText,
            @NonNull TextView mSubtitleText,
            @NonNull TextView mDetailText,
            @NonNull LinearLayout mContentContainer,
            @NonNull FrameLayout mFragmentContainer,
            @NonNull TextView mStatusText,
            @NonNull Toolbar mToolbar) {
        this.mRootView = rootView;
        this.mTitleText = mTitleText;
        this.mDetailText = mDetailText;
        this.mSubtitleText = mSubtitleText;
        this.mContentContainer = mContentContainer;
        this.mFragmentContainer = mFragmentContainer;
        this.mStatusText = mStatusText;
        this.mToolbar = mToolbar;
    }

    /**
     * view must be a ConstraintLayout holding all seven children. The lookups stop at the first
     * missing child, and id then names it.
     */
    public static ToolbarLayoutBinding4 bind(View view) {
        int id = ResourceIds2.titleText;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            // The assignment inside the call keeps id equal to the last id looked up, which the
            // exception message uses.
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.subtitleText);
            if (subtitleText != null) {
                TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.detailText);
                if (detailText != null) {
                    LinearLayout contentContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.contentContainer);
                    if (contentContainer != null) {
                        FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.fragmentContainer);
                        if (fragmentContainer != null) {
                            TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.statusText);
                            if (statusText != null) {
                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.toolbar);
                                if (toolbar != null) {
                                    return new ToolbarLayoutBinding4((ConstraintLayout) view, titleText, subtitleText, detailText, contentContainer, fragmentContainer, statusText, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns id into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ToolbarLayoutBinding4 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the caller must add the returned root to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarLayoutBinding4 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, supplies layout parameters; attaching is always done separately
        // below.
        View root = inflater.inflate(LayoutIds.toolbarLayout, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return mRootView;
    }
}
