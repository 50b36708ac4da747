/*
 * Binds an inflated view with a ConstraintLayout root to its title and subtitle TextViews, found
 * under the text_pair_title and text_pair_subtitle IDs. Callers inflate the layout themselves and
 * pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;

public final class TextPairBinding2 implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    private TextPairBinding2(ConstraintLayout rootView, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws a NullPointerException naming the first ID not found; title is checked before
     * subtitle. A root of another type fails the ConstraintLayout cast.
     */
    public static TextPairBinding2 bind(View view) {
        int i = ResourceIds2.text_pair_title;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (title != null) {
            i = ResourceIds2.text_pair_subtitle;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (subtitle != null) {
                return new TextPairBinding2((ConstraintLayout) view, title, subtitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
