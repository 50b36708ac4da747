package popupfragmentinjection;

import de.elridor.videocall.popuplist.fragment.view.StartVideoCallPopupFragment;

/**
 * Fills the injectable fields of the given StartVideoCallPopupFragment; the fragment component implements it.
 */
public interface StartVideoCallPopupFragmentComponent {
    void injectStartVideoCallPopupFragment(StartVideoCallPopupFragment fragment);
}
