/*
 * Connects push-notification settings to the device's Firebase Cloud Messaging token, a network
 * data source and stored app preferences. Each suspend method first fetches the current token
 * through a callback wrapped in a coroutine. When no usable token comes back, it returns an empty
 * list or false, or does nothing. Calls that have a token then read or change server-side state
 * keyed by that token, while the non-suspending checks read only preferences or the system
 * notification setting.
 */
package app.api2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.FcmTokenRequest
import de.elridor.networking.models.SupportedLanguageResponse
import de.elridor.networking.models.pushnotifications.DeleteTokenRequest
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationRequest
import de.elridor.networking.models.pushnotifications.RegisterFcmTokenRequest
import de.elridor.networking.models.pushnotifications.model.PushNotificationConfiguration
import de.elridor.networking.models.pushnotifications.model.toPushNotificationConfigurationRequest
import de.elridor.networking.models.pushnotifications.toPushNotification
import de.elridor.networking.models.services.toServiceProviderIntegration
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.Locale
import app.planner.PushNotificationRepository as NetworkPushNotificationRepository

class PushNotificationRepository(
    private val context: Context,
    private val networkDataSource: NetworkPushNotificationRepository,
    private val preferenceHelper: AppPreferences,
) {
    // Resumes with the current FCM token, or null when it could not be fetched or is empty.
    private suspend fun requestFcmToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            TokenCompleteListener(continuation),
        )
    }

    /**
     * Adapts the Firebase task callback to the suspended coroutine; every branch resumes exactly
     * once, so the waiting caller always continues.
     */
    private class TokenCompleteListener(
        private val continuation: Continuation<String?>,
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (!task.isSuccessful) {
                continuation.resume(null)
            } else {
                // A successful task may still carry a null or empty token; both become null, so
                // callers never send an empty token to the server.
                when (val token = task.result) {
                    null, "" -> continuation.resume(null)
                    else -> continuation.resume(token)
                }
            }
        }
    }

    suspend fun getPushNotifications(): List<PushNotificationConfiguration> = coroutineScope {
        // Without a token the server is not called and the caller sees an empty list.
        val fcmToken = requestFcmToken() ?: return@coroutineScope emptyList()
        networkDataSource.getPushNotificationConfigs(FcmTokenRequest(fcmToken)).map {
            it.toPushNotification()
        }
    }

    /**
     * True only if some stored integration, after conversion, has implementation type "GENERIC"; a
     * missing preference or list makes the chain null, and null != null gives false.
     */
    fun hasGenericServiceProvider(): Boolean {
        return preferenceHelper.getServiceProviderIntegrations()?.serviceProviders
            ?.map { it.toServiceProviderIntegration() }
            ?.firstOrNull {
                it.serviceProvider.serviceImplementationType == "GENERIC"
            } != null
    }

    /**
     * Same lookup for type "LAUNDRY"; an empty or missing list also yields false.
     */
    fun hasLaundryServiceProvider(): Boolean {
        return preferenceHelper.getServiceProviderIntegrations()?.serviceProviders
            ?.map { it.toServiceProviderIntegration() }
            ?.firstOrNull {
                it.serviceProvider.serviceImplementationType == "LAUNDRY"
            } != null
    }

    /**
     * Answers from the stored employee flag only; the operating-system switch is checked
     * separately by areSystemNotificationsEnabled.
     */
    fun isNotificationsEnabled(): Boolean {
        return preferenceHelper.isEmployee()
    }

    suspend fun isTokenEnabled(): Boolean = coroutineScope {
        val fcmToken = requestFcmToken() ?: return@coroutineScope false

        val tokenResponse =
            networkDataSource.getNotificationTokens().firstOrNull { it.token == fcmToken }
        return@coroutineScope tokenResponse?.isEnabled == true
    }

    fun isPromptShown(): Boolean {
        return preferenceHelper.isServiceProviderEmployee()
    }

    fun areSystemNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    suspend fun updatePushNotificationConfigurations(
        configurations: List<PushNotificationConfiguration>,
    ): Unit = coroutineScope {
        // A missing token skips the update silently, with no signal to the caller.
        val fcmToken = requestFcmToken() ?: return@coroutineScope

        networkDataSource.updatePushNotificationConfig(
            PushNotificationConfigurationRequest(
                fcmToken,
                configurations.map { it.toPushNotificationConfigurationRequest() },
            ),
        )
    }

    suspend fun setPushNotificationEnabled(enabled: Boolean): Boolean = coroutineScope {
        val fcmToken = requestFcmToken() ?: return@coroutineScope false

        // Disabling deletes this token on the server; enabling registers it together with a
        // language id, and the server call's Boolean is passed back.
        if (!enabled) {
            return@coroutineScope networkDataSource.deleteToken(DeleteTokenRequest(fcmToken))
        } else {
            val supportedLanguages = networkDataSource.getSupportedLanguages()
            val selectedLanguage = Locale.getDefault().language
            // Example: a device language "de" selects the supported entry whose code is "de"; if
            // no entry matches, the DEFAULT entry's id is sent instead.
            val languageCode =
                (supportedLanguages.firstOrNull { it.code == selectedLanguage }
                    ?: SupportedLanguageResponse.DEFAULT).id

            return@coroutineScope networkDataSource.registerFcmToken(
                RegisterFcmTokenRequest(fcmToken, languageCode),
            )
        }
    }
}
