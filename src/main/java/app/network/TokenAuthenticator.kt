/*
 * Refreshes the JWT access token when OkHttp reports an authentication challenge, then retries the
 * request with a new Authorization header. The refresh runs under a lock on the one shared
 * instance kept by the companion. After a successful refresh, the FCM token is fetched and
 * registered again in the background. A 401 from the refresh call clears the cached preferences
 * and opens the login screen.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.util.Log
import app.api.MobileApiService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.login.view.LoginActivity
import de.elridor.networking.models.VoSupportedLanguagesList
import de.elridor.networking.models.auth.AuthJwtTokenRefreshRequest
import de.elridor.networking.models.pushnotifications.RegisterFcmTokenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.coroutines.suspendCoroutine

/**
 * Authenticator that will be called whenever we receive a 401 HTTP status code.
 */
class TokenAuthenticator private constructor(
    private val context: Context,
    private val prefs: AppPreferences,
    private val reAuthenticateApi: MobileApiService,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // These values are read before locking, so the check inside the lock can tell whether
        // another thread has already replaced the access token.
        val authToken = prefs.accessToken
        val refreshToken = prefs.refreshToken
        // A refresh is tried only when the failed request carried an Authorization header starting
        // with the stored token type, its path does not contain "authenticate", and both tokens
        // are stored. In every other case null is returned, so OkHttp hands the 401 to the caller.
        if (response.hasStaleToken() && !response.isAuthenticateRequest() && null != authToken && null != refreshToken) {
            // One thread refreshes at a time. Threads that were waiting see the new access token and
            // retry without refreshing again. runBlocking blocks the OkHttp thread for the whole
            // call.
            return synchronized(this) {
                runBlocking {
                    // If the stored access token differs from the value read before the lock,
                    // another thread has refreshed it, so the request is retried at once.
                    when {

                        // already refreshed
                        authToken != prefs.accessToken -> response.request.withAuthHeader()

                        else -> {

                            // Any exception thrown by this call is not caught here and leaves
                            // authenticate.
                            val apiResponse =
                                reAuthenticateApi.refreshTokenSuspend(
                                    AuthJwtTokenRefreshRequest(
                                        authToken,
                                        refreshToken,
                                    )
                                )
                            when {
                                apiResponse.isSuccessful -> {
                                    val authJwtTokenResponse = apiResponse.body()!!
                                    // The new credentials are saved before withAuthHeader runs, so
                                    // the retried request reads the fresh token type and access
                                    // token.
                                    prefs.saveServiceCredentials(authJwtTokenResponse.accessToken,authJwtTokenResponse.refreshToken, authJwtTokenResponse.tokenType)

                                    // The FCM update runs in its own coroutine and does not delay
                                    // the retry.
                                    updateFcmToken()

                                    response.request.withAuthHeader()
                                }
                                else -> {
                                    // Only a 401 logs the user out. Any other failure code just
                                    // returns null and keeps the stored credentials.
                                    if (apiResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        prefs.clearCache()
                                        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
                                        // start an activity. CLEAR_TASK removes the existing back
                                        // stack.
                                        val intent = LoginActivity.createIntent(context)
                                        intent.addFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                        )
                                        context.startActivity(intent)
                                    }
                                    // Returning null tells OkHttp not to retry the request.
                                    null
                                }
                            }
                        }
                    }
                }
            }
        }

        return null
    }

    private fun Response.hasStaleToken(): Boolean {
        // For example, the header "Bearer abc" with a stored token type of "Bearer" returns true.
        // A missing header returns false.
        return this.request.header("Authorization")
            ?.startsWith(prefs.tokenType) == true

    }

    private fun Response.isAuthenticateRequest(): Boolean {
        // The match is a substring of the encoded path, so any path containing "authenticate"
        // anywhere is excluded.
        return this.request.url.encodedPath.contains("authenticate")
    }

    private fun Request.withAuthHeader(): Request {
        // header replaces any existing Authorization value rather than adding a second one.
        return this.newBuilder()
            .header(
                "Authorization",
                prefs.tokenType.toString() + " " + prefs.accessToken.toString()
            )
            .build()
    }

    private fun updateFcmToken() {
        GlobalScope.launch(Dispatchers.IO) {
            // A null token means the fetch failed, and FcmTokenCallback has already recorded that,
            // so nothing is registered.
            val fcmToken = fetchFcmToken() ?: return@launch

            // The language falls back to VoSupportedLanguagesList.DEFAULT when there is no company
            // or the company has no default language.
            val languageCode = (prefs.company?.defaultLanguage
                ?: VoSupportedLanguagesList.DEFAULT).id
            val registerRequest = RegisterFcmTokenRequest(
                fcmToken,
                languageCode,
            )
            // Only IOException is caught here. The coroutine ends after logging.
            val registerResponse = try {
                reAuthenticateApi.registerFcmToken(registerRequest)
            } catch (e: IOException) {
                Log.e(
                    "JWTAuthenticator",
                    "Failed to update FCM token",
                    e
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                return@launch
            }
            // A non-successful response is wrapped in HttpException only so it can be logged and
            // recorded.
            if (!registerResponse.isSuccessful) {
                val error = HttpException(registerResponse)
                Log.e(
                    "JWTAuthenticator",
                    "Failed to update FCM token",
                    error
                )
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    /**
     * Suspends until FcmTokenCallback resumes the continuation with the token or null.
     */
    private suspend fun fetchFcmToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenCallback(continuation))
    }

    companion object {
        @Volatile
        private var instance: TokenAuthenticator? = null

        fun getInstance(
            context: Context,
            preferenceHelper: AppPreferences,
            reAuthenticateAPI: MobileApiService
        ): TokenAuthenticator {
            // Double-checked creation on a @Volatile field. The first caller's context,
            // preferences and API are kept, and arguments from later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: TokenAuthenticator(
                    context, preferenceHelper, reAuthenticateAPI
                ).also {
                    instance = it
                }
            }
        }
    }
}
