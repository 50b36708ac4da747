/*
 * Builds timeline data for the UI by combining the remote story and notification sources, the
 * posts stored in the local database and the user, company and feature data kept in the
 * preferences. fetchStory and fetchPostFeed merge a stored post with its remote copy based on its
 * sync status, and use attachMedia to swap in local file paths for media the stored post has not
 * finished. For users who are not employees, both replace the tagged residents with the user's
 * first assigned resident. refreshNodeHierarchy writes the fetched hierarchy into the preferences,
 * and isRelativePostingAllowed reads the feature flags from there.
 */
package app.domain

import app.model.PostOverview
import app.model.PostOverviews
import app.model.ResidentUserOverview
import app.model.CommentOverview
import app.model.toResidentUserOverviewComment
import auth.repository.ApiOutcome
import auth.repository.BaseSessionRepository
import de.elridor.data.db.MyoDatabase
import de.elridor.data.db.SyncStatus
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.CreateCommentJson
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.PaginationJson
import de.elridor.networking.models.toCommentOverview
import de.elridor.networking.models.toNewsletterItem
import de.elridor.networking.models.toPagination
import de.elridor.networking.models.toPostContent
import de.elridor.networking.models.toPostOverview
import de.elridor.networking.models.toResidentUserOverview
import de.elridor.networking.models.post.ContentMediaEntity
import de.elridor.networking.models.post.toPostOverview
import kotlinx.coroutines.coroutineScope
import newsletter.model.NewsletterItem
import java.time.LocalDateTime

/**
 * The stored session, through BaseSessionRepository, decides whether resident tagging is
 * rewritten; the preferences supply the user profile, company language and feature flags used by
 * several methods.
 */
