/*
 * Runs an edit-profile screen for four role strings, "EMPLOYEE", "CAREGIVER", "SENIOR" and
 * "RELATIVE". initialize attaches the view, stores the id and role, and loads the matching profile
 * into one of three cached fields. Each setter normalizes its input and calls
 * updateValidationState, which compares the edits with that cached profile to enable or disable
 * saving. save sends the role's update request, copies the reply into the cached user profile when
 * the edited id matches, then calls syncProfileImage to decide whether a separate image upload
 * follows. initialize must run before any setter, save or getChangeCount, because all of them read
 * role.
 */
package profile.edit

import profileview.EditProfileView
import app.feature.Relationship
import app.resources.ResourceIds
import app.timeline.EmployeeProfileMapper
import app.util.SchedulerProvider
import app.utils.isValidPhone
import de.elridor.networking.models.EmployeeProfileJson
import de.elridor.networking.models.RelativeProfileJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.toProfileImage
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter
import java.io.File
import retrofit2.HttpException
import profiledata.ProfileApi
import de.elridor.networking.models.VoErrorResponse

/**
 * Passes the session, schedulers and disposables to BasePresenter, which later returns them
 * through getSession, getScheduler and getDisposables; mapper turns loaded profiles into view
 * summaries and edited fields into update requests.
 */
