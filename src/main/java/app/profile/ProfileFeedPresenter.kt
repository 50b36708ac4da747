/*
 * Loads an employee profile, optional achievements and a first page of stories in one zipped
 * request, then fetches parent node names before telling the view to show everything. `start` must
 * run first: it attaches the view, stores the user id that every later request uses, calls
 * `loadProfile` and listens for upload events that delete or refresh single stories. Stories live
 * in one mutable list. Paging appends to it, refreshes replace or prepend entries, and
 * `copyStories` hands out a snapshot. Every subscription goes into the shared composite disposable
 * and delivers results on the main scheduler.
 */
package app.profile

import app.employee.EmployeePostsView
import app.feature.Permission
import app.feed2.EventBus
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import app.model.profile.EmployeeProfileItem
import app.post.PostItem2
import app.timeline.EmployeeProfileMapper
import app.timeline.TimelineItemMapper
import app.util.SchedulerProvider
import videocall.ProfileDataSource
import de.elridor.networking.models.Achievement
import de.elridor.networking.models.AchievementsJson
import de.elridor.networking.models.EmployeeProfileJson
import de.elridor.networking.models.NodeJsonResponse
import de.elridor.networking.models.StoryItemJson
import de.elridor.networking.models.StoryItemsJson
import de.elridor.networking.models.UserProfileJson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import model.profile.EmployeeProfileResponse
import presenter.base.BasePresenter
import videoroom.VideoRoom

/**
 * Presenter for loading the profile header (user info + achievements + stories)
 */
