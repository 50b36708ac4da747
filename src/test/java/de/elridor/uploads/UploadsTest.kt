package de.elridor.uploads

import android.util.Base64
import app.api.BackendApi
import app.feed5.FeedRepository
import de.elridor.networking.models.post.ContentMediaEntity
import de.elridor.networking.models.post.PostAndMediaEntity
import de.elridor.networking.models.post.PostEntity
import de.elridor.networking.models.post.PostUploadType
import de.elridor.testing.AppRun
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Uploads: the posts the app keeps in its database until WorkManager's worker has sent them. */
@RunWith(RobolectricTestRunner::class)
class UploadsTest : AppRun() {

    /** A post the app saved but had not sent when it was closed, as the create-post screen stores it. */
    private fun waitingPost(post: PostEntity, vararg media: File) = runBlocking {
        GlobalContext.get().get<FeedRepository>().savePost(
            PostAndMediaEntity(post, media.map { ContentMediaEntity(post = 0, path = it.path, sizeInBytes = it.length(), name = it.name) }))
    }

    private fun storiesAtServer() = runBlocking { GlobalContext.get().get<BackendApi>().getStories(1, 50, null, null, null).body()!!.items }

    @Test
    fun aWaitingPostIsUploadedAfterLogInOnceOnline() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "walk.png")
        photo.writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNIWxUKAALfAWbpSlzPAAAAAElFTkSuQmCC", 0))
        waitingPost(PostEntity(postId = null, status = null, type = PostUploadType.EXTERNAL, contentType = "IMAGE",
            description = "Our walk in the park", taggedResidents = listOf(21), nodeIds = listOf(3), userId = 2), photo)
        val home = logIn()
        // Shown at once from the device; sent only once the network is there.
        assertTrue(showsSoon(home, "Our walk in the park"))
        assertTrue(storiesAtServer().none { it.content?.description == "Our walk in the park" })
        goOnline()
        assertTrue(idleUntil { storiesAtServer().any { it.content?.description == "Our walk in the park" && it.content?.media?.size == 1 } })
    }
}
