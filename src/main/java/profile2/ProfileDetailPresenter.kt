/*
 * Loads one member's profile according to a role string and pushes the result to the attached
 * view. initialize stores the member id and role, then loadByRole picks one of three repository
 * loaders. Each loader works on the io scheduler, delivers on the main scheduler and adds its
 * subscription to the shared disposables. The loaders keep the member's name and image URL for a
 * later video-room call. The resident path also loads each tag's parent node before showing
 * members.
 */
package profile2

import de.elridor.networking.models.NodeJsonResponse
import app.model.profile.ProfileListItem
import app.timeline.EmployeeProfileMapper
import app.util.SchedulerProvider
import videoroom.VideoRoom
import repository.ProfileRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import profileview.ProfileView as ProfileDetailView
import profilepresenter.ProfilePresenter
import presenter.base.BasePresenter
import profile.ProfileData

class ProfileDetailPresenter(session: ProfileRepository?,
                             scheduledProvider: SchedulerProvider,
                             compositeDisposable: CompositeDisposable,
                             private val mapper: EmployeeProfileMapper
) : BasePresenter<ProfileDetailView, ProfileRepository>(session, scheduledProvider, compositeDisposable), ProfilePresenter {

    /**
     * lateinit, so showRoleInfo, onProfileItemClicked or loadByRole throw if called before
     * initialize sets it.
     */
    private lateinit var role: String
    /**
     * Stays null until a profile load succeeds; loadVideoRoom then sends an empty name.
     */
    private var name: String? = null
    private var imageUrl: String? = null
    /**
     * -1 until initialize; every repository call uses it as given.
     */
    private var memberId: Long = -1

    // Copies the names of the loaded nodes onto the tags that reference them
    private fun updateMemberNames(profile: ProfileData, responses: Array<out Any>): Boolean {
        // Checks each response against each tag, so every tag sharing a parentId gets the name. A
        // response that is not a NodeJsonResponse throws here.
        responses.forEach { response ->
            profile.tags?.forEachIndexed { i, tag ->
                if ((response as NodeJsonResponse).id == tag.parentId) {
                    profile.tags?.get(i)?.parentName = response.name
                }
            }
        }
        // Always true; the value only exists because zip's combiner must return something.
        return true
    }

    private fun loadMemberProfiles(profile: ProfileData) {
        // With no session, returns without touching the view.
        val repository = session as ProfileRepository? ?: return
        // Null tags count as none, and tags without a parentId are skipped; repeated parentIds
        // make repeated requests.
        val requests = profile.tags.orEmpty().mapNotNull { it.parentId }
                .map { repository.loadNode(it) }

        // Zipping an empty list of Singles would not deliver members, so this shows them directly.
        if (requests.isEmpty()) {
            view?.hideLoading()
            view?.showMembers(profile)
        } else {
            // On error the tags keep their old parent names, but members are still shown; loading
            // is hidden either way.
            disposables.add(Single.zip(requests) { responses -> updateMemberNames(profile, responses) }
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .doAfterTerminate { view?.hideLoading() }
                    .subscribe({ view?.showMembers(profile) },
                            { view?.showMembers(profile) }))
        }
    }

    private fun loadEmployeeProfile() {
        disposables.add((session as ProfileRepository).loadEmployeeProfile(memberId)
                .map { mapper.toProfileModel(it) }
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.hideLoading() }
                .subscribe({
                    // Kept for the VideoRoom built in loadVideoRoom.
                    name = it.getFullName()
                    imageUrl = it.imageUrl
                    view?.showEmployeeProfile(it)
                },
                        { handleError(it) }))
    }

    private fun loadRelativeProfile() {
        disposables.add((session as ProfileRepository).loadRelativeProfile(memberId)
                .map { mapper.toRelativeModel(it) }
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.hideLoading() }
                .subscribe({
                    name = it.getFullName()
                    imageUrl = it.imageUrl
                    view?.showRelativeProfile(it)
                },
                        { handleError(it) }))
    }

    private fun loadResidentProfile() {
        disposables.add((session as ProfileRepository).loadResidentProfile(memberId)
                .map { mapper.toResidentModel(it) }
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .subscribe({
                    // No doAfterTerminate here: on success, loadMemberProfiles hides the loading
                    // indicator once names are filled.
                    name = it.fullName
                    imageUrl = it.profileImage?.preview?.url
                    loadMemberProfiles(it)
                },
                        { handleError(it) }))
    }

    override fun start(view: ProfileDetailView?, memberId: Long?, role: String?) {
        // A null memberId or role throws a NullPointerException here.
        initialize(view, memberId!!, role!!)
    }

    override fun showRoleInfo() {
        view?.showRoleDetails(memberId, role)
    }

    override fun loadVideoRoom() {
        disposables.add((session as ProfileRepository).loadVideoRoom(memberId)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.hideLoading() }
                .subscribe({ view?.openVideoRoom(VideoRoom(it.jwtCallerToken, it.roomName, memberId, name ?: "", imageUrl, true)) },
                        { handleError(it) }))
    }

    override fun hasView(): Boolean {
        // Reports whether the repository session is valid, not whether a view is attached; a null
        // session gives false.
        return (session as ProfileRepository?)?.isSessionValid() == true
    }

    fun initialize(view: ProfileDetailView?, memberId: Long, role: String) {
        super.attachView(view)
        this.memberId = memberId
        this.role = role
        loadByRole()
    }

    override fun onProfileItemClicked(profileItem: ProfileListItem) {
        // Toggles the role for the clicked item: RELATIVE becomes SENIOR and SENIOR becomes
        // RELATIVE. Other roles do nothing.
        if (role == "RELATIVE") {
            view?.changeRole(profileItem, "SENIOR")

        } else if (role == "SENIOR") {
            view?.changeRole(profileItem, "RELATIVE")
        }
    }

    override fun loadByRole() {
        // A role matching none of these branches loads nothing and leaves the view unchanged.
        when (role) {
            "SENIOR" -> loadResidentProfile()
            "EMPLOYEE", "CAREGIVER" -> loadEmployeeProfile()
            "RELATIVE" -> loadRelativeProfile()
        }
    }
}
