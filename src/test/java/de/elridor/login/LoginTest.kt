package de.elridor.login

import android.os.Looper
import app.api.BackendApi
import app.api2.StoryRepository
import app.feed2.MediaUploadScheduler
import app.network.AuthRepository
import app.network.MutableUrlInterceptor
import app.network.NetworkConnectivityInterceptor
import app.network.SessionInterceptor
import app.network2.AccountApi
import app.network2.NodeNetworkDataSource
import app.network2.ResidentApi
import app.resources.ResourceIds3
import app.unlock.GestureUnlockTracker
import com.google.gson.Gson
import de.elridor.backend.BackendStandIn
import de.elridor.login.fragment.LoginSideEffect
import de.elridor.login.fragment.LoginViewModel
import de.elridor.testing.TestDevice
import di.DatabaseModule
import di.PreferenceModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import com.google.firebase.FirebaseApp
import org.junit.After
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
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass
        @JvmStatic
        fun start() {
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

    private val app get() = RuntimeEnvironment.getApplication()

    // What Firebase's init provider does on a device; Robolectric starts no content providers.
    @Before
    fun firebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    private fun loginViewModel(): Pair<LoginViewModel, de.elridor.data.local.prefs.AppPreferences> {
        val prefsModule = PreferenceModule
        val gson = Gson()
        val prefs = prefsModule.providePreferenceHelper(
            prefsModule.provideSharedPreferences(app), prefsModule.provideSecurePreferences(app), gson
        )
        val client = OkHttpClient.Builder()
            .addInterceptor(NetworkConnectivityInterceptor(app))
            .addInterceptor(MutableUrlInterceptor(prefs))
            .addInterceptor(AuthRepository(prefs))
            .addInterceptor(SessionInterceptor(prefs))
            .build()
        val api = Retrofit.Builder().baseUrl("https://unknown").client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(BackendApi::class.java)
        val repository = StoryRepository(
            AccountApi(api), NodeNetworkDataSource(api), ResidentApi(api), prefs,
            DatabaseModule().provideDatabase(app), MediaUploadScheduler(app)
        )
        return LoginViewModel(repository, GestureUnlockTracker(prefs)) to prefs
    }

    private fun LoginViewModel.effectsOf(action: LoginViewModel.() -> Unit, last: (LoginSideEffect) -> Boolean): List<LoginSideEffect> {
        val effects = mutableListOf<LoginSideEffect>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { container.sideEffectFlow.collect { effects += it } }
        action()
        val end = System.currentTimeMillis() + 20_000
        while (effects.none(last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        scope.cancel()
        return effects
    }

    @Test
    fun relativeLogsInWithSeededPasswordAndGetsLoginFailedOnAWrongOne() {
        val (viewModel, prefs) = loginViewModel()

        val wrong = viewModel.effectsOf({ login("max.meier@example.com", "Wrong#123") }) { it is LoginSideEffect.ShowDialogError }
        assertEquals(LoginSideEffect.ShowDialogError(ResourceIds3.loginFailed), wrong.last())
        assertNull(prefs.timeZone)

        val right = viewModel.effectsOf({ login("max.meier@example.com", "Relative#1") }) {
            it == LoginSideEffect.HideLoading || it == LoginSideEffect.RetryLogin || it is LoginSideEffect.ShowDialogError
        }
        assertEquals(LoginSideEffect.HideLoading, right.last())
        assertNotNull(prefs.timeZone)
    }
}
