// Stand-in for the video picker library (not served here): records one video with the system
// camera app and hands its path back to VideoPicker's caller.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class VideoActivity extends Activity {

    /**
     * Nothing here reads the mode extra, so every launch records a new video with the camera. The
     * library's picker can also choose an existing video from the gallery.
     */
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_DIRECTORY = "directory";
    static final String EXTRA_SUFFIX = "suffix";
    static final String EXTRA_MAX_DURATION = "maxDuration";
    private static final int CAPTURE_REQUEST_CODE = 1;
    private static final String STATE_FILE = "file";

    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            videoFile = new File(savedInstanceState.getString(STATE_FILE));
            return;
        }
        String directory = getIntent().getStringExtra(EXTRA_DIRECTORY);
        File folder = directory != null ? new File(directory) : getCacheDir();
        folder.mkdirs();
        videoFile = new File(folder, "VID_" + System.currentTimeMillis() + getIntent().getStringExtra(EXTRA_SUFFIX));
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile);
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        int maxDuration = getIntent().getIntExtra(EXTRA_MAX_DURATION, 0);
        if (maxDuration > 0) capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration);
        startActivityForResult(capture, CAPTURE_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_FILE, videoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && videoFile.length() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(videoFile.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putExtra(VideoPicker.EXTRA_VIDEO_PATH, paths));
        } else {
            videoFile.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
