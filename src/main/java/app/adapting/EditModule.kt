/*
 * Exposes the edit interactor and video-call answer presenter implementations under their
 * interface types, returning each argument unchanged.
 */
package app.adapting

import xl.EditInteractor
import xl.EditInteractorImpl
import yl.VideoCallAnswerPresenter
import yl.VideoCallAnswerPresenterImpl

class EditModule {

    fun provideInteractor(interactor: EditInteractorImpl): EditInteractor = interactor
    fun providePresenter(presenter: VideoCallAnswerPresenterImpl): VideoCallAnswerPresenter = presenter
}
