/*
 * Gives typed access to a web page screen under a ConstraintLayout root: a WebView, a progress
 * bar, two texts and two plain views. The inflate methods create the layout and pass it to bind,
 * which finds the six children in a fixed order and throws a NullPointerException naming the first
 * one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Layouts;
import app.resources.ViewIds;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull View loadingView, @NonNull TextView errorText, @NonNull View placeholderView, @NonNull WebView webView, @NonNull TextView statusText, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.errorText = errorText;
        this.placeholderView = placeholderView;
        this.webView = webView;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        int layoutId = Layouts.webViewScreen;
        // Inflated against root for its layout params but not attached. It is added only when
        // attachToRoot is true, which requires root to be non-null.
        Object innerView = inflater.inflate(layoutId, root, false);
        if (attachToRoot) {
            root.addView((View)innerView);
        }

        return bind((View)innerView);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Order: loading view, error text, placeholder, WebView, status text, progress bar. id is
        // reassigned before each lookup, so the exception names whichever lookup failed.
        int id = ViewIds.loadingView;
        View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            id = ViewIds.errorText;
            TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorText != null) {
                id = ViewIds.placeholderView;
                // loadingView and placeholderView are kept as plain View, so any view type under
                // these ids passes without a cast.
                View placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (placeholderView != null) {
                    id = ViewIds.webView;
                    WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        id = ViewIds.statusText;
                        TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = ViewIds.progressBar;
                            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                // All six views were found. A root that is not a ConstraintLayout
                                // fails this cast with ClassCastException.
                                return new WebViewBinding((ConstraintLayout)rootView, loadingView, errorText, placeholderView, webView, statusText, progressBar);
                            }
                        }
                    }
                }
            }
        }

        // The failing id is turned into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
