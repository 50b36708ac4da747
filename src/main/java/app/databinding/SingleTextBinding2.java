/*
 * View binding for a ConstraintLayout root with one message text view. bind finds that view by id
 * and returns the binding, or throws a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds2;

public final class SingleTextBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout mRootView;

    /**
     * Text message
     */
    @NonNull
    public final TextView textMessage;

    private SingleTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView textMessage) {
        this.mRootView = rootView;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        int id;

        id = ResourceIds2.message_text;
        TextView textMessage = ViewBindings.findChildViewById(rootView, id);
        // With only one lookup, no labeled block is needed and the error is raised right here.
        if (textMessage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new SingleTextBinding2((ConstraintLayout) rootView, textMessage);
    }

}
