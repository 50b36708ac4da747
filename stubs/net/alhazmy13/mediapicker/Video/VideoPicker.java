// Stand-in for the video picker library (not served here): the builder starts VideoActivity,
// which records a video with the system camera into the given folder and returns its path in
// EXTRA_VIDEO_PATH (a list of one path) to the caller's onActivityResult, request code
// VIDEO_PICKER_REQUEST_CODE.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

public final class VideoPicker {

    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    public enum Mode { CAMERA }

    public enum Extension {
        MP4(".mp4");

        final String suffix;

        Extension(String suffix) {
            this.suffix = suffix;
        }
    }

    private VideoPicker() {
    }

    public static class Builder {
        private final Activity activity;
        private Mode mode = Mode.CAMERA;
        private String directory;
        private Extension extension = Extension.MP4;
        private int maxDurationSeconds;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder extension(Extension extension) {
            this.extension = extension;
            return this;
        }

        /** The longest recording, in seconds. */
        public Builder maxDuration(int seconds) {
            this.maxDurationSeconds = seconds;
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, VideoActivity.class)
                    .putExtra(VideoActivity.EXTRA_MODE, mode.name())
                    .putExtra(VideoActivity.EXTRA_DIRECTORY, directory)
                    .putExtra(VideoActivity.EXTRA_SUFFIX, extension.suffix)
                    .putExtra(VideoActivity.EXTRA_MAX_DURATION, maxDurationSeconds);
            activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
        }
    }
}
