/*
 * Implements ProfileApi by delegation. The cached user profile goes to AppPreferences, and every
 * server call goes to an ApiHelper method with its arguments unchanged. This class adds no
 * caching, scheduling or error handling of its own, so subscribers choose the threads.
 */
package profiledata

import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.EditEmployeeProfileRequestJson
import de.elridor.networking.models.EditRelativeProfileRequestJson
import de.elridor.networking.models.EditResidentProfileRequestJson
import de.elridor.networking.models.UserProfileJson
import java.io.File

/**
 * [ProfileApi] over the REST API (ApiHelper) and the stored user profile (AppPreferences).
 */
class ProfileApiRepository(
    private val apiHelper: ApiHelper,
    private val preferences: AppPreferences
) : ProfileApi {
    override fun getUserProfile(): UserProfileJson? = preferences.getUserProfile()

    /**
     * Only the local copy is written; the server is not called here.
     */
    override fun saveUserProfile(profile: UserProfileJson) = preferences.setUserProfile(profile)

    /**
     * The return type is inferred from ApiHelper's, and it must match the Single declared in
     * ProfileApi for the override to compile.
     */
    override fun getEmployeeProfile(employeeId: Long) = apiHelper.getEmployeeProfile(employeeId)

    override fun getResidentProfile(residentId: Long) = apiHelper.getResidentProfile(residentId)

    override fun getRelativeProfile(relativeId: Long) = apiHelper.getRelativeProfile(relativeId)

    /**
     * The request object is passed through as given.
     */
    override fun updateEmployeeProfile(employeeId: Long, request: EditEmployeeProfileRequestJson) =
        apiHelper.updateEmployeeProfile(employeeId, request)

    override fun updateRelativeProfile(relativeId: Long, request: EditRelativeProfileRequestJson) =
        apiHelper.updateRelativeProfile(relativeId, request)

    override fun updateResidentProfile(residentId: Long, request: EditResidentProfileRequestJson) =
        apiHelper.updateResidentProfile(residentId, request)

    /**
     * The names differ: uploadResidentImage maps to updateResidentProfileImage, and
     * uploadProfileImage maps to updateProfileImage.
     */
    override fun uploadResidentImage(residentId: Long, file: File) =
        apiHelper.updateResidentProfileImage(residentId, file)

    override fun uploadProfileImage(file: File) = apiHelper.updateProfileImage(file)
}
