/*
 * Loads and keeps up to date the data behind one resident's profile screen: the profile,
 * relatives, a paged list of stories and, where permitted, kitchen-order menus. loadFeed zips
 * several repository requests and pairs each result with a tag in a list that runs alongside it.
 * mapResponses folds those results into a ResidentProfileHolder. The success handler then
 * publishes it and may pick a kitchen integration, which triggers a second zipped load in
 * loadKitchenOrders. The feed items list is shared mutable state: paging appends to it, upload
 * events and single-post or single-story reloads replace or prepend entries, and removals delete
 * them. residentId stays -1L until attachToResident stores it, and every loader reads it.
 */
package app.feed3

import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.StoryItemsJson
import de.elridor.networking.models.VoRelativeList
import de.elridor.networking.models.kitchen.model.KitchenDateOrderCount
import de.elridor.networking.models.kitchen.model.KitchenPlan
import de.elridor.networking.models.kitchen.model.KitchenResidentMealPreference
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import de.elridor.networking.models.kitchen.model.KitchenWeekOrder
import de.elridor.networking.models.post.PostEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import app.timeline.EmployeeProfileMapper
import app.timeline.TimelineItemMapper
import node.NodeItem
import app.feature.Permission
import app.post.PostItem2
import presenter.base.BasePresenter
import profile.ProfileData
import profile.ResidentProfileHolder
import kitchen3.FeedRepository
import sj.ResidentPostsView
import app.feed2.EventBus
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import app.util.SchedulerProvider

/**
 * Every method that sends requests wraps its work in repository?.let, so with a null repository
 * those calls do nothing.
 */
