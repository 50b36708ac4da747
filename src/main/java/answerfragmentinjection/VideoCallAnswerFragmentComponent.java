package answerfragmentinjection;

import de.elridor.videocall.answer.fragment.view.VideoCallAnswerFragment;

/**
 * Fills the injectable fields of the given VideoCallAnswerFragment; the fragment component implements it.
 */
public interface VideoCallAnswerFragmentComponent {
    void injectVideoCallAnswerFragment(VideoCallAnswerFragment fragment);
}
