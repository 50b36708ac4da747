package presenter;

import recording.RecordingView;

/**
 * Keeps the recording and playback state of the audio recording screen.
 */
public interface Presenter {

    void attach(RecordingView view);

    void detach();

    boolean isRecording();

    boolean isPlaying();

    boolean hasRecording();

    /**
     * The path of the last recording, empty before the first one.
     */
    String getRecordingPath();

    void toggleRecording();

    void togglePlayback();

    void onPlaybackStopped();
}
