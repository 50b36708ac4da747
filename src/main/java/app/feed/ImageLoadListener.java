package app.feed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * Reports load outcomes to a LoadCallback: a failure and a ready resource both set loading to
 * false.
 */
public class ImageLoadListener implements RequestListener<Drawable> {

    public interface LoadCallback {
        void setLoading(boolean loading);
    }

    private final LoadCallback callback;

    public ImageLoadListener(LoadCallback callback) {
        this.callback = callback;
    }

    // Returning false leaves the default handling to the request.
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        callback.setLoading(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return handleReady(resource, model, target, dataSource, isFirstResource);
    }

    public boolean handleReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Both outcomes return false, so neither path consumes the result.
        callback.setLoading(false);
        return false;
    }
}
