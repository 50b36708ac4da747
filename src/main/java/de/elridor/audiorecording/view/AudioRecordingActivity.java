/*
 * Records microphone audio to an AAC file and plays it back. The presenter is attached in onCreate
 * and works with this activity through the RecordingView methods: startRecording, stopRecording,
 * startPlayback, stopPlayback and the state setters. Each click handler first logs an analytics
 * event and then asks the presenter to toggle recording or playback. A single handler-driven
 * runnable keeps the time label current, using the recorder's start time while recording and the
 * player's position while playing. Confirming hands the file path back to the caller as the result
 * Uri, while going back leaves without setting a result.
 */
package de.elridor.audiorecording.view;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.databinding.ProfileHeaderBinding;
import presenter.Presenter;
import recording.RecordingView;
import de.elridor.R;
import app.util.FileStorage;
import app.util.PermissionHelper;

public class AudioRecordingActivity extends HiltAudioRecordingActivity implements RecordingView {

    /**
     * Set by AudioRecordingActivityInjector through direct assignment, which is why it is
     * package-private; it must be in place before onCreate calls attach.
     */
    Presenter viewModel;

    FileStorage storage;

    private ProfileHeaderBinding binding;

    /**
     * Stays null except while a recording is running; failRecording and stopRecording release it
     * and clear it.
     */
    private MediaRecorder mediaRecorder;
    /**
     * A new player is built for each playback; onStop and a failed start set it to null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Sent with every permission request, but onRequestPermissionsResult does not compare it, so
     * any result that contains a denial closes the activity.
     */
    private int permissionRequestCode = 1;
    private String[] requiredPermissions = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Uptime taken when recording starts; the timer subtracts it from the current uptime to get
     * elapsedMillis.
     */
    private long recordingStartTime = 0L;

    /**
     * Created on the thread that constructs the activity, so timer runs are queued on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Length of the last recording, kept after recording stops so stopPlayback can put it back on
     * the label.
     */
    private long elapsedMillis = 0L;

    /**
     * Refreshes the label and then posts itself again with no delay, so it keeps running until
     * stopRecording or stopPlayback removes it, or until the playback branch finds no player and
     * returns without reposting. Example: a player position of 75000 ms gives 1 minute and 75 - 60
     * = 15 seconds, which shows as 01:15.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewModel.isRecording()) {
                elapsedMillis = SystemClock.uptimeMillis() - recordingStartTime;
                showElapsedTime();
            } else if (viewModel.isPlaying()) {
                if (mediaPlayer == null) {
                    return;
                }
                try {
                    int elapsed = mediaPlayer.getCurrentPosition();
                    int total = mediaPlayer.getDuration();
                    showPlaybackProgress(
                            (int) TimeUnit.MILLISECONDS.toMinutes(elapsed),
                            (int) (TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))),
                            (int) TimeUnit.MILLISECONDS.toMinutes(total),
                            (int) (TimeUnit.MILLISECONDS.toSeconds(total) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(total))));
                } catch (IllegalStateException e) {
                    // Reading position or duration from a player in the wrong state throws; the
                    // error is logged and the runnable still reposts itself.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            handler.postDelayed(this, 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProfileHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter is connected before any click can reach it, and onDestroy detaches it.
        viewModel.attach(this);
        // Asks for microphone and storage access on launch; a denial is handled in
        // onRequestPermissionsResult, and onRecordClick asks again.
        PermissionHelper.requestPermissionsIfNeeded(this,
                requiredPermissions, permissionRequestCode);

        binding.avatarView.setOnClickListener(this::discardAndGoBack);// back
        binding.iconView.setOnClickListener(this::onConfirmClick);// confirm
        binding.nameView.setOnClickListener(this::onPlayClick);// play
        binding.titleView.setOnClickListener(this::onRecordClick);// record
    }

    @Override
    public void onDestroy() {
        // A recording still running is stopped and released through the presenter.
        if (viewModel.isRecording()) {
            viewModel.toggleRecording();
        }
        // The timer is removed before detaching, so no queued run follows the detach.
        handler.removeCallbacks(timerRunnable);
        viewModel.detach();
        super.onDestroy();
    }

    /**
     * Handle permission responses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied permission ends the activity, whatever the request code.
        if (!PermissionHelper.allPermissionsGranted(grantResults)) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is told that playback stopped even when no playback was running.
        viewModel.onPlaybackStopped();
        // The recorder is kept, so a running recording goes on and is released at destroy. With
        // the player cleared, a running playback timer ends at its null check.
        mediaPlayer = null;
    }

    @Override
    public String startRecording() {
        // The file name is the current time in milliseconds with .m4a appended, placed in the
        // storage media directory.
        String timestapm = "" + System.currentTimeMillis();
        String recordingName = storage.getMediaDir().getAbsolutePath() + "/" + timestapm + ".m4a";
        mediaRecorder = new MediaRecorder();
        // The setters follow the order MediaRecorder requires: source, then output format, then
        // encoder and output file, all before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(recordingName);
        // Failures in prepare or start are reported, the recorder is released and a blank path is
        // returned.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return failRecording();
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return failRecording();
        }
        // The icon changes and the timer starts counting from now only after a successful start; a
        // non-blank returned path means recording began.
        setRecordingIcon(true);
        recordingStartTime = SystemClock.uptimeMillis();
        handler.postDelayed(timerRunnable, 0);
        return recordingName;
    }

    /**
     * Releases the half-prepared recorder, shows an error and returns a blank path, which is the
     * failure signal for startRecording's caller.
     */
    private String failRecording() {
        mediaRecorder.release();
        mediaRecorder = null;
        showMessage(R.string.record_error);
        return "";
    }

