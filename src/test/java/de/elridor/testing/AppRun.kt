package de.elridor.testing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.BackendApi
import androidx.startup.InitializationProvider
import app.network.TokenAuthenticator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkManagerImpl
import app.resources.ResourceIds2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import de.elridor.MyoApplication
import de.elridor.R
import de.elridor.backend.BackendStandIn
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.login.view.LoginActivity
import de.elridor.splashscreen.view.SplashScreenActivity
import de.elridor.storycreate.view.StoryCreateActivity
import io.mockk.every
import io.mockk.mockkStatic
import io.mockk.unmockkStatic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app from its start, for a test class run with RobolectricTestRunner: each test gets a fresh
 * backend stand-in seeded anew, the app pointed at it, and the device prepared (TestDevice).
 * Log-in goes through the launcher and the login screen as a user's does.
 */
abstract class AppRun {
    protected lateinit var backend: BackendStandIn
    private var clockSet = false
    /** The screens the test opened, which end with it. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun startApp() {
        // A new process each test: the token authenticator is one per process.
        TokenAuthenticator::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        backend = BackendStandIn()
        System.setProperty("de.elridor.backend.url", backend.start())
        // What Firebase's init provider does on a device; Robolectric starts no content providers.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The manifest's androidx.startup provider, which a device creates as the app starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @After
    fun stopApp() {
        // Its screens end as when the app's process ends, and with them what their presenters and
        // view models still run, so that no late reply reaches the next test.
        screens.asReversed().forEach { it.close() }
        // The finished app's windows close, as when its process ends: what its background work
        // hands back later (a reply still under way) lays out no views in the next test.
        WindowManagerGlobal.getInstance().closeAll(null, null, null)
        stopKoin()
        if (clockSet) unmockkStatic(Clock::class)
        // WorkManager, like Koin, keeps its instance in statics; the next test's app starts its own.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // So does androidx's FileProvider, which would keep the finished app's folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend.stop()
        System.clearProperty("de.elridor.backend.url")
    }

    companion object {
        // Before the test's Application is created, since MyoApplication.onCreate needs the device.
        @BeforeClass
        @JvmStatic
        fun prepareDevice() = TestDevice.prepare()

        const val RELATIVE = "max.meier@example.com"
        const val RELATIVE_PASSWORD = "Relative#1"
        const val EMPLOYEE = "anna.berger@example.com"
        const val EMPLOYEE_PASSWORD = "Employee#1"
        const val PROVIDER = "sam@clean.example.com"
        const val PROVIDER_PASSWORD = "Provider#1"
    }

    /**
     * Runs the main looper until [done] holds or 20 s pass; returns whether it holds. The app's clock
     * runs along with the time the test waits (a slow machine's too), so animations, delays and a
     * shown snackbar's timeout end as they do on a device.
     */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        var last = System.currentTimeMillis()
        while (!done()) {
            val now = System.currentTimeMillis()
            if (now > end) return false
            // At most a quarter second a step, so that what shows for a moment (a snackbar) is seen.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis((now - last).coerceIn(10, 250)))
            last = now
            Thread.sleep(10)
        }
        return true
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next intent [activity] starts, waiting up to 20 s for it. */
    fun startedBy(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next ?: throw AssertionError("no activity started by ${activity.javaClass.simpleName}")
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return build(type, intent).setup().get()
    }

    /** The controller of the screen an intent names, which ends with the test. */
    fun <T : Activity> build(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { screens += it }

    /** Turns the device while [activity] shows: the system destroys it and makes it again from its saved state. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> turn(activity: T): T = screens.single { it.get() === activity }.recreate().get() as T

    /** Opens what [activity] starts next and checks that it is a [type]. */
    fun <T : Activity> follow(activity: Activity, type: Class<T>): T {
        val next = startedBy(activity)
        assertEquals(type.name, next.component?.className)
        return open(next)
    }

    /** Pulls [layout] down as a user does to reload a list. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(view: View, text: String): Boolean = text in textsOf(view)

    fun showsSoon(activity: Activity, text: String) = idleUntil { shows(activity.window.decorView, text) }

    fun showsSoon(fragment: Fragment, text: String) =
        idleUntil { fragment.view?.let { shows(it, text) } == true }

    /** Types [text] and pauses as a user does, so that a search waiting for the typing to end runs. */
    fun type(field: EditText, text: String) {
        field.setText(text)
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    /** Whether an open dialog shows [text] within 20 s. */
    fun dialogShowsSoon(text: String) = idleUntil { dialogWith(text) != null }

    /** The dialog showing [text], of those open (two may open at once, in either order). */
    fun dialogWith(text: String) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && shows(it.window!!.decorView, text) }

    /** The first view under [root] that shows [text], for a tap. */
    fun viewWith(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWith(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Sets the clock that LocalDate.now() and LocalDateTime.now() read, the app's and the
     * stand-in's, to [at] in the default zone; it runs on from there.
     */
    fun setClock(at: LocalDateTime) {
        val clock = Clock.offset(Clock.systemDefaultZone(), Duration.between(LocalDateTime.now(), at))
        mockkStatic(Clock::class)
        clockSet = true
        every { Clock.systemDefaultZone() } returns clock
    }

    /** Taps [view], or the nearest view around it that takes taps (a card around its text). */
    fun tap(view: View) {
        var v: View = view
        while (!v.hasOnClickListeners()) v = v.parent as? View ?: throw AssertionError("nothing to tap at $view")
        v.performClick()
        idle()
    }

    /** Waits a second, as a user does between taps (buttons drop taps that come too fast). */
    fun pause() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** Scrolls the screen's lists down, as a user does, until [text] shows; returns whether it does. */
    fun scrollTo(activity: Activity, text: String): Boolean {
        repeat(20) {
            if (showsSoon(activity, text)) return true
            viewsUnder(activity.window.decorView) { it is RecyclerView }.forEach { it.scrollBy(0, it.height / 2) }
        }
        return false
    }

    /** The shown views under [root] that [match]. */
    fun viewsUnder(root: View, match: (View) -> Boolean): List<View> = (if (root.isShown && match(root)) listOf(root) else emptyList()) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsUnder(g.getChildAt(it), match) } } ?: emptyList())

