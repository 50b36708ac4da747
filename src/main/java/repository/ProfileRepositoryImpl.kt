/*
 * Implements ProfileRepository by forwarding to the ApiHelper inherited from BasePresenter, which
 * also supplies isLoggedIn.
 */
package repository

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.videocall.CreateVideoRoomRequest

/**
 * [ProfileRepository] over the REST API; the session is valid while a user is logged in.
 */
class ProfileRepositoryImpl(preferenceHelper: AppPreferences, apiHelper: ApiHelper) :
    BasePresenter(preferenceHelper, apiHelper), ProfileRepository {

    override fun loadEmployeeProfile(employeeId: Long) = apiHelper.getEmployeeProfile(employeeId)

    override fun loadRelativeProfile(relativeId: Long) = apiHelper.getRelativeProfile(relativeId)

    override fun loadResidentProfile(residentId: Long) = apiHelper.getResidentProfile(residentId)

    override fun loadNode(nodeId: Long) = apiHelper.getNode(nodeId)

    /**
     * Wraps the receiver's id in a CreateVideoRoomRequest.
     */
    override fun loadVideoRoom(receiverUserId: Long) = apiHelper.startVideoCall(CreateVideoRoomRequest(receiverUserId))

    /**
     * Validity is just the login state BasePresenter reports.
     */
    override fun isSessionValid(): Boolean = isLoggedIn()
}
