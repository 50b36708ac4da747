package answeractivityinjection;

import de.elridor.videocall.answer.view.VideoCallAnswerActivity;

/**
 * Fills the injectable fields of the given VideoCallAnswerActivity; the activity component implements it.
 */
public interface VideoCallAnswerActivityComponent {
    void injectVideoCallAnswerActivity(VideoCallAnswerActivity activity);
}