class TimelineRepository(
    private val networkDataSource: StoryRepository,
    private val notificationTimelineDataSource: NotificationRepository,
    private val myoDatabase: MyoDatabase,
    private val preferenceHelper: AppPreferences,
) : BaseSessionRepository(preferenceHelper) {

    suspend fun approveAllPosts() = coroutineScope { networkDataSource.approveAllStories() }

    suspend fun approvePost(postId: Long) = coroutineScope { networkDataSource.approveStory(postId) }

    /**
     * Keeps only items whose scope language equals the company's default language and whose scope
     * roles share at least one id with the user's roles. With user roles [3, 7], an item scoped to
     * roles [7] is kept and one scoped to [5] is dropped.
     */
    suspend fun fetchNewsletters(
        from: LocalDateTime?,
        to: LocalDateTime?,
    ): List<NewsletterItem> = coroutineScope {
        // Without a user profile this is null, so the role check fails and every item is filtered
        // out.
        val roleIds = preferenceHelper.userProfile?.roles?.map { it?.id }
        val languageId = preferenceHelper.company?.defaultLanguage?.id
        val posts = networkDataSource.getNewsletterItems(from, to)
            .map { it.toNewsletterItem() }
        posts.filter {
            it.scope.languageId == languageId && it.scope.roles.any { id ->
                roleIds?.contains(id) == true
            }
        }
    }

    suspend fun fetchUnseenEventCount(): Int? = coroutineScope {
        val response = notificationTimelineDataSource.fetchNotifications()
        // An empty or missing item list yields null even if the metadata reports unseen events;
        // otherwise the metadata count is returned, which may itself be null.
        if (response?.items.isNullOrEmpty()) null else response?.metadata?.unseenEvents
    }

    suspend fun fetchStories(page: Int, size: Int): PostOverviews = coroutineScope {
        val response = networkDataSource.getStoryPage(page, size)
        val items = response?.items
            ?.map { it.toPostOverview(preferenceHelper) }
            .orEmpty()
        // A missing response still yields a valid result: no items and the pagination of a default
        // PaginationJson.
        val pagination = (response?.pagination ?: PaginationJson()).toPagination()
        PostOverviews(items, pagination)
    }

    /**
     * Counts the items of the story page fetched with the default paging.
     */
    suspend fun fetchStoryCount(): Int = coroutineScope {
        // Uses the source's default paging, so the count is capped by that page size; a null
        // response counts as 0.
        val response = networkDataSource.getStoryPage()
        response?.items.orEmpty().size
    }

    suspend fun fetchStory(postId: Long): PostOverview? = coroutineScope {
        // The local entity is checked first because its sync status decides how much of the remote
        // copy is used.
        val localEntity = myoDatabase.postDao().getPostWithMedia(postId)

        val currentPost = when {
            // A post that is not stored can only come from the server; a failed request makes the
            // whole call return null.
            localEntity == null -> {
                (networkDataSource.getStoryDetails(postId) as? ApiOutcome.Success)?.data?.toPostOverview(preferenceHelper)
            }

            // A LOCAL post exists only on the device, so no request is made.
            localEntity.post.syncStatus == SyncStatus.LOCAL -> {
                localEntity.toPostOverview(preferenceHelper)
            }

            // For UNSYNCED posts the local content is kept and only status and counts come from
            // the server; if the request fails, the local post is returned unchanged.
            localEntity.post.syncStatus == SyncStatus.UNSYNCED -> {
                (networkDataSource.getStoryDetails(postId) as? ApiOutcome.Success)?.data?.toPostOverview(preferenceHelper)
                    ?.let { remotePost ->
                        var post = localEntity.toPostOverview(preferenceHelper)

                        // Remote media replace the local ones only when the local post has media
                        // and every one is complete; otherwise the local media stay.
                        if (localEntity.media.isNotEmpty() && localEntity.media.all { it.isComplete }) {
                            post = post.copy(
                                content = post.content.copy(
                                    media = remotePost.content.media
                                )
                            )
                        }
                        post.copy(
                            status = remotePost.status,
                            counts = remotePost.counts
                        )
                    } ?: localEntity.toPostOverview(preferenceHelper)
            }

            else -> {
                (networkDataSource.getStoryDetails(postId) as? ApiOutcome.Success)?.data?.let { remote ->
                    if (localEntity.isContentComplete) remote.toPostOverview(preferenceHelper)
                    else remote.toPostOverview(preferenceHelper).attachMedia(localEntity.media)
                } ?: localEntity.toPostOverview(preferenceHelper)
            }
        } ?: return@coroutineScope null

        // For non-employees the tagged residents become a single entry built from the first assigned
        // resident. With no resident the list is empty.
        if (getAuthenticatedUser().isEmployee()) return@coroutineScope currentPost

        currentPost.copy(
            taggedResidents = listOfNotNull(
                getAuthenticatedUser().assignedResidents.firstOrNull()?.toResidentUserOverviewComment()?.copy()
            )
        )

    }

    /**
     * For each remote media, looks for a stored media that is not complete and has the same
     * externalId as the full-size item. On a match, the full URL and every preview URL become the
     * local path. If remote media X has two previews and local X is incomplete at /files/x.jpg,
     * all three URLs become /files/x.jpg.
     */
    private fun PostOverview.attachMedia(media: List<ContentMediaEntity>): PostOverview {
        var newPost = this
        val newMedias = newPost.content.media.map {
            val local = media.firstOrNull { media -> !media.isComplete && media.externalId == it.full.externalId }
            if (local != null) {
                it.copy(
                    full = it.full.copy(
                        url = local.path
                    ),
                    previews = it.previews.map { preview ->
                        preview.copy(
                            url = local.path
                        )
                    }
                )
            } else {
                it
            }
        }
        newPost = newPost.copy(
            content = newPost.content.copy(
                media = newMedias
            )
        )
        return newPost
    }

    suspend fun fetchPostFeed(
        page: Int,
        size: Int,
        query: String?,
        since: Long?,
        until: Long?
    ): PostOverviews = coroutineScope {
        val allLocalPosts = myoDatabase.postDao().getAll()
        val response = networkDataSource.searchStories(page, size, query, since, until)

        val posts = response?.items
            ?.filter {
                // The user's own posts are always kept; posts by others are dropped while in
                // progress or while their status is PENDING.
                if (it.createdBy != null && preferenceHelper.userProfile?.id == it.createdBy?.id) true
                else !it.inProgress && it.status != "PENDING"
            }
            ?.map { remote ->
                val localEntity = allLocalPosts?.firstOrNull { it.post.postId == remote.id }

                when {
                    localEntity == null -> remote.toPostOverview(preferenceHelper)
                    // Local metadata wins for UNSYNCED posts, but the content comes from the
                    // server.
                    localEntity.post.syncStatus == SyncStatus.UNSYNCED -> {
                        localEntity.toPostOverview(preferenceHelper).copy(
                            content = remote.content.toPostContent()
                        )
                    }

                    // Posts whose media are all complete get no local media attached.
                    remote.content.toPostContent().isMediaComplete() -> {
                        remote.toPostOverview(preferenceHelper)
                    }

                    else -> remote.toPostOverview(preferenceHelper).attachMedia(localEntity.media)
                }
            }
            ?.toMutableList()
            ?: mutableListOf()

        // Every stored post missing from this page is appended after the remote items, whatever
        // the page, query or time bounds. This includes posts never sent to the server.
        allLocalPosts?.forEach { localPost ->
            if (posts.none { it.id == localPost.post.postId }) {
                posts.add(localPost.toPostOverview(preferenceHelper))
            }
        }

        PostOverviews(
            items = posts.map { post ->
                if (getAuthenticatedUser().isEmployee()) {
                    post
                } else {
                    // Same replacement as in fetchStory. Without an assigned resident the post
                    // carries an empty list.
                    val currentResident = getAuthenticatedUser().assignedResidents.firstOrNull()
                    val newComment = currentResident?.toResidentUserOverviewComment()?.copy()
                    post.copy(taggedResidents = listOfNotNull(newComment))
                }
            },
            pagination = (response?.pagination ?: PaginationJson()).toPagination()
        )
    }

    /**
     * Stored posts not yet on the server whose time lies between from and to; a null bound is open.
     */
    suspend fun getPendingPosts(from: LocalDateTime?, to: LocalDateTime?): List<PostOverview> = coroutineScope {
        // Both bounds are inclusive: a post timed exactly at from or to is kept.
        myoDatabase.postDao().getAll().orEmpty()
            .filter { it.post.syncStatus != SyncStatus.SYNCED }
            .map { it.toPostOverview(preferenceHelper) }
            .filter { (from == null || !it.time.isBefore(from)) && (to == null || !it.time.isAfter(to)) }
    }

    fun getCurrentResident(): ResidentUserOverview? {
        // Null when there is no profile or the profile lists no residents.
        return preferenceHelper.userProfile?.residents?.firstOrNull()
            ?.toResidentUserOverview()
    }

    /**
     * Fetches the node hierarchy, stores it in the preferences and returns whether it has more
     * than one accessible node. Returns false when no hierarchy could be fetched.
     */
    suspend fun refreshNodeHierarchy(): Boolean = coroutineScope {
        // A null hierarchy returns false and leaves the stored hierarchy untouched.
        val hierarchy = networkDataSource.getNodesHierarchy() ?: run {
            return@coroutineScope false
        }
        preferenceHelper.setNodesHierarchy(hierarchy)
        // A root with children A (accessible) and B, where B has accessible child C, counts 2, so
        // the result is true.
        hierarchy.items.countAccessibleNodes() > 1
    }

    /**
     * Whether relative posting is enabled in the story features.
     */
    fun isRelativePostingAllowed(): Boolean {
        // Employees are refused regardless of the feature flag.
        if (preferenceHelper.isEmployee) return false
        return preferenceHelper.features.stories?.isRelativePostingEnabled == true
    }

    /** Recursively counts accessible leaf nodes; a node with children only counts its children. */
    private fun List<NodeHierarchyJson>.countAccessibleNodes(): Int = sumOf { node ->
        val children = node.children
        when {
            // Children take precedence over the node's own flag, so an accessible parent adds
            // nothing itself.
            !children.isNullOrEmpty() -> children.countAccessibleNodes()
            node.isAccessible -> 1
            else -> 0
        }
    }

    suspend fun setPostLiked(postId: Long, liked: Boolean): Boolean = coroutineScope {
        // Passing false removes the heart reaction and passing true adds it. The result is true
        // only for a Success outcome.
        val result = if (!liked) {
            networkDataSource.removeHeartReaction(postId)
        } else {
            networkDataSource.addHeartReaction(postId)
        }
        result is ApiOutcome.Success
    }

    suspend fun createComment(
        postId: Long,
        message: String,
        parentId: Long?
    ): CommentOverview? = coroutineScope {
        // parentId is passed through unchanged with the message; a Failure outcome yields null
        // instead of a comment.
        when (val response = networkDataSource.postComment(
            postId,
            CreateCommentJson(parentId, message)
        )) {
            is ApiOutcome.Success -> response.data.toCommentOverview()
            is ApiOutcome.Failure -> null
        }
    }
}