    @Override
    public void stopRecording() {
        setRecordingIcon(false);
        // The play controls are shown only if the presenter reports a recording.
        setRecordingState(viewModel.hasRecording());
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (RuntimeException e) {
            // IllegalStateException is caught first because it is itself a RuntimeException; any
            // other runtime error from stop, such as a recording with no data, hides the play
            // controls.
            setRecordingState(false);
        } finally {
            // The recorder is released whether or not stop succeeded, so it is null afterwards and
            // the timer stops as well.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            handler.removeCallbacks(timerRunnable);
        }
    }

    @Override
    public void setRecordingState(boolean enabled) {
        // INVISIBLE rather than GONE keeps the layout space of the play controls.
        binding.playIconView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);// play icon
        binding.nameView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);// play
    }

    @Override
    public void startPlayback() {
        // The button switches to Stop before the file is loaded.
        setPlaybackState(true);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(viewModel.getRecordingPath());
            // prepare blocks, so a missing or unreadable file fails here and ends up in the catch.
            mediaPlayer.prepare();
            // When the file ends, onPlaybackCompleted reports it to the presenter.
            mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);
            mediaPlayer.start();
            handler.postDelayed(timerRunnable, 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            showMessage(R.string.invalid_recording);
            // The player can be null if its constructor threw, hence the check.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // The failed start is reported to the presenter as a stopped playback.
            viewModel.onPlaybackStopped();
        }
    }

    @Override
    public void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                // stop is called only on a player that is playing; release follows in either case.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Puts the last recording length back on the label in place of the playback position.
        showElapsedTime();
        handler.removeCallbacks(timerRunnable);
    }

    @Override
    public void setPlaybackState(boolean active) {
        binding.playIconView.setBackgroundResource(active ? R.drawable.stop_icon : R.drawable.play_icon);// play icon
        binding.nameView.setText(active ? "Stop" : "Play");// play
    }

    public void showPlaybackProgress(int minutes, int seconds, int totalMinutes, int totalSeconds) {
        // Prints each value with two digits, so 1, 5, 3, 20 becomes 01:05 / 03:20.
        binding.subtitleView.setText(String.format(Locale.getDefault(), "%02d:%02d / %02d:%02d",
                minutes, seconds, totalMinutes, totalSeconds));
    }

    /**
     * Shows the recording time; the seconds come before the minutes.
     */
    public void showRecordingProgress(int second, int minute) {
        binding.subtitleView.setText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
    }

    private void onPlayClick(View view) {
        // The event reflects the state before the toggle: replayed when starting playback, paused
        // when stopping it.
        if (!viewModel.isPlaying()) {
            events.trackEvent("publish.voice.replayed");
        } else {
            events.trackEvent("publish.voice.paused");
        }
        viewModel.togglePlayback();
    }

    private void onRecordClick(View view) {
        // If any required permission is still denied, the request is repeated and the click does
        // nothing else.
        if (!PermissionHelper.filterDeniedPermissions(this, requiredPermissions).isEmpty()) {
            PermissionHelper.requestPermissionsIfNeeded(this,
                    requiredPermissions, permissionRequestCode);
            return;
        }
        if (!viewModel.isRecording()) {
            // Starting a new recording while a path already exists is logged as deleting the old
            // one.
            if (!viewModel.getRecordingPath().isBlank())
                events.trackEvent("publish.voice.deleted");
            events.trackEvent("publish.voice.started");
        } else {
            events.trackEvent("publish.voice.stopped");
        }
        viewModel.toggleRecording();
    }

    private void onConfirmClick(View view) {
        // Any recording or playback in progress is stopped directly before the presenter is asked
        // whether a recording exists.
        if (viewModel.isRecording()) {
            stopRecording();
        } else if (viewModel.isPlaying()) {
            stopPlayback();
        }
        if (viewModel.hasRecording()) {
            events.trackEvent("publish.voice.confirmed");
            Intent intent = new Intent();
            // The result Intent carries the file path, parsed as a Uri, as its data.
            intent.setData(Uri.parse(viewModel.getRecordingPath()));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showMessage(R.string.record_error);
        }
    }

    private void discardAndGoBack(View view) {
        if (!viewModel.getRecordingPath().isBlank())
            events.trackEvent("publish.voice.deleted");
        // No result is set on this path, so the caller receives the default canceled result.
        super.onBackPressed();
    }

    /**
     * The player argument is not used; state changes go through the presenter.
     */
    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        viewModel.onPlaybackStopped();
    }

    private void showElapsedTime() {
        // Splits elapsedMillis into minutes and leftover seconds; for example, 125000 ms gives 2
        // minutes and 125 - 120 = 5 seconds, which shows as 02:05.
        showRecordingProgress((int) (TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis))),
                (int) TimeUnit.MILLISECONDS.toMinutes(elapsedMillis));
    }

    @Override
    public void setRecordingIcon(boolean active) {
        // The record button shows a stop image while recording and the record image otherwise.
        if (active) {
            binding.coverView.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(),
                            R.drawable.stop_record_icon, getTheme()));
        } else {
            binding.coverView.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(),
                            R.drawable.record_icon, getTheme()));
        }
    }

}
