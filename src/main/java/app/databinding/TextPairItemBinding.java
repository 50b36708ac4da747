/*
 * Binds a view whose ConstraintLayout root contains title and subtitle TextViews under the
 * text_pair_item_title and text_pair_item_subtitle IDs. These IDs differ from those used by
 * TextPairBinding2, so each binding fits only its own layout. Callers inflate the layout and pass
 * its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds2;

public final class TextPairItemBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    private TextPairItemBinding(ConstraintLayout rootView, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up title, then subtitle. The NullPointerException message carries the resource name of
     * whichever one is missing first.
     */
    public static TextPairItemBinding bind(View view) {
        int i = ResourceIds2.text_pair_item_title;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (title != null) {
            i = ResourceIds2.text_pair_item_subtitle;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (subtitle != null) {
                return new TextPairItemBinding((ConstraintLayout) view, title, subtitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