    /** The row of a list (RecyclerView) that shows [text], for its own buttons. */
    fun rowWith(root: View, text: String): View {
        var v: View = viewWith(root, text) ?: throw AssertionError("no row shows $text")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** What the stand-in holds now, read through the app's own API client as the logged-in user. */
    fun <T> read(call: suspend BackendApi.() -> Response<T>): T =
        runBlocking { GlobalContext.get().get<BackendApi>().call() }.body()!!

    /**
     * Opens the launcher, as the home screen icon does, or what a link tapped in an e-mail opens: the
     * system resolves the implicit VIEW intent through the package manager, as startActivity does.
     */
    fun launch(link: String? = null): Activity {
        if (link == null) return open(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java))
        val view = viewIntent(link)
        val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)
            ?: throw AssertionError("no activity handles $link")
        return open(view.setClassName(found.activityInfo.packageName, found.activityInfo.name))
    }

    /** The intent a mail app sends for a tapped link. */
    fun viewIntent(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

    /** Taps the first view under [root] that shows [text], or the nearest clickable view around it. */
    fun tap(root: View, text: String) {
        var v: View? = viewWith(root, text) ?: throw AssertionError("nothing shows $text")
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: throw AssertionError("nothing clickable around $text")).performClick()
        idle()
    }

    /** The dialog [host] shows in its child fragments under [tag], waiting up to 20 s for it. */
    fun dialogOf(host: Fragment, tag: String): DialogFragment {
        assertTrue("no dialog $tag", idleUntil { host.childFragmentManager.findFragmentByTag(tag) != null })
        return host.childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Hands the result [child] finished with back to [parent], which started it, as the system does. */
    fun returnResult(child: Activity, parent: Activity) {
        assertTrue("${child.javaClass.simpleName} did not finish", idleUntil { child.isFinishing })
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /** Gives the device a validated network, which WorkManager's network constraint waits for, and tells the listeners. */
    fun goOnline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
        idle()
    }

    /** The launcher, then the login screen with the given user, up to the home screen. */
    fun logIn(username: String = RELATIVE, password: String = RELATIVE_PASSWORD): HomeScreenActivity {
        assertEquals(MyoApplication::class.java, RuntimeEnvironment.getApplication().javaClass)
        val login = follow(launch(), LoginActivity::class.java)
        return follow(submitLogin(login, username, password), HomeScreenActivity::class.java)
    }

    /** Types the user and password into the login screen and taps the button. */
    fun submitLogin(login: LoginActivity, username: String, password: String): LoginActivity {
        login.findViewById<EditText>(R.id.login_username).setText(username)
        login.findViewById<EditText>(R.id.login_password).setText(password)
        // The button drops taps within 500 ms of the clock's start, which a device is long past.
        pause()
        login.findViewById<View>(R.id.btn_login).performClick()
        return login
    }

    /** Home's write-a-post button, as an employee: the post editor once it lists the residents. */
    fun openPostEditor(home: HomeScreenActivity): StoryCreateActivity {
        assertTrue(idleUntil { home.findViewById<View>(R.id.fab)?.isShown == true })
        tap(home.findViewById(R.id.fab))
        return follow(home, StoryCreateActivity::class.java).also { assertTrue(showsSoon(it, "Erna Schmidt")) }
    }

    /** Picks [recipient] in the post editor, taps Publish once it takes taps, and goes back to [home]. */
    fun publishTo(create: StoryCreateActivity, home: HomeScreenActivity, recipient: String) {
        tap(viewWith(create.window.decorView, recipient)!!)
        val publish = create.findViewById<View>(R.id.btnPublishPost)
        assertTrue(idleUntil { publish.hasOnClickListeners() })
        pause()
        tap(publish)
        returnResult(create, home)
    }

    /** The post the stand-in holds with [description], among its newest 50. */
    fun storedPost(description: String) = read { getStories(1, 50, null, null, null) }.items.firstOrNull { it.content.description == description }

    /** Selects a tab of the home screen's bottom navigation (R.id.services, R.id.people, ...). */
    fun openTab(home: HomeScreenActivity, itemId: Int) {
        home.findViewById<BottomNavigationView>(ResourceIds2.bottomNavigation).selectedItemId = itemId
        idle()
    }
}
