/*
 * Returns a VideoCallRepository as a VideoCallContract and a RelativeListPresenter as a
 * RelativeListContract, each the same instance upcast.
 */
package app.mvp.bindings

import app.relatives.RelativeListContract
import app.relatives.RelativeListPresenter
import app.videocall.VideoCallContract
import app.videocall.VideoCallRepository

class TertiaryBindingsModule {
    fun bindInteractor(interactor: VideoCallRepository): VideoCallContract {
        return interactor
    }

    fun bindPresenter(presenter: RelativeListPresenter): RelativeListContract {
        return presenter
    }
}
