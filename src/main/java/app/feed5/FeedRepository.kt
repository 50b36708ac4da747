/*
 * Supplies the post-creation screens by combining a story network source, a resident network
 * source, a local database and stored preferences. Node hierarchy and residents are fetched from
 * the network, cached in preferences on success and read back from that cache otherwise, then
 * mapped into PostCreate models. Posts are read from the database before the network, and saved
 * with their media rows.
 */
package app.feed5

import auth.repository.ApiOutcome
import app.domain.StoryRepository
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.NodeHierarchyJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.post.PostAndMediaEntity
import de.elridor.networking.models.post.toPostCreateOverview
import de.elridor.networking.models.toPostCreateOverview
import app.network2.ResidentNetworkDataSource
import app.post2.PostCreateLocation
import app.post2.PostCreateResident
import app.post2.PostCreateResidentNode
import app.util.ConnectivityMonitor
import kotlinx.coroutines.coroutineScope

class FeedRepository(
    private val postNetworkDataSource: StoryRepository,
    private val residentNetworkDataSource: ResidentNetworkDataSource,
    private val database: MyoDatabase,
    private val preferenceHelper: AppPreferences,
    private val networkHelper: ConnectivityMonitor
) {

    /**
     * Walks the hierarchy depth-first and adds the topmost accessible node of each branch with its
     * subtree untouched; an inaccessible node is dropped and its children searched instead. For A
     * (not accessible) holding B (accessible) holding C, out gets only B, still carrying C.
     */
    private fun collectAccessibleNodes(
        nodes: List<NodeHierarchyJson>?,
        out: MutableList<NodeHierarchyJson>
    ) {
        nodes?.forEach { node ->
            if (node.isAccessible) {
                out.add(node)
            } else {
                val children = node.children
                if (!children.isNullOrEmpty()) {
                    collectAccessibleNodes(node.children, out)
                }
            }
        }
    }

    /**
     * Numbers depth from level 1 for the given roots. Each child's parent is the location made
     * before its children were attached, so walking parent upward reaches locations whose children
     * list is empty.
     */
    private fun buildNodeTree(
        nodes: List<NodeHierarchyJson>?,
        parent: PostCreateLocation? = null,
        level: Int = 1
    ): List<PostCreateLocation> {
        if (nodes.isNullOrEmpty()) return emptyList()
        return nodes.map { node ->
            val location = PostCreateLocation(
                id = node.id,
                name = node.nodeName ?: node.name,
                level = level,
                parent = parent,
                children = emptyList(),
            )
            // Recursively build children
            location.copy(children = buildNodeTree(node.children, location, level + 1))
        }
    }

    // ─── Node hierarchy ───────────────────────────────────────────────────────
    suspend fun loadNodeTree(): List<PostCreateLocation> = coroutineScope {
        // A null result counts as a failed fetch: the cached hierarchy is used, and with no cache
        // the tree comes out empty.
        val hierarchy = postNetworkDataSource.getNodesHierarchy()
        val nodesStruct = if (hierarchy != null) {
            preferenceHelper.setNodesHierarchy(hierarchy)
            hierarchy.items
        } else {
            preferenceHelper.getNodesHierarchy()?.items
        }
        val accessibleNodes = mutableListOf<NodeHierarchyJson>()
        // Each accessible subtree becomes a root at level 1, whatever its depth in the full
        // hierarchy.
        collectAccessibleNodes(nodesStruct, accessibleNodes)
        buildNodeTree(accessibleNodes)
    }

    // ─── Post load ────────────────────────────────────────────────────────────

    suspend fun loadPostOverview(postId: Long): PostCreateOverview? {
        return coroutineScope {
            // The database copy wins; the network is asked only when no local post has this id,
            // and any outcome other than ApiOutcome.Success gives null.
            database.postDao().getPostWithMedia(postId)?.toPostCreateOverview()
                ?: (postNetworkDataSource.getStoryDetails(postId) as? ApiOutcome.Success)?.data
                    ?.toPostCreateOverview()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Residents
    // ─────────────────────────────────────────────────────────────────────────

    suspend fun findResidentById(
        residentId: Long,
    ): PostCreateResident? {
        // Loads the whole resident list on each call; if several residents share the id the last
        // one is returned, and residents without relatives are never found.
        return loadResidents().findLast { it.id == residentId }
    }

    suspend fun loadResidents(): List<PostCreateResident> {
        // An empty network list is treated like a failed fetch: the cached residents are returned
        // and the cache is kept, while a non-empty list overwrites it.
        val residentList = residentNetworkDataSource.fetchResidents().takeIf { it.isNotEmpty() }
            ?.run {
                preferenceHelper.setResidents(this)
                this
            } ?: preferenceHelper.getResidents()
        // Residents with no relatives are left out. A missing id becomes 0L, and the node takes
        // its id and its name from the first node.
        return residentList.filter { !it.relatives.isNullOrEmpty() }.map {
            PostCreateResident(
                id = it.id ?: 0L,
                firstName = it.firstName ?: "",
                lastName = (it.lastName ?: ""),
                node = PostCreateResidentNode(
                    id = it.nodes?.firstOrNull()?.id ?: 0L,
                    name = it.nodes?.firstOrNull()?.name ?: "",
                ),
                photo = it.profileImage?.preview?.url
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Preferences
    // ─────────────────────────────────────────────────────────────────────────

    fun getUserProfile(): UserProfileJson? = preferenceHelper.getUserProfile()

    fun isEmployee() = preferenceHelper.isEmployee()

    // ─────────────────────────────────────────────────────────────────────────
    // Network
    // ─────────────────────────────────────────────────────────────────────────

    fun isNetworkAvailable() = networkHelper.isOnline()

    // ─────────────────────────────────────────────────────────────────────────
    // DB
    // ─────────────────────────────────────────────────────────────────────────

    suspend fun savePost(post: PostAndMediaEntity): Long {
        return coroutineScope {
            // The post row goes in first because its returned id is written into each media
            // entity's post field, in place, before that media is inserted.
            val id = database.postDao().insert(post.post)

            post.media.forEach { media ->
                database.postDao().insertMedia(media.also { it.post = id })
            }

            id
        }
    }

    suspend fun updatePost(post: PostAndMediaEntity): Long {
        return coroutineScope {
            database.postDao().update(post.post)

            database.postDao().deleteById(post.post.id)

            // Unlike savePost, media are inserted without setting their post field, so they keep
            // whatever link they already carry.
            post.media.forEach { media ->
                database.postDao().insertMedia(media)
            }

            // Returns the id already on the entity, not one from the database.
            post.post.id
        }
    }

}
