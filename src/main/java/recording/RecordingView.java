package recording;

/**
 * The audio recording screen as its presenter drives it.
 */
public interface RecordingView {

    /**
     * Starts the recorder and returns the path of the file it writes.
     */
    String startRecording();

    void stopRecording();

    void setRecordingState(boolean enabled);

    void startPlayback();

    void stopPlayback();

    void setPlaybackState(boolean active);

    void setRecordingIcon(boolean active);
}
