/*
 * Builds a FeedRepository from the app's own preference and database modules over the Robolectric
 * application, then round-trips a draft post. savePost returns the id that loadPostOverview and
 * updatePost take, and the overview maps the entity's fields to its own names: type to isInternal,
 * nodeIds to nodes, media paths to content urls.
 */
package app.feed5

import android.app.Application
import org.robolectric.annotation.Config
import app.api.BackendApi
import app.domain.StoryRepository
import app.network2.ResidentNetworkDataSource
import app.util.ConnectivityMonitor
import com.google.gson.Gson
import de.elridor.networking.models.post.ContentMediaEntity
import de.elridor.networking.models.post.PostAndMediaEntity
import de.elridor.networking.models.post.PostEntity
import de.elridor.networking.models.post.PostUploadType
import de.elridor.testing.FakeAndroidKeyStore
import di.DatabaseModule
import di.PreferenceModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** A post being written is kept in the app's Room database until it is uploaded. */
@RunWith(RobolectricTestRunner::class)
// A unit test of one layer: the plain Application, not the app's start.
@Config(application = Application::class)
class FeedRepositoryTest {

    private fun repository(): FeedRepository {
        val app = RuntimeEnvironment.getApplication()
        // Installed before the preference helper is built, because provideSecurePreferences on the
        // next lines needs a key store that the Robolectric JVM does not have.
        FakeAndroidKeyStore.install()
        val prefs = PreferenceModule.providePreferenceHelper(
            PreferenceModule.provideSharedPreferences(app), PreferenceModule.provideSecurePreferences(app), Gson()
        )
        // Retrofit will not build without a base URL; this API object only fills the constructors,
        // and the test asserts nothing about network traffic.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(BackendApi::class.java)
        return FeedRepository(StoryRepository(api), ResidentNetworkDataSource(api), DatabaseModule().provideDatabase(app), prefs, ConnectivityMonitor(app))
    }

    @Test
    fun savedDraftReadsBackAndAnEditReplacesItsMedia() = runBlocking {
        val feed = repository()
        val post = PostEntity(
            postId = null, status = null, type = PostUploadType.INTERNAL, contentType = "IMAGE", description = "Summer party",
            taggedResidents = listOf(3L, 4L), nodeIds = listOf(7L), userId = 5L
        )
        // The media carry post = 0 because the post has no id yet; the assertions then expect both
        // paths back under the returned id, in the order given.
        val id = feed.savePost(PostAndMediaEntity(post, listOf(ContentMediaEntity(post = 0, path = "/a.jpg"), ContentMediaEntity(post = 0, path = "/b.jpg"))))

        // A null overview means the draft was not found, and the !! fails the test at this point.
        val saved = feed.loadPostOverview(id)!!
        assertTrue(saved.isInternal)
        assertEquals(listOf(3L, 4L), saved.taggedResidents)
        assertEquals(listOf(7L), saved.nodes)
        assertEquals(listOf("/a.jpg", "/b.jpg"), saved.content.map { it.url })

        // The edit reuses the saved id and gives only one new path; the check below expects only
        // that path, so the earlier media are replaced, not added to.
        feed.updatePost(PostAndMediaEntity(post.copy(id = id, description = "Summer fair"), listOf(ContentMediaEntity(post = id, path = "/c.jpg"))))

        val edited = feed.loadPostOverview(id)!!
        assertEquals("Summer fair", edited.description)
        assertEquals(listOf("/c.jpg"), edited.content.map { it.url })
    }
}
