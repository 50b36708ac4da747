package app.relatives

import app.model.profile.ProfileListItem
import contract.StartVideoCallPopupView
import presenter.base.BaseView

/**
 * The presenter of the video-call relative picker (StartVideoCallPopupFragment): loads the
 * resident's relatives, callable ones first, and creates a room for the chosen one. Implemented by
 * [RelativeListPresenter].
 */
interface RelativeListContract : BaseView {
    fun attach(view: StartVideoCallPopupView, relativeId: Long?)

    fun detachView() = onDetach()

    fun onRelativeSelected(relative: ProfileListItem)
}
