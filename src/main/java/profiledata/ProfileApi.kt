/*
 * Declares what the profile editor reads and writes. The cached user profile is read and written
 * directly. Each role's profile reads, updates and image uploads return an RxJava Single, which
 * emits one response or an error.
 */
package profiledata

import de.elridor.networking.models.EditEmployeeProfileRequestJson
import de.elridor.networking.models.EditRelativeProfileRequestJson
import de.elridor.networking.models.EditResidentProfileRequestJson
import de.elridor.networking.models.EmployeeProfileJson
import de.elridor.networking.models.ProfileImageResponse
import de.elridor.networking.models.RelativeProfileJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.UserProfileJson
import io.reactivex.Single
import java.io.File

/**
 * What the profile editor (profile.edit.ProfileEditPresenter) reads and writes: the cached user
 * profile, and each role's profile and image on the server.
 */
interface ProfileApi {
    /**
     * Nullable, so callers must handle a missing cached profile.
     */
    fun getUserProfile(): UserProfileJson?

    fun saveUserProfile(profile: UserProfileJson)

    fun getEmployeeProfile(employeeId: Long): Single<EmployeeProfileJson>

    fun getResidentProfile(residentId: Long): Single<ResidentProfileJson>

    fun getRelativeProfile(relativeId: Long): Single<RelativeProfileJson>

    /**
     * Each update takes the member's id and a role-specific request, and emits that role's profile
     * type.
     */
    fun updateEmployeeProfile(employeeId: Long, request: EditEmployeeProfileRequestJson): Single<EmployeeProfileJson>

    fun updateRelativeProfile(relativeId: Long, request: EditRelativeProfileRequestJson): Single<RelativeProfileJson>

    fun updateResidentProfile(residentId: Long, request: EditResidentProfileRequestJson): Single<ResidentProfileJson>

    fun uploadResidentImage(residentId: Long, file: File): Single<ProfileImageResponse>

    /**
     * Unlike uploadResidentImage, this takes no id.
     */
    fun uploadProfileImage(file: File): Single<ProfileImageResponse>
}
