package repository

import de.elridor.networking.models.EmployeeProfileJson
import de.elridor.networking.models.NodeJsonResponse
import de.elridor.networking.models.RelativeProfileJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.videocall.VideoRoomResponse
import io.reactivex.Single

/**
 * What another user's profile (profile2.ProfileDetailPresenter) loads: the profile of each role,
 * the nodes a resident belongs to, and a video room for a call.
 */
interface ProfileRepository {
    fun loadEmployeeProfile(employeeId: Long): Single<EmployeeProfileJson>

    fun loadRelativeProfile(relativeId: Long): Single<RelativeProfileJson>

    fun loadResidentProfile(residentId: Long): Single<ResidentProfileJson>

    fun loadNode(nodeId: Long): Single<NodeJsonResponse>

    fun loadVideoRoom(receiverUserId: Long): Single<VideoRoomResponse>

    fun isSessionValid(): Boolean
}
