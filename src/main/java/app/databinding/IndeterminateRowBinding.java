/*
 * Binds a selectable row with a name, an IndeterminateCheckBox, a circular avatar and a divider
 * under a ConstraintLayout root. There is no inflate method, so callers hand an already inflated
 * root to bind. bind resolves the four children in order and throws, naming the first missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;
import com.buildware.widget.indeterm.IndeterminateCheckBox;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IndeterminateRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final IndeterminateCheckBox selectBox;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final View divider;

    private IndeterminateRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView nameText,
            @NonNull IndeterminateCheckBox selectBox,
            @NonNull CircleImageView avatar,
            @NonNull View divider) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.selectBox = selectBox;
        this.avatar = avatar;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndeterminateRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds2.indeterminateName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds2.indeterminateSelectBox;
            // The view must be an IndeterminateCheckBox. A view of another class with this ID
            // fails the typed assignment with ClassCastException instead of reaching the
            // missing-ID message.
            IndeterminateCheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
            if (selectBox == null) {
                break missingId;
            }

            id = ResourceIds2.indeterminateAvatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // This uses the shared rowDivider ID, as CheckableRowBinding does for its separator.
            id = ResourceIds2.rowDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root given to bind must be a ConstraintLayout for this cast to succeed.
            return new IndeterminateRowBinding((ConstraintLayout) rootView, nameText, selectBox,
                    avatar, divider);
        }
        // Example: if the name is found but nothing has indeterminateSelectBox, the message names
        // that resource and the avatar and divider are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
