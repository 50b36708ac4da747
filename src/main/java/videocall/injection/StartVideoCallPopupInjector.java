/*
 * Declares one method that injects dependencies into a StartVideoCallPopupActivity.
 */
package videocall.injection;

import de.elridor.videocall.popuplist.StartVideoCallPopupActivity;

public interface StartVideoCallPopupInjector {
  void injectStartVideoCallPopup(StartVideoCallPopupActivity target);
}
