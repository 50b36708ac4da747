package de.elridor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.api.BackendApi
import app.resources.ResourceIds2
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.elridor.backend.BackendStandIn
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.dashboard.fragment.people.view.PeopleFragment
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.login.view.LoginActivity
import de.elridor.splashscreen.view.SplashScreenActivity
import de.elridor.testing.TestDevice
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as it starts: MyoApplication, the launcher, log-in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("de.elridor.backend.url", backend.start())
            TestDevice.prepare()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty("de.elridor.backend.url")
        }
    }

    // What Firebase's init provider does on a device; Robolectric starts no content providers.
    @Before
    fun firebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = stopKoin()

    private fun startedBy(activity: android.app.Activity): Intent {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("no activity started by ${activity.javaClass.simpleName}")
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is android.widget.TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun showsSoon(activity: android.app.Activity, text: String): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!shows(activity.window.decorView, text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return shows(activity.window.decorView, text)
    }

    /** From the launcher through the login screen, as the seeded relative. */
    private fun loggedInHome(): HomeScreenActivity {
        assertEquals(MyoApplication::class.java, RuntimeEnvironment.getApplication().javaClass)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val toLogin = startedBy(splash)
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.findViewById<EditText>(R.id.login_username).setText("max.meier@example.com")
        login.findViewById<EditText>(R.id.login_password).setText("Relative#1")
        // The button drops taps within 500 ms of the clock's start, which a device is long past.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        login.findViewById<View>(R.id.btn_login).performClick()
        val toHome = startedBy(login)
        assertEquals(HomeScreenActivity::class.java.name, toHome.component?.className)

        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, toHome).setup().get()
        return home
    }

    @Test
    fun launcherOpensLoginAndTheSeededRelativeReachesHomeAndKeepsTheSession() {
        val home = loggedInHome()
        assertNotNull(home.supportFragmentManager.fragments.firstOrNull())
        // The feed shows the stand-in's posts, first the relative's own, still waiting for approval.
        assertTrue(showsSoon(home, "Thank you for the lovely birthday party!"))

        // The session outlives its access token: the 401 runs the app's token refresh.
        val prefs = GlobalContext.get().get<AppPreferences>()
        val token = prefs.timeZone
        backend.expireAccessTokens()
        val story = runBlocking { GlobalContext.get().get<BackendApi>().getStory(101) }
        assertEquals(200, story.code())
        assertNotEquals(token, prefs.timeZone)
    }

    @Test
    fun servicesTabListsTheHomesProviders() {
        val home = loggedInHome()
        home.findViewById<BottomNavigationView>(ResourceIds2.bottomNavigation).selectedItemId = R.id.services
        assertTrue(showsSoon(home, "Clean Laundry"))
    }

    @Test
    fun peopleTabListsTheResidents() {
        val home = loggedInHome()
        home.findViewById<BottomNavigationView>(ResourceIds2.bottomNavigation).selectedItemId = R.id.people
        // The feed names her too, so the name must be shown inside the People tab itself.
        val end = System.currentTimeMillis() + 20_000
        fun peopleShowsHer() = home.supportFragmentManager.fragments.any {
            it is PeopleFragment && it.isVisible && shows(it.requireView(), "Erna Schmidt")
        }
        while (!peopleShowsHer() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(peopleShowsHer())
    }
}
