/*
 * View binding for a layout whose root is a ScrollView holding six text views. inflate creates the
 * view and hands it to bind. bind looks each child up by id and either returns a binding holding
 * all six or throws an exception naming the first one missing. The binding keeps plain references,
 * with no observable state and no binding pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/**
 * Bindings for a scroll layout with six text views.
 */
public final class DetailScrollBinding implements ViewBinding {

    /**
     * The root is kept apart from the six children and is what getRoot returns.
     */
    @NonNull
    private final ScrollView mRootView;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final TextView textSecondary;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textAmount;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textNote;

    private DetailScrollBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView textPrimary,
            @NonNull TextView textSecondary,
            @NonNull TextView textDate,
            @NonNull TextView textAmount,
            @NonNull TextView textStatus,
            @NonNull TextView textNote) {
        mRootView = rootView;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textDate = textDate;
        this.textAmount = textAmount;
        this.textStatus = textStatus;
        this.textNote = textNote;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return mRootView;
    }

    /**
     * Inflates the layout with an optional attachment to a parent view group.
     *
     * @param inflater Layout inflater.
     * @param parent Parent view group.
     * @param attachToParent Whether the view should be attached to {@code parent}.
     *
     * @return Binding for the inflated layout.
     */
    @NonNull
    public static DetailScrollBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params. The
        // returned view is then this layout's own root rather than the parent, and attaching is
        // done by hand below.
        View root = inflater.inflate(LayoutIds.detail_scroll, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view.
     *
     * @param view Inflated root view.
     *
     * @return Binding instance referencing the provided view.
     */
    @NonNull
    public static DetailScrollBinding bind(@NonNull View view) {
        // id always holds the id of the most recent lookup, so after a break it names the view
        // that was not found.
        int id;
// The labeled block lets every missing-view case jump to the single error path that follows it.
missingId: {
            id = ResourceIds2.detail_primary_text;
            TextView textPrimary = ViewBindings.findChildViewById(view, id);
            if(textPrimary == null) {
                break missingId;
            }

            id = ResourceIds2.detail_secondary_text;
            TextView textSecondary = ViewBindings.findChildViewById(view, id);
            if(textSecondary == null) {
                break missingId;
            }

            id = ResourceIds2.detail_date_text;
            TextView textDate = ViewBindings.findChildViewById(view, id);
            if(textDate == null) {
                break missingId;
            }

            id = ResourceIds2.detail_amount_text;
            TextView textAmount = ViewBindings.findChildViewById(view, id);
            if(textAmount == null) {
                break missingId;
            }

            id = ResourceIds2.detail_status_text;
            TextView textStatus = ViewBindings.findChildViewById(view, id);
            if(textStatus == null) {
                break missingId;
            }

            id = ResourceIds2.detail_note_text;
            TextView textNote = ViewBindings.findChildViewById(view, id);
            if(textNote == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so binding a view of any other type throws
            // ClassCastException.
            return new DetailScrollBinding((ScrollView) view, textPrimary, textSecondary, textDate,
                    textAmount, textStatus, textNote);
        }
        // Turns the numeric id into its resource name for the message. For example, if the date
        // text is missing, the primary and secondary lookups succeed and the message names the
        // date text id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
