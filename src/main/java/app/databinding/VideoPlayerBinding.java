/*
 * View binding whose root is itself the PlayerView, so getRoot and playerView return the same
 * object and bind does no child lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    private final PlayerView mRootView;

    /**
     * Player view, which is also the root view.
     */
    @NonNull
    public final PlayerView playerView;

    private VideoPlayerBinding(@NonNull PlayerView rootView, @NonNull PlayerView playerView) {
        mRootView = rootView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return mRootView;
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // A null root throws with the message rootView. A root of any other type fails at the cast
        // below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        PlayerView playerView = (PlayerView) rootView;
        return new VideoPlayerBinding(playerView, playerView);
    }
}