class ResidentProfilePresenter(
        private val repository: FeedRepository?,
        scheduledProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable,
        private val mapper: EmployeeProfileMapper,
        private val postMapper: TimelineItemMapper
) : BasePresenter<ResidentPostsView, FeedRepository>(repository, scheduledProvider, compositeDisposable),
        ResidentProfileContract {
    /**
     * Number of stories requested per page, both in the first zipped load and in later pages.
     */
    private val pageSize: Int = 50
    override var profile: ProfileData? = null
        private set
    /**
     * loadFeed replaces this list wholesale when there is relative access. Paging, reloads,
     * refreshes and removals change it in place, and getFeedItems hands out this same instance.
     */
    private var feedItems: MutableList<PostItem2>? = ArrayList()
    private var relatives: List<*>? = null
    /**
     * currentPage and totalPages come from the server's pagination in both mapResponses and
     * loadStories, and hasMorePages compares them.
     */
    private var currentPage: Int = 0
    private var totalPages: Int = 0
    private var residentId: Long = -1L
    /**
     * Set at the start of loadStories and cleared in onStoriesDone, so hasMorePages reports false
     * while a page request runs.
     */
    private var loading: Boolean = false
    /**
     * Set in loadFeed just before loadKitchenOrders. loadKitchenOrders dereferences it with !!, so
     * that method needs it set first.
     */
    private var kitchenIntegration: KitchenServiceProviderIntegration? = null

    /**
     * residentId must be stored before loadFeed, which reads it. The upload-progress subscription
     * goes into disposables alongside the loaders.
     */
    override fun attachToResident(view: ResidentPostsView?, residentId : Long) {
        super.attachView(view)
        this.residentId = residentId
        loadFeed()
        disposables.add(EventBus.getInstance().uploadProgress()
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .subscribe { uploadProgress: UploadProgress -> handleUploadAction(uploadProgress) })
    }


    /**
     * The requests go into singles and their labels into tags in the same order. Index i of the
     * zipped result array is then identified by tags[i].
     */
    override fun loadKitchenOrders() {
        repository?.let { repository ->
            val singles = ArrayList<Single<*>>()
            val tags = ArrayList<String>()
            val currentDate = LocalDate.now()
            // next() excludes today, so on a Wednesday the window runs from the coming Monday to
            // the Sunday after it. On a Monday it starts seven days later, not today.
            val nextOrderStartDate = currentDate.with(TemporalAdjusters.next(DayOfWeek.MONDAY))
            val nextOrderEndDate = nextOrderStartDate.plusDays(6)
            // DAILY_PLANS is added before WEEKLY_ORDERS and NEXT_WEEK_ORDERS. The handlers for the
            // latter two read showDailyPlanMenu, which only the earlier array entry sets.
            if (hasPermissions(Permission.KITCHEN_DAILY_ORDERS_SAVE)) {
                singles.add(repository.getDailyPlans(kitchenIntegration!!.activeKitchen.id, nextOrderStartDate, nextOrderEndDate))
                tags.add(DAILY_PLANS)
                singles.add(repository.getWeeklyOrders(kitchenIntegration!!.activeKitchen.id,
                        kitchenIntegration!!.node.id, nextOrderStartDate, nextOrderEndDate))
                tags.add(WEEKLY_ORDERS)
                singles.add(repository.getKitchenOrders(kitchenIntegration!!.activeKitchen.id, profile!!.userId!!,
                        nextOrderStartDate, nextOrderEndDate))
                tags.add(NEXT_WEEK_ORDERS)
            }
            if (hasPermissions(Permission.KITCHEN_DAILY_ORDERS_READ)) {
                singles.add(repository.getOrderPreferences(profile!!.userId!!, kitchenIntegration!!.activeKitchen.id))
                tags.add(ORDER_PREFERENCES)
                // On a Wednesday this spans from the Monday of the current week minus four weeks
                // to the coming Sunday, five weeks in all. previous() excludes today, so on a
                // Monday it begins at last week's Monday minus four weeks.
                val pastOrderStartDate = LocalDate.now().with(TemporalAdjusters.previous(DayOfWeek.MONDAY)).minusWeeks(4)
                val pastOrderEndDate = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
                singles.add(repository.getKitchenOrders(kitchenIntegration!!.activeKitchen.id, profile!!.userId!!,
                        pastOrderStartDate, pastOrderEndDate))
                tags.add(PAST_ORDERS)
            }

            // The zipper returns the raw result array unchanged. A result arrives only after every
            // request succeeds, and a single failure sends the whole load to handleError.
            disposables.add(Single.zip(singles) { it }
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .subscribe({ responses ->
                        var showDailyPlanMenu = false
                        var showOrderPreferences = false
                        var weekId: Long? = null
                        var showPastOrders = false
                        var showNextWeekOrders = false
                        responses.forEachIndexed { index, response ->
                            when (tags[index]) {
                                DAILY_PLANS -> {
                                    // Becomes true when the response holds at least one
                                    // KitchenPlan; entries of other types are dropped by
                                    // filterIsInstance.
                                    showDailyPlanMenu = (response as List<*>).filterIsInstance<KitchenPlan>().isNotEmpty()
                                }
                                WEEKLY_ORDERS -> {
                                    // weekId is taken only when daily plans exist, from the first
                                    // week order. An empty list leaves weekId null.
                                    if (showDailyPlanMenu) {
                                        val weeklyPlans = (response as? List<*>)?.filterIsInstance<KitchenWeekOrder>()
                                        if (weeklyPlans != null) {
                                            weeklyPlans.firstOrNull()?.let { weekId = it.id }
                                        }
                                    }
                                }
                                NEXT_WEEK_ORDERS -> {
                                    if (showDailyPlanMenu) {
                                        val kitchenOrders = (response as? List<*>)?.filterIsInstance<KitchenDateOrderCount>()
                                        // If the kitchen's order deadline for next Monday has
                                        // passed, the menu always shows. Otherwise all seven days
                                        // must have a positive count: seven entries each with
                                        // count 1 give true, while six entries or any zero count
                                        // give false.
                                        showNextWeekOrders = if (kitchenIntegration!!.activeKitchen.orderDeadline?.isOverdue(nextOrderStartDate) == true) {
                                            true
                                        } else {
                                            if (kitchenOrders?.size == 7) kitchenOrders.all { it.count > 0 } else false
                                        }
                                    }
                                }
                                ORDER_PREFERENCES -> {
                                    // An unchecked cast, unlike the safe casts used for the list
                                    // responses.
                                    val preferences = response as KitchenResidentMealPreference
                                    showOrderPreferences = preferences.meals.isNotEmpty()
                                }
                                PAST_ORDERS -> {
                                    val pastOrders = (response as? List<*>)?.filterIsInstance<KitchenDateOrderCount>()
                                    // True when any day in the past window has a count above zero.
                                    // A null or empty list yields false.
                                    showPastOrders = pastOrders?.takeIf { it.isNotEmpty() }?.map { it.count }?.any { it > 0 } ?: false
                                }
                            }
                        }

                        // The daily-plan flag needs both plans and a weekId. The last flag is true
                        // when the bio has text or the user holds RESIDENTS_UPDATE.
                        view?.showIntegrationDetails(
                                kitchenIntegration!!,
                                showDailyPlanMenu && weekId != null,
                                showOrderPreferences,
                                showPastOrders,
                                weekId,
                                showNextWeekOrders,
                                !profile?.bio.isNullOrBlank() || repository.hasPermission(Permission.RESIDENTS_UPDATE)
                        )
                    }, { handleError(it) }))
        }
    }

    /**
     * Changes only the in-memory profile and sends no request; it does nothing while profile is
     * null.
     */
    override fun setProfileNote(profileNote: String?) {
        profile?.bio = profileNote
    }

    /**
     * The profile request is always first, so tags[0] is "PROFILE". Relatives, stories and kitchen
     * integrations follow only when their permissions, and for the first two relative access,
     * allow.
     */
    fun loadFeed() {
        repository?.let { repository ->
            val singles = ArrayList<Single<*>>()
            val tags = ArrayList<String>()

            singles.add(repository.getProfile(residentId))
            tags.add("PROFILE")

            if (hasPermissions(Permission.RELATIVES_READ) && hasRelativeAccess()) {
                singles.add(repository.getRelatives(residentId))
                tags.add("RELATIVES")
            }

            if (hasPermissions(Permission.STORIES_READ) && hasRelativeAccess()) {
                singles.add(repository.getStories(currentPage, pageSize, residentId))
                tags.add("STORIES")
            }

            if (hasPermissions(Permission.KITCHEN_DAILY_ORDERS_SAVE) || hasPermissions(Permission.KITCHEN_DAILY_ORDERS_READ)) {
                singles.add(repository.kitchenIntegrations)
                tags.add(KITCHEN_INTEGRATION_TAG)
            }
            // mapResponses turns the zipped array into one holder and updates the paging fields
            // while doing so.
            disposables.add(Single.zip(singles) { response -> mapResponses(response, tags) }
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .doOnSubscribe { view?.showLoading() }
                    .doAfterTerminate { onFeedDone() }
                    .subscribe({ profile ->
                        this.profile = profile.residentProfileJson
                        view?.showDialog(this.profile!!)
                        // With relative access the holder's relatives go to showPosts and its
                        // story history replaces feedItems.
                        if (hasRelativeAccess()) {
                            relatives = profile.recentItems
                            view?.showPosts(relatives)
                            feedItems = profile.history?.toMutableList()
                            view?.showError()
                        }

                        // Kitchen integrations are considered only when verified is null or false.
                        if (profile.residentProfileJson.verified == null || !profile.residentProfileJson.verified!!) {
                            // The first two segments of the profile's first tag's tree path hold the node ids to match.
                            val tagNodeIds = profile.items?.takeIf { it.isNotEmpty() }
                                    ?.let { this.profile?.tags?.firstOrNull()?.treePath?.split(".")?.map { it.toLong() }?.take(2) }
                            // A tree path of "12.34.56" gives [12, 34], so an enabled integration
                            // whose node id is 34 matches. The first match is stored, loads its
                            // orders and return@subscribe ends the scan. A null tagNodeIds never
                            // matches.
                            profile.items?.let {
                                it.forEach {
                                    if (it.isEnabled && tagNodeIds?.contains(it.node.id) == true) {
                                        kitchenIntegration = it
                                        loadKitchenOrders()
                                        return@subscribe
                                    }
                                }
                            }
                        }
                    }, { handleError(it); view?.hideLoading() }))
        }
    }

    /**
     * postId must be non-null and is narrowed to Int for the request. The mapped post replaces a
     * matching feed item in place, or otherwise goes to the front of the list.
     */
    override fun reloadPost(postId: Long?) {
        repository?.let { repository ->
            disposables.add(repository.getPost(postId!!.toInt())
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .doOnSubscribe { view!!.showLoading() }
                    .doAfterTerminate { onPostReloadDone() }
                    .subscribe({ response ->
                        val homeFeedItem = postMapper.mapPost(response)
                        val currentItem = findFeedItem(postId)
                        if (currentItem != null) {
                            // indexOf finds the position by equality, so the replacement lands
                            // where the old item was.
                            val index = feedItems!!.indexOf(currentItem)
                            feedItems!![index] = homeFeedItem
                        } else {
                            feedItems!!.add(0, homeFeedItem)
                            // Size 1 here means the prepended post is the only item in the list.
                            if (feedItems!!.size == 1) {
                                view?.showEmptyState()
                            }
                        }
                        view?.applyRefreshDefaults()
                    }, { handleError(it) }))
        }
    }

    override fun isVideoCallEnabled(): Boolean {
        // Falls back to false when the repository, its features or the calls section is null.
        return repository?.getFeatures()?.calls?.isVideoConferenceEnabled ?: false
    }

    /**
     * Fetches only the profile, replaces the stored one and shows it, leaving feed, relatives and
     * kitchen state untouched.
     */
    override fun loadProfile() {
        repository?.let { repository ->
            disposables.add(repository.getProfile(residentId)
                    .map { response -> mapper.toResidentModel(response) }
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .doOnSubscribe { view?.showLoading() }
                    .doAfterTerminate { onProfileDone() }
                    .subscribe({ profile ->
                        this.profile = profile
                        view?.showDialog(this.profile!!)
                    }, { handleError(it) }))
        }
    }

    /**
     * Each of these done callbacks only hides the loading indicator once its stream terminates.
     */
    private fun onFeedDone() {
        view?.hideLoading()
    }

    private fun onProfileDone() {
        view?.hideLoading()
    }

    private fun onPostReloadDone() {
        view!!.hideLoading()
    }

    override fun isRelativePostingEnabled(): Boolean {
        return repository?.getFeatures()?.stories?.isRelativePostingEnabled == true
    }

    /**
     * With currentPage 2, totalPages 3 and no request running this returns true; during a page
     * load or on the last page it returns false.
     */
    override fun hasMorePages(): Boolean = !loading && currentPage < totalPages

    override fun hasRelativeAccess(): Boolean {
        return repository?.hasRelativeAccess() == true
    }

    override fun getProfileName(): String? {
        return profile?.fullName
    }

    /**
     * Returns the live list rather than a copy, or an empty list when feedItems is null.
     */
    override fun getFeedItems(): List<PostItem2> {
        return feedItems ?: emptyList()
    }

    /**
     * Re-fetches only relatives and passes them to showPosts, as loadFeed does.
     */
    override fun loadRelatives() {
        repository?.let { repository ->
            disposables.add(repository.getRelatives(residentId)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .subscribe({ response ->
                        relatives = mapper.toRelativeList(response)
                        view?.showPosts(relatives)
                    }, { handleError(it) }))
        }
    }

    /**
     * Items still in progress are re-fetched through the post endpoint and all others through the
     * story endpoint. An id with no matching item does nothing, and postId must be non-null.
     */
    override fun refreshItem(postId: Long?) {
        findFeedItem(postId!!)?.let { item ->
            if (item.isInProgress) {
                reloadPost(postId)
            } else {
                refreshStory(postId, null, null)
            }
        }
    }

    /**
     * The page number goes up before the request; loadStories steps it back if that request fails.
     */
    override fun loadNextPage() {
        currentPage++
        loadStories()
    }

    /**
     * When no item matches, remove(null) leaves the list as it is, but the view is still
     * refreshed.
     */
    override fun removeStory(id: Long) {
        val item = findFeedItem(id)
        feedItems?.remove(item)
        view?.applyRefreshDefaults()
    }

    /**
     * COMPLETED carries the local story id in data.data as a Long and the server id in postId.
     * Statuses other than the three handled are ignored.
     */
    private fun handleUploadAction(data: UploadProgress) {
        when (data.status) {
            UploadStatus.STORY_DELETE -> removeStory(data.postId)
            UploadStatus.STORY_GET -> refreshStory(data.postId, null, null)
            UploadStatus.COMPLETED -> {
                refreshCompletedUpload((data.data as Long).toInt(), data.postId.toInt())
            }
            else -> {}
        }
    }

    /**
     * Refreshes only when either id is found in the feed. It fetches by the local id and passes
     * the server id as the fallback lookup.
     */
    private fun refreshCompletedUpload(localStoryId: Int, storyId: Int) {
        val item = findFeedItem(localStoryId.toLong()) ?: findFeedItem(storyId.toLong()
        )
        item?.let { refreshStory(localStoryId.toLong(), null, storyId) }
    }

    /**
     * Fetches a story and replaces the matching feed item, or prepends it when no item matches.
     * @param fallbackId ID that is looked up when no item matches [storyId]
     */
    fun refreshStory(storyId: Long, entity: PostEntity?, fallbackId: Int?) {
        repository?.let { repository ->
            disposables.add(repository.getStory(storyId)
                    .map { response -> postMapper.mapStory(response) }
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .doOnSubscribe { view?.showLoading() }
                    .doAfterTerminate { onStoryFetchDone() }
                    .subscribe({ response ->
                        var currentItem : PostItem2? = findFeedItem(storyId)
                        if (currentItem == null && fallbackId != null) {
                            currentItem = findFeedItem(fallbackId.toLong())
                        }
                        if (currentItem != null) {
                            val index = feedItems!!.indexOf(currentItem)
                            feedItems!![index] = response
                            view?.applyRefreshDefaults()
                        } else {
                            feedItems!!.add(0, response)
                            view?.applyRefreshDefaults()
                        }
                        // Checked after the replace or prepend, so it reflects the list's final
                        // size.
                        if (feedItems?.size == 0) {
                            view?.showEmptyState()
                        }
                    }, { handleError(it) }))
        }
    }

    private fun onStoryFetchDone() {
        view?.hideLoading()
    }

    /**
     * requestedPage records the page asked for, because the response overwrites currentPage and
     * totalPages with the server's values.
     */
    private fun loadStories() {
        loading = true
        val requestedPage = currentPage
        repository?.let { repository ->
            disposables.add(repository.getStories(currentPage, pageSize, residentId).flatMapObservable { storyItem ->
                currentPage = storyItem.pagination.currentPage
                totalPages = storyItem.pagination.totalPages
                Observable.fromIterable(storyItem.items)
            }
                    .map { post -> postMapper.mapStory(post) }
                    .toList()
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .doOnSubscribe { view?.showLoading() }
                    .doAfterTerminate { onStoriesDone() }
                    .subscribe({ response ->
                        feedItems?.addAll(response)
                        view?.applyRefreshDefaults()
                    }, {
                        // Rolls back a failed next-page load when the server did not move the
                        // page: a failed step from 2 to 3 returns to 2. A failed request for page
                        // 1 keeps 1.
                        if (requestedPage > 1 && currentPage == requestedPage) currentPage = requestedPage - 1
                        handleError(it)
                    }))
        }
    }

    private fun onStoriesDone() {
        view?.hideLoading()
        loading = false
    }

    /**
     * Returns the first item, in list order, whose storyId or localStoryId equals id. This lets
     * both server ids and local upload ids find the same entry.
     */
    private fun findFeedItem(id: Long): PostItem2? {
        for (feedItem in feedItems!!) {
            if (feedItem.storyId == id) {
                return feedItem
            }
            if (feedItem.localStoryId != null) {
                val localStoryId = feedItem.localStoryId
                if (localStoryId != null && localStoryId.toLong() == id) {
                    return feedItem
                }
            }
        }
        return null
    }

    /**
     * tags[index] names each response; tags with no branch are skipped. The stories branch also
     * sets the paging fields. Kitchen integrations are kept only if at least one of their kitchens
     * is not deleted.
     */
    private fun mapResponses(responses: Array<Any?>, tags: List<String>): ResidentProfileHolder {
        return ResidentProfileHolder().also {
            responses.forEachIndexed { index, item ->
                when (tags[index]) {
                    "PROFILE" -> it.residentProfileJson = mapper.toResidentModel(item as ResidentProfileJson)
                    "STORIES" -> {
                        val page = (item as StoryItemsJson)
                        it.history = page
                                .items
                                .map { story -> postMapper.mapStory(story) }
                        totalPages = page.pagination.totalPages
                        currentPage = page.pagination.currentPage
                    }
                    "RELATIVES" -> it.recentItems = mapper.toRelativeList(item as VoRelativeList)
                    KITCHEN_INTEGRATION_TAG -> it.items = (item as? List<*>)?.filterIsInstance<KitchenServiceProviderIntegration>()
                            ?.filter { integration -> integration.kitchens.any { kitchen -> !kitchen.isDeleted } }
                            ?.toMutableList()
                }
            }
        }
    }

    /**
     * These strings are used only to match zipped results to their handlers, so each value must be
     * distinct within a load.
     */
    companion object {
        private const val KITCHEN_INTEGRATION_TAG = "kitchenIntegrationsTag"
        private const val DAILY_PLANS = "dailyPlansTag"
        private const val WEEKLY_ORDERS = "weeklyOrdersTag"
        private const val NEXT_WEEK_ORDERS = "nextWeekOrdersTag"
        private const val ORDER_PREFERENCES = "orderPreferencesTag"
        private const val PAST_ORDERS = "pastOrdersTag"
    }
}