class ProfileEditPresenter (
    session: ProfileApi,
    scheduledProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    private val mapper: EmployeeProfileMapper
) : BasePresenter<EditProfileView, ProfileApi>(session, scheduledProvider, compositeDisposable), EditProfilePresenter {
        /**
         * userId is forced non-null here, so a null id throws NullPointerException before the view
         * is attached or anything is loaded.
         */
        override fun init(view: EditProfileView, userId: Long?, role: String) {
        initialize(view, userId!!, role)
    }

    /**
     * lateinit, so reading it before initialize throws UninitializedPropertyAccessException; this
     * includes every setter, because updateValidationState reads role.
     */
    private lateinit var role: String

    /**
     * Edited values start as null, and a blank entry is stored as null, so a cleared field and an
     * absent loaded value compare equal in getChangeCount.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    private var phoneNumber: String? = null
    private var relationship: Relationship? = null
    private var imagePath: String? = null

    /**
     * Only the profile that matches role is assigned, inside the map step of its load call; it is
     * the baseline for getChangeCount and the base object each save request is built from.
     */
    private var employeeProfile: EmployeeProfileJson? = null
    private var relativeProfile: RelativeProfileJson? = null
    private var residentProfile: ResidentProfileJson? = null
    /**
     * Holds -1 until initialize runs; after that it is the id used for loading, saving, uploading
     * and the own-profile checks.
     */
    private var userId: Long = -1L

    fun getMapper(): EmployeeProfileMapper = mapper

    private fun getProfileApi(): ProfileApi? = getSession()

    /**
     * Throws NullPointerException when there is no session or the session returns no cached user
     * profile.
     */
    override fun getUserProfile(): UserProfileJson = getProfileApi()?.getUserProfile()!!

    /**
     * Each setter follows the same pattern: it stores the value, then re-runs validation so the
     * field flags and the save button reflect the new input at once.
     */
    override fun setSeniorFirstName(firstName: String?) {
        this.firstName = firstName?.takeIf { it.isNotBlank() }
        updateValidationState()
    }

    override fun setSeniorLastName(lastName: String?) {
        this.lastName = lastName?.takeIf { it.isNotBlank() }
        updateValidationState()
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber?.takeIf { it.isNotBlank() }
        updateValidationState()
    }

    override fun setRelationship(relationship: Relationship?) {
        this.relationship = relationship
        updateValidationState()
    }

    /**
     * The normalized path is stored, but the view receives the raw path and previewUrl unchanged;
     * a blank path clears imagePath to null.
     */
    override fun onImageChanged(path: String?, previewUrl: String?) {
        imagePath = path?.takeIf { it.isNotBlank() }
        getView()?.showImage(path, previewUrl)
        updateValidationState()
    }

    /**
     * Any role outside the four listed strings does nothing here, and no request is sent.
     */
    override fun save() {
        when (role) {
            "EMPLOYEE",
            "CAREGIVER" -> saveEmployeeProfile()
            "SENIOR" -> saveResidentProfile()
            "RELATIVE" -> saveRelativeProfile()
        }
    }

    // Number of edited fields that differ from the loaded profile.
    override fun getChangeCount(): Int {
        // Each field that differs from the loaded baseline counts once. Example: a senior loaded
        // as "Ann" "Lee" with no image, edited to firstName "Anna": firstName differs (1),
        // lastName matches (0), and null imagePath matches the null preview URL (0), so the result
        // is 1. Before a load finishes, every baseline is null.
        var changes = 0
        val firstNameOld: String?
        val lastNameOld: String?
        val imageOld: String?

        when (role) {
            "SENIOR" -> {
                firstNameOld = residentProfile?.firstName
                lastNameOld = residentProfile?.lastName
                imageOld = residentProfile?.profileImage?.preview?.url
            }
            "RELATIVE" -> {
                firstNameOld = relativeProfile?.firstName
                lastNameOld = relativeProfile?.lastName
                imageOld = relativeProfile?.profileImage?.preview?.url
            }
            else -> {
                firstNameOld = employeeProfile?.firstName
                lastNameOld = employeeProfile?.lastName
                imageOld = employeeProfile?.profileImage?.preview?.url
            }
        }

        // imagePath is compared with the stored preview URL, so choosing a local file counts as a
        // change unless the path equals that URL exactly.
        if (firstName != firstNameOld) changes++
        if (lastName != lastNameOld) changes++
        if (imagePath != imageOld) changes++

        when (role) {
            "EMPLOYEE",
            "CAREGIVER" -> {
                // SENIOR and unknown roles add nothing in this block, so their maximum count is 3,
                // against 4 for EMPLOYEE and CAREGIVER and 5 for RELATIVE.
                if (phoneNumber != employeeProfile?.phoneNumber) changes++
            }
            "RELATIVE" -> {
                if (phoneNumber != relativeProfile?.phoneNumber) changes++

                val oldRelationship = relativeProfile
                    ?.residents
                    ?.firstOrNull()
                    ?.relationship

                // The relationship baseline is taken only from the first resident of the relative
                // profile; a relative with no residents has a null baseline.
                if (relationship != oldRelationship) changes++
            }
        }

        return changes
    }

    fun initialize(
        view: EditProfileView,
        userId: Long,
        role: String
    ) {
        // The view is attached before the load starts, so the showLoading call made on subscribe
        // can reach it.
        attachView(view)
        this.userId = userId
        this.role = role
        loadProfileByRole()
    }

    private fun loadProfileByRole() {
        when (role) {
            "EMPLOYEE",
            "CAREGIVER" -> loadEmployeeProfile()
            "SENIOR" -> loadResidentProfile()
            "RELATIVE" -> loadRelativeProfile()
            else -> {}
        }
    }

    private fun updateValidationState() {
        // These flags come only from blank checks on the name fields.
        getView()?.setFirstNameEmpty(firstName.isNullOrBlank())
        getView()?.setLastNameEmpty(lastName.isNullOrBlank())

        if (role == "CAREGIVER" ||
            role == "RELATIVE" ||
            role == "EMPLOYEE"
        ) {
            // Flags a phone number only when one is entered and it is not valid.
            if (!phoneNumber.isNullOrBlank() && !phoneNumber!!.isValidPhone()) {
                // For these roles the "empty" flag is set when a number is entered and fails
                // isValidPhone. A blank number clears the flag. For SENIOR the phone flag is never
                // changed.
                getView()?.setPhoneNumberEmpty(true)
            } else {
                getView()?.setPhoneNumberEmpty(false)
            }
        }

        // Both conditions must hold. Example: one changed field with a blank last name gives a
        // count of 1, but isFormValid returns false, so saving stays disabled.
        val hasChanges = getChangeCount() > 0
        getView()?.setSaveEnabled(hasChanges && isFormValid())
    }

    /**
     * Applies the same name and phone rules as updateValidationState, but returns a single result
     * instead of setting view flags.
     */
    private fun isFormValid(): Boolean {
        if (firstName.isNullOrBlank() || lastName.isNullOrBlank()) {
            return false
        }
        if (role == "CAREGIVER" ||
            role == "RELATIVE" ||
            role == "EMPLOYEE"
        ) {
            // An empty phone number is accepted. Only a non-blank number that fails
            // isValidPhone blocks saving.
            if (!phoneNumber.isNullOrBlank() && !phoneNumber!!.isValidPhone()) {
                return false
            }
        }

        return true
    }

    /**
     * subscribeOn puts the request and the map step on the io scheduler, so employeeProfile is
     * assigned off the main thread. The view callbacks run on the main scheduler. The subscription
     * goes into the shared disposables so BasePresenter can cancel it.
     */
    private fun loadEmployeeProfile() {
        getDisposables().add(
            getProfileApi()!!.getEmployeeProfile(userId)
                .map { response ->
                    employeeProfile = response
                    // doAfterTerminate hides the loading indicator after both success and error.
                    mapper.toEmployeeSummary(response)
                }
                .subscribeOn(getScheduler().ioScheduler)
                .observeOn(getScheduler().mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate { getView()?.hideLoading() }
                .subscribe(
                    { item ->
                        getView()?.showEmployeeProfile(item)
                    },
                    { error ->
                        handleError(error)
                    }
                )
        )
    }

    /**
     * Same pipeline as loadEmployeeProfile, with the resident endpoint and residentProfile as the
     * cached baseline.
     */
    private fun loadResidentProfile() {
        getDisposables().add(
            getProfileApi()!!.getResidentProfile(userId)
                .map { response ->
                    residentProfile = response
                    mapper.toResidentSummary(response)
                }
                .subscribeOn(getScheduler().ioScheduler)
                .observeOn(getScheduler().mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate { getView()?.hideLoading() }
                .subscribe(
                    { item ->
                        getView()?.showResidentProfile(item)
                    },
                    { error -> handleError(error) }
                )
        )
    }

    /**
     * Same pipeline as loadEmployeeProfile, with the relative endpoint and relativeProfile as the
     * cached baseline.
     */
    private fun loadRelativeProfile() {
        getDisposables().add(
            getProfileApi()!!.getRelativeProfile(userId)
                .map { response ->
                    relativeProfile = response
                    mapper.toRelativeSummary(response)
                }
                .subscribeOn(getScheduler().ioScheduler)
                .observeOn(getScheduler().mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate { getView()?.hideLoading() }
                .subscribe(
                    { item ->
                        getView()?.showRelativeProfile(item)
                    },
                    { error -> handleError(error) }
                )
        )
    }

    /**
     * employeeProfile!! throws if save runs before the employee load has stored a profile.
     */
    private fun saveEmployeeProfile() {
        val request = mapper.toEditRequest(
            employeeProfile!!,
            firstName,
            lastName,
            phoneNumber
        )

        getDisposables().add(
            getProfileApi()!!
                .updateEmployeeProfile(userId, request)
                .subscribeOn(getScheduler().ioScheduler)
                .observeOn(getScheduler().mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate { getView()?.hideLoading() }
                .subscribe(
                    { response ->
                        val profile = getProfileApi()?.getUserProfile()
                        // The cached user profile is updated and saved only when the edited id is
                        // the signed-in user's own id. Editing someone else leaves the cache
                        // untouched.
                        if (profile != null && profile.id == userId) {
                            profile.firstName = response.firstName
                            profile.lastName = response.lastName
                            profile.phoneNumber = response.phoneNumber
                            profile.profileImage = response.profileImage
                            getProfileApi()?.saveUserProfile(profile)
                        }
                        // The image sync starts only after the text update succeeds, so a failed
                        // text save never uploads an image.
                        syncProfileImage()
                    },
                    { error ->
                        if (error is HttpException && error.code() == 400) {
                            // A 400 reply whose error codes include 2007 gets a dedicated message
                            // and returns early, skipping handleError. Every other error,
                            // including a 400 without that code, goes to handleError.
                            val errorBody = error.response()?.errorBody()?.string()
                            val voError = VoErrorResponse.parse(errorBody)

                            if (voError?.errorCodes?.contains(2007) == true) {
                                getView()?.showError(ResourceIds.ERROR_CODE_2007)
                                return@subscribe
                            }
                        }
                        handleError(error)
                    }
                )
        )
    }

    /**
     * Unlike the employee save, this request also carries relationship, and relativeProfile!!
     * throws if the relative load has not finished.
     */
    private fun saveRelativeProfile() {
        val request = mapper.toRelativeEditRequest(
            relativeProfile!!,
            firstName,
            lastName,
            phoneNumber,
            relationship
        )

        getDisposables().add(
            getProfileApi()!!.updateRelativeProfile(userId, request)
                .subscribeOn(getScheduler().ioScheduler)
                .observeOn(getScheduler().mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate { getView()?.hideLoading() }
                .subscribe(
                    { response ->
                        val profile = getProfileApi()?.getUserProfile()
                        if (profile != null && profile.id == userId) {
                            profile.firstName = response.firstName
                            profile.lastName = response.lastName
                            profile.phoneNumber = response.phoneNumber

                            // The safe calls skip the assignment when the cached profile has no
                            // residents. Only the first resident's relationship is written.
                            profile.residents
                                ?.firstOrNull()
                                ?.relationship =
                                response.residents?.firstOrNull()?.relationship

                            profile.profileImage = response.profileImage
                            getProfileApi()?.saveUserProfile(profile)
                        }
                        syncProfileImage()
                    },
                    { error ->
                        if (error is HttpException && error.code() == 400) {
                            val errorBody = error.response()?.errorBody()?.string()
                            val voError = VoErrorResponse.parse(errorBody)

                            // Same 2007 handling as the employee save. Here it covers relative
                            // updates.
                            if (voError?.errorCodes?.contains(2007) == true) {
                                getView()?.showError(ResourceIds.ERROR_CODE_2007)
                                return@subscribe
                            }
                        }
                        handleError(error)
                    }
                )
        )
    }


    /**
     * The resident request carries only the names. phoneNumber and relationship are not sent for
     * SENIOR, and residentProfile!! throws before the resident load completes.
     */
    private fun saveResidentProfile() {
        val request = mapper.toResidentEditRequest(
            residentProfile!!,
            firstName,
            lastName
        )

        getDisposables().add(
            getProfileApi()!!.updateResidentProfile(userId, request)
                .subscribeOn(getScheduler().ioScheduler)
                .observeOn(getScheduler().mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate { getView()?.hideLoading() }
                .subscribe(
                    { response ->
                        val profile = getProfileApi()?.getUserProfile()
                        // The cache update targets the cached resident whose id is userId.
                        val resident = profile?.residents?.firstOrNull { it.id == userId }

                        // Only the names are copied into the cached resident; the profile image is
                        // changed later by syncProfileImage.
                        if (resident != null) {
                            resident.firstName = response.firstName
                            resident.lastName = response.lastName
                            profile?.let {
                                getProfileApi()?.saveUserProfile(it)
                            }

                        }
                        syncProfileImage()
                    },
                    { error -> handleError(error) }
                )
        )
    }


    /**
     * Uploads the chosen file for the resident whose id is userId. This is used when a senior's
     * record is edited from someone else's account.
     */
    private fun uploadSeniorImage() {
        getDisposables().add(
            getProfileApi()!!
                .uploadResidentImage(
                    residentId = userId,
                    file = File(imagePath)
                )
                .subscribeOn(getScheduler().ioScheduler)
                .observeOn(getScheduler().mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate { getView()?.hideLoading() }
                .subscribe(
                    { imageJson ->
                        val profile = getProfileApi()?.getUserProfile()
                        // Only the cached resident with a matching id gets the new image. If there
                        // is none, the cache is left alone, but onProfileImageSaved is still
                        // called.
                        val senior = profile?.residents?.firstOrNull { it.id == userId }

                        if (senior != null) {
                            senior.profileImage = imageJson
                            profile?.let {
                                getProfileApi()?.saveUserProfile(it)
                            }

                        }

                        getView()?.onProfileImageSaved()
                    },
                    { error -> handleError(error) }
                )
        )
    }



    /**
     * Uploads the file for the signed-in account itself. The reply is converted with
     * toProfileImage before it replaces the cached image.
     */
    private fun uploadProfileImage() {
        getDisposables().add(
            getProfileApi()!!
                .uploadProfileImage(File(imagePath))
                .subscribeOn(getScheduler().ioScheduler)
                .observeOn(getScheduler().mainScheduler)
                .doOnSubscribe { getView()?.showLoading() }
                .doAfterTerminate { getView()?.hideLoading() }
                .subscribe(
                    { imageJson ->
                        val profile = getProfileApi()?.getUserProfile()
                        // The cache is written only when the edited id is the signed-in user's id,
                        // the same condition syncProfileImage uses to choose this path.
                        if (profile != null && profile.id == userId) {
                            profile.profileImage = imageJson.toProfileImage()
                            profile.profileImage =
                                imageJson.toProfileImage()
                            getProfileApi()?.saveUserProfile(profile)
                        }

                        getView()?.onProfileImageSaved()
                    },
                    { error -> handleError(error) }
                )
        )
    }

    /**
     * Uses the role's baseline preview URL, as getChangeCount does. An unchanged image reports
     * success at once. A changed image on the user's own profile uses uploadProfileImage, and a
     * changed image on another user's SENIOR record uses uploadSeniorImage. A changed image on any
     * other non-own profile matches no branch, so no upload starts and onProfileImageSaved is not
     * called.
     */
    private fun syncProfileImage() {
        val oldImageUrl = when (role) {
            "SENIOR" -> residentProfile?.profileImage?.preview?.url

            "RELATIVE" -> relativeProfile?.profileImage?.preview?.url

            else -> employeeProfile
                ?.profileImage?.preview?.url
        }

        val imageChanged = oldImageUrl != imagePath

        if (!imageChanged) {
            getView()?.onProfileImageSaved()
            return
        }

        // This check comes first, so a senior editing their own profile uses the generic profile
        // upload, not the resident upload.
        val isOwnProfile =
            getProfileApi()?.getUserProfile()?.id == userId

        when {
            isOwnProfile -> uploadProfileImage()
            role == "SENIOR" -> uploadSeniorImage()
        }
    }
}
