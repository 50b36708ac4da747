/*
 * Tests the login view model directly against a backend started once for the whole class, without
 * going through a screen. The class startup sets the backend URL property and prepares the device;
 * before each test Firebase is initialised, and after each test Koin is stopped. effectsOf
 * collects the view model's side effects on the main dispatcher, runs an action, and pumps the
 * main looper until an effect passes the given check or 20 seconds go by. The test then checks the
 * last effect and whether an access token was stored.
 */
package de.elridor.login

import android.os.Looper
import app.resources.ResourceIds3
import de.elridor.backend.BackendStandIn
import de.elridor.login.fragment.LoginSideEffect
import de.elridor.login.fragment.LoginViewModel
import de.elridor.testing.TestDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.google.firebase.FirebaseApp
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass
        @JvmStatic
        fun start() {
            // start() returns the address that is placed in the backend URL property.
            System.setProperty("de.elridor.backend.url", backend.start())
            TestDevice.prepare()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            backend.stop()
            System.clearProperty("de.elridor.backend.url")
        }
    }

    // What Firebase's init provider does on a device; Robolectric starts no content providers.
    @Before
    fun firebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    /**
     * Koin refuses to start while it is already running, so stopping it after each test lets the
     * next test's app start Koin again.
     */
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    // The view model and preferences as the app's Koin module builds them at the app's start.
    private fun loginViewModel(): Pair<LoginViewModel, de.elridor.data.local.prefs.AppPreferences> {
        val koin = GlobalContext.get()
        return koin.get<LoginViewModel>() to koin.get<de.elridor.data.local.prefs.AppPreferences>()
    }

    /**
     * If no effect passes `last` within the deadline, the list is returned as it stands, so the
     * caller's check on last() fails instead of hanging, and it throws if the list is empty.
     */
    private fun LoginViewModel.effectsOf(action: LoginViewModel.() -> Unit, last: (LoginSideEffect) -> Boolean): List<LoginSideEffect> {
        val effects = mutableListOf<LoginSideEffect>()
        // On Robolectric the main dispatcher runs on the main looper, so the collector only makes
        // progress when the loop below idles that looper.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { container.sideEffectFlow.collect { effects += it } }
        action()
        val end = System.currentTimeMillis() + 20_000
        while (effects.none(last) && System.currentTimeMillis() < end) {
            // Idling runs the queued main-thread work, collection included; the short sleep gives
            // work on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Cancelled so the collector ends here, and a later call collects only its own effects.
        scope.cancel()
        return effects
    }

    @Test
    fun relativeLogsInWithSeededPasswordAndGetsLoginFailedOnAWrongOne() {
        val (viewModel, prefs) = loginViewModel()

        val wrong = viewModel.effectsOf({ login("max.meier@example.com", "Wrong#123") }) { it is LoginSideEffect.ShowDialogError }
        assertEquals(LoginSideEffect.ShowDialogError(ResourceIds3.loginFailed), wrong.last())
        assertNull(prefs.accessToken)

        val right = viewModel.effectsOf({ login("max.meier@example.com", "Relative#1") }) {
            // The wait ends on any outcome, terms or error included, so the assertion below can
            // report which one arrived.
            it == LoginSideEffect.NavigateHome || it == LoginSideEffect.NavigateTerms || it is LoginSideEffect.ShowDialogError
        }
        assertEquals(LoginSideEffect.NavigateHome, right.last())
        assertNotNull(prefs.accessToken)
    }
}
