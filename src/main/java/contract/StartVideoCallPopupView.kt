package contract

import app.model.profile.ProfileListItem
import ui.base.BaseView
import videoroom.VideoRoom

/**
 * The pick-a-relative popup of a video call: shows the resident's relatives and opens the call
 * once a room was created for the chosen one.
 */
interface StartVideoCallPopupView : BaseView {
    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun showRelatives(relatives: List<ProfileListItem>)

    fun onVideoRoomSelected(videoRoom: VideoRoom)

    fun openVideoRoom(videoRoom: VideoRoom) = onVideoRoomSelected(videoRoom)
}
