package recording;

import de.elridor.audiorecording.view.AudioRecordingActivity;

/**
 * Injects AudioRecordingActivity's fields; the activity component implements it.
 */
public interface RecordingComponent {
    void inject(AudioRecordingActivity activity);
}
