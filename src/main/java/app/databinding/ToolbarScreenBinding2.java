/*
 * Binds a toolbar screen in a ConstraintLayout that holds title and subtitle text, a content frame
 * and a Toolbar. inflateInto inflates the layout, attaches it to the parent when asked, and hands
 * the root to bind. inflate calls inflateInto with no parent. bind looks up the four children in
 * order and throws an exception naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class ToolbarScreenBinding2 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * CoordinatorToolbarBinding2 also uses the content_frame id. Each bind call searches only
     * beneath the view it is given, so the shared id does not mix the two bindings.
     */
    public final FrameLayout contentFrame;
    public final Toolbar toolbar;

    private ToolbarScreenBinding2(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, FrameLayout contentFrame, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * id is reassigned before each of the four lookups. For example, if toolbar_title_text and
     * toolbar_subtitle_text are found but content_frame is not, the toolbar lookup is skipped and
     * the exception names content_frame.
     */
    public static ToolbarScreenBinding2 bind(View view) {
        int id;
        id = ResourceIds2.toolbar_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds2.toolbar_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ResourceIds2.content_frame;
                FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
                if (contentFrame != null) {
                    id = ResourceIds2.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // Reached only when all four views are found. The root is cast to
                        // ConstraintLayout, which throws ClassCastException for any other root
                        // type.
                        return new ToolbarScreenBinding2((ConstraintLayout) view, titleText, subtitleText, contentFrame, toolbar);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With a null parent the inflater has no parent to build layout parameters from, so the root
     * is returned detached and without them.
     */
    public static ToolbarScreenBinding2 inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and attached through addView only when
     * attachToParent is true. A null parent combined with attachToParent true throws at addView.
     */
    public static ToolbarScreenBinding2 inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.toolbar_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
