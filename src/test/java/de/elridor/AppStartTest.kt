package de.elridor

import app.api.BackendApi
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.dashboard.fragment.people.view.PeopleFragment
import de.elridor.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** The app as it starts: MyoApplication, the launcher, log-in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppRun() {

    @Test
    fun launcherOpensLoginAndTheSeededRelativeReachesHomeAndKeepsTheSession() {
        val home = logIn()
        assertNotNull(home.supportFragmentManager.fragments.firstOrNull())
        // The feed shows the stand-in's posts, first the relative's own, still waiting for approval.
        assertTrue(showsSoon(home, "Thank you for the lovely birthday party!"))

        // The session outlives its access token: the 401 runs the app's token refresh.
        val prefs = GlobalContext.get().get<AppPreferences>()
        val token = prefs.accessToken
        backend.expireAccessTokens()
        val story = runBlocking { GlobalContext.get().get<BackendApi>().getStory(101) }
        assertEquals(200, story.code())
        assertNotEquals(token, prefs.accessToken)
    }

    @Test
    fun servicesTabListsTheHomesProviders() {
        val home = logIn()
        openTab(home, R.id.services)
        assertTrue(showsSoon(home, "Clean Laundry"))
    }

    @Test
    fun peopleTabListsTheResidents() {
        val home = logIn()
        openTab(home, R.id.people)
        // The feed names her too, so the name must be shown inside the People tab itself.
        assertTrue(idleUntil {
            home.supportFragmentManager.fragments.any { it is PeopleFragment && it.isVisible && shows(it.requireView(), "Erna Schmidt") }
        })
    }

    @Test
    fun requestsGoToTheConfiguredBackendWithTheirEscapesKept() {
        var sent: HttpUrl? = null
        val client = GlobalContext.get().get<OkHttpClient>().newBuilder()
            .addInterceptor { chain -> sent = chain.request().url; throw IOException("not sent") }.build()
        val url = "https://prod.backend.service.example/api/v3/residents/a%2Fb?search=Tom%26Jerry&size=5"
        assertTrue(runCatching { client.newCall(Request.Builder().url(url).build()).execute() }.isFailure)
        assertTrue(sent.toString().startsWith(backend.baseUrl()))
        assertEquals(listOf("api", "v3", "residents", "a/b"), sent!!.pathSegments)
        assertEquals("Tom&Jerry", sent!!.queryParameter("search"))
        assertEquals("5", sent!!.queryParameter("size"))
    }
}
