/*
 * Binds get_started_fragment to its six views under a ScrollView root. It offers only the
 * three-argument inflate, so callers pass a parent (or null) and the attach flag, and it resolves
 * R through its full package name. bind checks the views in screen order and throws on the first
 * one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bindings for the get-started help screen: two explanation texts, learn-more, and the call and
 * e-mail buttons under "still can't log in".
 */
public final class GetStartedFragmentBinding implements ViewBinding {

    @NonNull
    private final ScrollView mRootView;

    @NonNull
    public final TextView subtitle1;

    @NonNull
    public final TextView subtitle2;

    @NonNull
    public final Button btnGetStartedLearnMore;

    @NonNull
    public final TextView stillCantLogIn;

    @NonNull
    public final Button fragmentGettingStartedCall;

    @NonNull
    public final Button fragmentGettingStartedEmail;

    /**
     * Fields are assigned in parameter order, and bind passes the looked-up views in that same
     * order; swapping two same-typed arguments, such as the two subtitles or two buttons, would
     * compile but bind the wrong views.
     */
    private GetStartedFragmentBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView subtitle1,
            @NonNull TextView subtitle2,
            @NonNull Button btnGetStartedLearnMore,
            @NonNull TextView stillCantLogIn,
            @NonNull Button fragmentGettingStartedCall,
            @NonNull Button fragmentGettingStartedEmail) {
        mRootView = rootView;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.btnGetStartedLearnMore = btnGetStartedLearnMore;
        this.stillCantLogIn = stillCantLogIn;
        this.fragmentGettingStartedCall = fragmentGettingStartedCall;
        this.fragmentGettingStartedEmail = fragmentGettingStartedEmail;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return mRootView;
    }

    @NonNull
    public static GetStartedFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the ScrollView itself; if the
        // flag is set, it is added to parent afterwards, which then must not be null.
        View root = inflater.inflate(de.elridor.R.layout.get_started_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GetStartedFragmentBinding bind(@NonNull View view) {
        int id;
// The labeled block lets any failed lookup jump straight to the exception, with id still naming
// that view.
missingId: {
            // Order matters only for which id is reported when several views are missing: the
            // first one in this sequence wins.
            id = de.elridor.R.id.get_started_subtitle_1;
            TextView subtitle1 = ViewBindings.findChildViewById(view, id);
            if (subtitle1 == null) {
                break missingId;
            }

            id = de.elridor.R.id.get_started_subtitle_2;
            TextView subtitle2 = ViewBindings.findChildViewById(view, id);
            if (subtitle2 == null) {
                break missingId;
            }

            id = de.elridor.R.id.btn_get_started_learn_more;
            Button btnGetStartedLearnMore = ViewBindings.findChildViewById(view, id);
            if (btnGetStartedLearnMore == null) {
                break missingId;
            }

            id = de.elridor.R.id.get_started_still_cant_log_in;
            TextView stillCantLogIn = ViewBindings.findChildViewById(view, id);
            if (stillCantLogIn == null) {
                break missingId;
            }

            id = de.elridor.R.id.fragment_getting_started_call;
            Button fragmentGettingStartedCall = ViewBindings.findChildViewById(view, id);
            if (fragmentGettingStartedCall == null) {
                break missingId;
            }

            id = de.elridor.R.id.fragment_getting_started_email;
            Button fragmentGettingStartedEmail = ViewBindings.findChildViewById(view, id);
            if (fragmentGettingStartedEmail == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ScrollView, matching getRoot's return type.
            return new GetStartedFragmentBinding((ScrollView) view, subtitle1, subtitle2,
                    btnGetStartedLearnMore, stillCantLogIn, fragmentGettingStartedCall,
                    fragmentGettingStartedEmail);
        }
        // Only reached through a break; resolves the failing id to its resource name for the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
