package presentation

import app.relatives.RelativeListContract

/**
 * The presenter of the video-call relative picker, as StartVideoCallPopupFragment names it.
 */
typealias StartVideoCallPresenter = RelativeListContract
