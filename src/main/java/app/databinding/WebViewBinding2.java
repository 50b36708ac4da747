/*
 * Gives typed access to a layout that holds a WebView and a progress bar under a ConstraintLayout
 * root. inflate creates the layout, optionally adds it to a parent and passes it to bind. bind
 * checks the two children in turn and throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class WebViewBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final ConstraintLayout mRootView;

    @NonNull
    public final ProgressBar mProgressBar;

    @NonNull
    public final WebView mWebView;

    private WebViewBinding2(@NonNull ConstraintLayout rootView, @NonNull WebView mWebView, @NonNull ProgressBar mProgressBar) {
        this.mRootView = rootView;
        this.mWebView = mWebView;
        this.mProgressBar = mProgressBar;
    }

    @NonNull
    public static WebViewBinding2 bind(@NonNull View view) {
        // Unlike nested lookups, each view is checked on its own, with an early throw for the
        // WebView.
        int viewId = ResourceIds2.webView;
        WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }
        viewId = ResourceIds2.webProgressBar;
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        // Both views were found, so the root is cast to ConstraintLayout; any other root type
        // throws ClassCastException.
        if (progressBar != null) {
            return new WebViewBinding2((ConstraintLayout) view, webView, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webViewLayout, parent, false);
        // attachToParent true requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return mRootView;
    }
}
