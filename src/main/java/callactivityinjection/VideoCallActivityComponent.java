package callactivityinjection;

import de.elridor.videocall.call.view.VideoCallActivity;

/**
 * Fills the injectable fields of the given VideoCallActivity; the activity component implements it.
 */
public interface VideoCallActivityComponent {
    void injectVideoCallActivity(VideoCallActivity activity);
}
