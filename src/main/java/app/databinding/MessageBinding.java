/*
 * Binds a single-message layout. inflate creates the layout under an optional parent, and bind
 * finds the one TextView inside the ConstraintLayout root. If that view is absent, bind throws
 * with its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class MessageBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView messageText;

    private MessageBinding(ConstraintLayout rootLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Only one lookup runs, so on a null result id is always message_text and the exception names
     * it. The root must be a ConstraintLayout or the cast throws ClassCastException.
     */
    public static MessageBinding bind(View view) {
        int id;
        id = ResourceIds2.message_text;
        TextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText != null) {
            return new MessageBinding((ConstraintLayout) view, messageText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Attaching is done through addView rather than by the inflater. With attachToParent false,
     * the view is returned detached but with layout parameters built for parent.
     */
    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