class ProfileFeedPresenter(
    session: ProfileDataSource?,
    scheduledProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    private val mapper: EmployeeProfileMapper,
    private val postMapper: TimelineItemMapper
) : BasePresenter<EmployeePostsView, ProfileDataSource>(session, scheduledProvider, compositeDisposable), ProfileFeedContract {

    /**
     * Both values are taken from the server's pagination in `buildProfileResult` and
     * `loadStories`; `canLoadMore` compares them.
     */
    private var currentPage = 0
    private var totalPages = 0

    /**
     * Replaced as a whole on each successful `loadProfile`; paging, refresh and removal then edit
     * it in place.
     */
    private var stories: MutableList<PostItem2>? = mutableListOf()
    private var employee: EmployeeProfileItem? = null
    private var achievements: MutableList<Achievement>? = null

    /**
     * Stays -1 until `start` sets it; `loadProfile` and `loadStories` send it with each request.
     */
    private var userId: Long = -1L
    /**
     * Set by `loadMoreStories` and cleared in `loadStories`' `doAfterTerminate`, so `canLoadMore`
     * refuses a second page while one is still being fetched.
     */
    private var loadingMore = false

    override fun start(view: EmployeePostsView, userId: Long) {
        attachView(view)
        this.userId = userId
        // Runs after `userId` is assigned because `loadProfile` reads it for every request it
        // builds.
        loadProfile()

        val progressObservable = EventBus.getInstance().observeUploadProgress()
                .subscribeOn(mSchedulerProvider.ioScheduler)
                .observeOn(mSchedulerProvider.mainScheduler)

        // Events are handled on the main scheduler, so `handleStoryEvent` can touch the story list
        // and the view directly.
        val progressSubscription = progressObservable.subscribe { handleStoryEvent(it) }

        mCompositeDisposable.add(progressSubscription)
    }

    /**
     * Requests a video room for the given employee and, on success, opens a call with its token
     * and room name. `doAfterTerminate` hides the progress after both success and error.
     */
    override fun updateEmployee(employee: EmployeeProfileItem) {
        val session = mSession ?: return
        val roomSingle = session.getVideoRoom(employee.id)
                .subscribeOn(mSchedulerProvider.ioScheduler)
                .observeOn(mSchedulerProvider.mainScheduler)
                .doOnSubscribe { view?.showProgress() }
                .doAfterTerminate { view?.hideProgress() }

        val roomSubscription = roomSingle.subscribe(
                { view?.openVideoCall(VideoRoom(it.jwtCallerToken, it.roomName, employee.id, employee.getFullName(), employee.imageUrl, true)) },
                { handleError(it) })

        mCompositeDisposable.add(roomSubscription)
    }

    override fun getCurrentEmployee(): EmployeeProfileItem? {
        return employee
    }

    override fun isRestricted(): Boolean {
        return mSession?.isRestricted ?: false
    }

    override fun getUser(): UserProfileJson? {
        return mSession?.user
    }

    override fun isVideoCallEnabled() : Boolean {
        // Yields false when the session or any nested feature object is missing; the same holds
        // for `isStoryAchievementsEnabled`.
        return mSession?.features?.calls?.isVideoConferenceEnabled?:false
    }

    override fun isAchievementsEnabled(): Boolean {
        return mSession?.isAchievementsEnabled == true
    }

    override fun isStoryAchievementsEnabled(): Boolean {
        return mSession?.features?.users?.isStoryAchievementEnabled?:false
    }

    /**
     * Example: not loading, page 1 of 3, unrestricted gives true. Page 3 of 3, or any page while a
     * load is running, gives false.
     */
    override fun canLoadMore(): Boolean {
        if (loadingMore || currentPage >= totalPages) return false
        if (!isRestricted()) {
            return true
        }
        return false
    }

    override fun removeStory(storyId: Long) {
        // Matches on either the server id or the local id. If nothing matches, `remove(null)`
        // leaves the list unchanged, but the view is still told to reload.
        val story = findStoryById(storyId)
        stories?.remove(story)
        view?.loadPosts(null)
    }

    override fun refreshStory(storyId: Long) {
        val session = mSession ?: return
        // Fetches one story and maps it, then either replaces an existing entry or inserts it at
        // the front.
        val single: Single<StoryItemJson> = session.getStory(storyId)

        val subscription = single.map { postMapper.mapStory(it) }
                .subscribeOn(mSchedulerProvider.ioScheduler)
                .observeOn(mSchedulerProvider.mainScheduler)
                .doOnSubscribe { view?.showProgress() }
                .doAfterTerminate { view?.hideProgress() }
                .subscribe(
                        // onSuccess
                        { story ->
                            val index = stories?.indexOfFirst { it.storyId == story.storyId } ?: -1
                            if (index > -1) {
                                stories?.set(index, story)
                                // Only the changed index is reported when an existing story is
                                // replaced.
                                view?.loadPosts(index)
                            } else {
                                // Checked before the insert, so `setLoading` gets false only when
                                // the list was empty beforehand.
                                if (stories?.size == 0) view?.setLoading(false)
                                else view?.setLoading(true)
                                stories?.add(0, story)
                                view?.loadPosts(null)
                            }
                        },
                        // onError
                        { t -> handleError(t) })

        mCompositeDisposable.add(subscription)
    }

    override fun copyStories(): List<PostItem2> {
        return stories?.toList() ?: emptyList()
    }

    override fun getEmployeeName(): String? {
        return employee?.getFullName()
    }

    override fun loadMoreStories() {
        loadingMore = true
        // The page number is advanced before the request. `loadStories` undoes this on error, so a
        // retry asks for the same page again.
        currentPage++
        loadStories()
    }

    private fun loadStories() {
        val session = mSession ?: return
        val single = session.getStories(currentPage, PAGE_SIZE, userId)

        val subscription = single.flatMapObservable { response ->
            currentPage = response.pagination.currentPage
            // Pagination is overwritten with the server's values inside the chain, before the
            // items are mapped.
            totalPages = response.pagination.totalPages
            Observable.fromIterable(response.items)
        }.map { postMapper.mapStory(it) }
                .toList()
                .subscribeOn(mSchedulerProvider.ioScheduler)
                .observeOn(mSchedulerProvider.mainScheduler)
                .doOnSubscribe { view?.showProgress() }
                .doAfterTerminate {
                    // Runs after both success and error, so the paging flag can never stay stuck
                    // at true.
                    loadingMore = false
                    view?.hideProgress()
                }
                .subscribe(
                        { storyItems ->
                            stories?.addAll(storyItems)
                            view?.loadPosts(null)
                        },
                        { error ->
                            currentPage--
                            handleError(error)
                        }
                )

        mCompositeDisposable.add(subscription)
    }

    /**
     * Builds a list of Singles and a parallel list of labels in the same order, because `zip`
     * returns results only by position. The profile is always requested. Example: achievements
     * off, stories allowed gives singles [profile, stories] and jobs [PROFILE, STORIES].
     */
    fun loadProfile() {
        val session = mSession ?: return
        val singles: MutableList<Single<out Any>> = mutableListOf()
        val jobs: MutableList<String> = mutableListOf()

        singles.add(session.getProfile(userId))
        jobs.add("PROFILE")

        if (session.isAchievementsEnabled && !isRestricted()) {
            singles.add(session.getAchievements(userId))
            jobs.add("ACHIEVEMENTS")
        }

        if (hasPermissions(Permission.STORIES_READ) && !isRestricted()) {
            // Uses `currentPage` as it currently stands, which is 0 on the first call.
            singles.add(session.getStories(currentPage, PAGE_SIZE, userId))
            jobs.add("STORIES")
        }

        // If any request fails, the whole zip fails. There is no `doAfterTerminate` here, so the
        // success path hides the progress later in `loadEmployeeNodes`, and the error path hides
        // it itself.
        val single = Single.zip(singles) { responses -> buildProfileResult(responses, jobs) }
                .subscribeOn(mSchedulerProvider.ioScheduler)
                .observeOn(mSchedulerProvider.mainScheduler)
                .doOnSubscribe { view?.showProgress() }

        val subscription = single.subscribe(
                { response ->
                    employee = response.employeeProfile
                    achievements = response.achievements?.toMutableList()
                    // Replaces the list, dropping stories added earlier by paging or refresh; the
                    // list is empty when stories were not requested.
                    stories = response.postList?.toMutableList() ?: mutableListOf()
                    loadEmployeeNodes()
                },
                { throwable ->
                    handleError(throwable)
                    view?.hideProgress()
                }
        )

        mCompositeDisposable.add(subscription)
    }

    private fun loadEmployeeNodes() {
        val session = mSession ?: return
        val nodeSingles: MutableList<Single<*>> = mutableListOf()

        // Nodes without a parentId are skipped. Two nodes that share a parent cause two requests
        // for that parent.
        employee?.nodes?.forEach {
            it.parentId?.let { parentId ->
                nodeSingles.add(session.getNode(parentId))
            }
        }

        // With no parents to look up, the view is shown at once and no further request is made.
        if (nodeSingles.isEmpty()) {
            view?.hideProgress()
            view?.showEmployee(employee)
            view?.showAchievements(achievements)
            view?.showPosts()
            return
        }

        // On error the view is still shown, and nodes keep whatever `parentName` they already had.
        val subscription = Single.zip(nodeSingles) { syncNodeNames(it) }
                .subscribeOn(mSchedulerProvider.ioScheduler)
                .observeOn(mSchedulerProvider.mainScheduler)
                .doAfterTerminate { view?.hideProgress() }
                .subscribe(
                        {
                            view?.showEmployee(employee)
                            view?.showAchievements(achievements)
                            view?.showPosts()
                        },
                        {
                            view?.showEmployee(employee)
                            view?.showAchievements(achievements)
                            view?.showPosts()
                        }
                )

        mCompositeDisposable.add(subscription)
    }


    private fun syncNodeNames(nodeResponses: Array<Any>): Boolean {
        nodeResponses.forEach {
            employee?.nodes?.forEachIndexed { i, node ->
                val item = (it as NodeJsonResponse)
                // Every node whose parentId equals this response's id gets its name, so nodes that
                // share a parent are all filled in.
                if (item.id == node.parentId) {
                    employee?.nodes?.get(i)?.parentName = item.name
                }
            }
        }

        // The constant true only exists to give `zip` a result value.
        return true
    }

    private fun buildProfileResult(responses: Array<Any>, jobs: MutableList<String>): EmployeeProfileResponse {
        val response = EmployeeProfileResponse()

        // Pairs `responses[i]` with `jobs[i]`; labels that match no branch are ignored.
        responses.forEachIndexed { i, _ ->
            when (jobs[i]) {
                "ACHIEVEMENTS" -> response.achievements = mapper.toAchievements(responses[i] as AchievementsJson)
                "PROFILE" -> response.employeeProfile = mapper.toProfileModel(responses[i] as EmployeeProfileJson)
                "STORIES" -> {
                    val story = responses[i] as StoryItemsJson
                    response.postList = story.items.map { postMapper.mapStory(it) }
                    // Sets the paging state from the first page, so `canLoadMore` works before any
                    // `loadMoreStories` call.
                    totalPages = story.pagination.totalPages
                    currentPage = story.pagination.currentPage
                }
            }
        }

        return response
    }

    private fun findStoryById(storyId: Long): PostItem2? {
        // `!!` throws if the list is null.
        for (story in stories!!) {
            // `&&` binds tighter than `||`, so a story matches when its non-null `storyId` equals
            // the id, or when its `localStoryId` as Long equals it.
            if (story.storyId != null && story.storyId == storyId || story.localStoryId.toLong() == storyId) {
                return story
            }
        }
        return null
    }

    private fun handleStoryEvent(progress: UploadProgress) {
        // Any other upload status is ignored.
        when (progress.status) {
            UploadStatus.STORY_DELETE -> removeStory(progress.postId)
            UploadStatus.STORY_COMPLETED -> refreshStory(progress.postId)
            else -> {}
        }
    }

    companion object {
        /**
         * Used for both the first story page and every later page.
         */
        private const val PAGE_SIZE = 50
    }
}
