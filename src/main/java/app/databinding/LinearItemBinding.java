/*
 * Holds the views of a list item whose root is a LinearLayout. inflate builds the layout,
 * optionally adds it to a parent and passes it to bind. bind finds five children in order and
 * throws a NullPointerException that names the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class LinearItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView mCaptionText;

    @NonNull
    public final ImageView mIconImage;

    @NonNull
    public final TextView mLabelText;

    @NonNull
    private final LinearLayout mRootView;

    @NonNull
    public final TextView mSecondaryText;

    @NonNull
    public final TextView mValueText;

    /**
     * The parameters run label, value, icon, secondary, caption, the same order in which bind
     * looks the views up.
     */
    private LinearItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mLabelText, @NonNull TextView mValueText, @NonNull ImageView mIconImage, @NonNull TextView mSecondaryText, @NonNull TextView mCaptionText) {
        this.mRootView = rootView;
        this.mLabelText = mLabelText;
        this.mValueText = mValueText;
        this.mIconImage = mIconImage;
        this.mSecondaryText = mSecondaryText;
        this.mCaptionText = mCaptionText;
    }

    @NonNull
    public static LinearItemBinding bind(@NonNull View view) {
        int id = ResourceIds2.labelText;
        TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (labelText != null) {
            // Assigning id inside each call keeps it equal to the last id tried, which the
            // exception message relies on after a miss.
            TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.valueText);
            if (valueText != null) {
                ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.iconImage);
                if (iconImage != null) {
                    TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.secondaryText);
                    if (secondaryText != null) {
                        TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = ResourceIds2.captionText);
                        if (captionText != null) {
                            return new LinearItemBinding((LinearLayout) view, labelText, valueText, iconImage, secondaryText, captionText);
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LinearItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but without attaching lets layout parameters come from
        // viewGroup. A true attachToParent therefore needs a non-null viewGroup for the addView
        // below.
        View view = layoutInflater.inflate(LayoutIds.linearItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.mRootView;
    }
}
