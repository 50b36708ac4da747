/*
 * Handles sign-in and sign-out against the backend and writes the resulting session into
 * AppPreferences. login builds the request and returns the data source's outcome without storing
 * anything. When fetchFcmToken yields a device push token, login attaches it to the request.
 * saveLoginResponse takes such a response and writes credentials and profile data. It then loads
 * residents, configuration, nodes and external IP concurrently, and schedules uploads of the
 * user's local posts. logout unregisters the push token, then wipes the preference cache and
 * cancels scheduled uploads. FcmTokenListener turns the Firebase callback into the suspending
 * token lookup.
 */
package auth.repository

import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.VoSupportedLanguagesList
import de.elridor.networking.models.auth.AuthLoginRequest
import de.elridor.networking.models.auth.AuthLoginResponse
import de.elridor.networking.models.auth.LogoutUserRequest
import de.elridor.networking.models.auth.RegisterDeviceTokenRequest
import app.feed2.MediaUploadScheduler
import app.network2.UserNetworkDataSource
import app.network2.NodeNetworkDataSource
import app.network2.ResidentNetworkDataSource
import app.util.ServerUrls
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

abstract class BaseAuthRepository(
    private val userNetworkDataSource: UserNetworkDataSource,
    private val nodeNetworkDataSource: NodeNetworkDataSource,
    private val residentNetworkDataSource: ResidentNetworkDataSource,
    private val preferenceHelper: AppPreferences,
    private val database: MyoDatabase,
    private val uploadPostWorkerHelper: MediaUploadScheduler
) : BaseSessionRepository(preferenceHelper) {

    /**
     * Picks the backend URL for the environment currently stored in preferences; within this class
     * it only feeds the crash log.
     */
    private fun resolveServerUrl(): String =
        ServerUrls.backendUrlFor(preferenceHelper.environment)

    /**
     * Adds breadcrumb lines to Crashlytics so later crash reports carry the user and server.
     */
    private fun logUserAndServer(userId: Long, server: String) {
        FirebaseCrashlytics.getInstance().log("user ID: $userId")
        FirebaseCrashlytics.getInstance().log("server: $server")
    }

    suspend fun login(username: String, password: String): ApiOutcome<AuthLoginResponse> =
        coroutineScope {
            // The token lookup suspends until Firebase answers; if it fails or yields null, the
            // request is sent without mobileNotification.
            val request = AuthLoginRequest(username, password).apply {
                fetchFcmToken()?.let { token ->
                    mobileNotification = RegisterDeviceTokenRequest(token, getDefaultLanguageId())
                }
            }
            userNetworkDataSource.login(request)
        }

    /**
     * Returns the DEFAULT entry's id only when the device language code equals DEFAULT's code,
     * otherwise the literal 2; only the language part of the locale is compared, so a region
     * variant still matches.
     */
    fun getDefaultLanguageId(): Int =
        if (Locale.getDefault().language == VoSupportedLanguagesList.DEFAULT.code) VoSupportedLanguagesList.DEFAULT.id else 2

    /**
     * Wraps Firebase's callback-based token task in a suspension, so a failed lookup surfaces as
     * null rather than as an exception.
     */
    suspend fun fetchFcmToken(): String? =
        suspendCoroutine { cont ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(cont))
        }

    private class FcmTokenListener(
        private val continuation: Continuation<String?>
    ) : OnCompleteListener<String> {

        override fun onComplete(task: Task<String>) {
            // On failure the task's exception is logged and recorded, with a generic exception
            // substituted if it is missing.
            if (!task.isSuccessful) {
                Log.e("BaseAuthRepository", "Error fetching FCM token", task.exception)
                FirebaseCrashlytics.getInstance().recordException(
                    task.exception ?: Exception("Error fetching FCM token")
                )
                // The return keeps the continuation from being resumed a second time, which would
                // throw IllegalStateException.
                continuation.resume(null)
                return
            }
            continuation.resume(task.result)
        }
    }

    suspend fun saveLoginResponse(response: AuthLoginResponse, languageCode: String) {
        coroutineScope {
            // Without a jwt or a refresh token nothing is saved and the method returns normally,
            // so the return alone does not show whether the session was stored.
            val jwt = response.jwt ?: return@coroutineScope
            val refreshToken = jwt.refreshToken ?: return@coroutineScope

            preferenceHelper.saveCredentials(jwt.accessToken, refreshToken, jwt.tokenType)
            // resetPasswordOnLogin decides whether the temporary-password state is set with
            // languageCode or cleared.
            if (response.resetPasswordOnLogin) preferenceHelper.setTemporaryPassword(languageCode)
            else preferenceHelper.clearTemporaryPassword()
            // The response's type is copied onto the profile object before it is stored, so the
            // saved profile carries it.
            preferenceHelper.setUserProfile(
                response.profile.apply { type = response.type }
            )
            preferenceHelper.setEmployee(response.isEmployee)
            preferenceHelper.setCompany(response.company)
            preferenceHelper.setPermissions(response.permissions)
            // Throws NullPointerException if the profile has no id; the same id is needed again
            // when looking up local posts.
            logUserAndServer(response.profile.id!!, resolveServerUrl())

            // The four requests run in parallel and are awaited in order
            val residentsDeferred = async { residentNetworkDataSource.fetchResidents() }
            // As children of coroutineScope, an exception in any of these cancels the others and
            // is rethrown from this method, after the preference writes above have already
            // happened.
            val systemConfigDeferred = async { userNetworkDataSource.getSystemConfiguration() }
            val nodesDeferred = async { nodeNetworkDataSource.fetchNodes() }
            val externalIp = async { userNetworkDataSource.getExternalIp() }

            // Residents are stored whatever the outcome, while features, integrations and nodes
            // are only written on ApiOutcome.Success, leaving earlier values in place otherwise.
            preferenceHelper.setResidents(residentsDeferred.await())

            val systemConfig = systemConfigDeferred.await()
            if (systemConfig is ApiOutcome.Success) {
                preferenceHelper.setFeatures(systemConfig.data.features)
                preferenceHelper.setServiceProviderIntegrations(systemConfig.data.integrations)
            }

            val nodesResult = nodesDeferred.await()
            if (nodesResult is ApiOutcome.Success) {
                preferenceHelper.setNodesHierarchy(nodesResult.data)
            }
            // A null external IP leaves the stored one unchanged.
            externalIp.await()?.let { preferenceHelper.setExternalIp(it) }

            // Collects local ids of the user's posts whose postId is still null; e.g. three stored
            // posts with postIds null, 42 and null yield the local ids of the first and third.
            val postsToUpload = database.postDao()
                .getMediaForPost(response.profile.id!!)
                .filter { it.post.postId == null }
                .map { it.post.id }

            uploadPostWorkerHelper.enqueueUploads(postsToUpload)
        }
    }

    suspend fun logout() {
        coroutineScope {
            // The backend logout is only attempted when a push token can be fetched; if it returns
            // a Failure, the token is deleted in Firebase instead.
            fetchFcmToken()?.let { token ->
                val response = userNetworkDataSource.logout(LogoutUserRequest(token))
                if (response is ApiOutcome.Failure) {
                    FirebaseMessaging.getInstance().deleteToken()
                }
            }
            // Local state is cleared and uploads cancelled whether or not a token was found or the
            // backend call returned a Failure.
            preferenceHelper.clearCache()
            uploadPostWorkerHelper.cancelAll()
        }
    }
}
