/*
 * Holds the audio recording screen's state in three fields: whether it records, whether it plays,
 * and the path of the last recording. The attached view calls toggleRecording and togglePlayback,
 * and the presenter calls back into the view to start or stop the recorder and player. Playback
 * needs a non-blank path and no recording in progress. Starting a new recording stops playback
 * first, and onPlaybackStopped is the one place that clears playing.
 */
package presenter;

import javax.inject.Inject;

import recording.RecordingView;

public class AudioRecordingPresenterImpl implements Presenter {

    private RecordingView view;

    private boolean recording = false;

    private boolean playing = false;

    /**
     * Empty until the first recording; hasRecording uses isBlank, so a whitespace-only path also
     * counts as none.
     */
    private String recordingPath = "";

    @Inject
    public AudioRecordingPresenterImpl() {
    }

    @Override
    public void attach(RecordingView view) {
        this.view = view;
        // The play controls show only once a recording exists.
        view.setRecordingState(hasRecording());
        view.setRecordingIcon(recording);
    }

    @Override
    public void detach() {
        // After detach the toggles return at once, but onPlaybackStopped still clears the playing
        // flag.
        view = null;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean hasRecording() {
        return !recordingPath.isBlank();
    }

    @Override
    public String getRecordingPath() {
        return recordingPath;
    }

    @Override
    public void toggleRecording() {
        // Without a view nothing changes, so a toggle before attach or after detach is ignored.
        if (view == null) {
            return;
        }
        if (recording) {
            recording = false;
            view.stopRecording();
        } else {
            // A new recording replaces the old one, so its playback ends first.
            onPlaybackStopped();
            recording = true;
            // A failed start stores a blank path, so the earlier recording is no longer reported
            // by hasRecording either.
            recordingPath = view.startRecording();
            // A blank path means the recorder could not start.
            recording = hasRecording();
        }
    }

    @Override
    public void togglePlayback() {
        if (view == null) {
            return;
        }
        if (playing) {
            onPlaybackStopped();
        } else if (hasRecording() && !recording) {
            // The flag is set before the view starts playing, so a second toggle during
            // startPlayback stops playback.
            playing = true;
            view.startPlayback();
        }
    }

    @Override
    public void onPlaybackStopped() {
        // The guard makes the call harmless when nothing plays, as happens from toggleRecording.
        if (playing) {
            playing = false;
            if (view != null) {
                view.setPlaybackState(false);
                view.stopPlayback();
            }
        }
    }
}
