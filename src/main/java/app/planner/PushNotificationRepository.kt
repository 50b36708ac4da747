/*
 * Wraps the backend calls for push-notification setup: supported languages, notification
 * configurations, registered device tokens, a configuration update, and registering or
 * unregistering an FCM token. Every method catches any Exception and turns a failure into a
 * default value. The list methods return an empty list on a non-success response, a null body or a
 * thrown exception, so callers cannot tell "nothing there" from "request failed". The Boolean
 * methods return false, and only updatePushNotificationConfig passes the cause on inside
 * ApiState.Error. The class holds no state besides api, so the methods can be called in any order.
 */
package app.planner

import android.util.Log
import app.api.BackendApi
import auth.repository.ApiState
import de.elridor.networking.models.FcmTokenRequest
import de.elridor.networking.models.SupportedLanguageResponse
import de.elridor.networking.models.notification.MobileNotificationTokenResponse
import de.elridor.networking.models.pushnotifications.DeleteTokenRequest
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationRequest
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationResponse
import de.elridor.networking.models.pushnotifications.PushNotificationConfigurationType
import de.elridor.networking.models.pushnotifications.RegisterFcmTokenRequest
import retrofit2.HttpException

class PushNotificationRepository(private val api: BackendApi) {
    suspend fun getSupportedLanguages() : List<SupportedLanguageResponse> {
        return try {
            val result = api.getSupportedLanguages()
            if (result.isSuccessful) {
                // A successful response with no body, or with null items, also yields an empty
                // list.
                result.body()?.items ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e : Exception) {
            emptyList()
        }
    }

    suspend fun getPushNotificationConfigs(request: FcmTokenRequest) : List<PushNotificationConfigurationResponse> {
        return try {
            val response = api.getPushNotificationConfigurations(request)
            if (response.isSuccessful) {
                // The allowed set is built from each enum constant's toString, so a configuration
                // whose type string matches none of them is dropped from the result.
                val allowedTypes = PushNotificationConfigurationType.values().map { it.toString() }
                response.body()?.filter { allowedTypes.contains(it.type) } ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e : Exception) {
            emptyList()
        }
    }

    suspend fun getNotificationTokens() : List<MobileNotificationTokenResponse> {
        return try {
            val response = api.getMobileNotificationTokens()
            if (response.isSuccessful) {
                response.body()?.items ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e : Exception) {
            emptyList()
        }
    }

    suspend fun updatePushNotificationConfig(request: PushNotificationConfigurationRequest) : ApiState<Boolean> {
        return try {
            val response = api.updatePushNotificationConfiguration(request)
            if (response.isSuccessful) {
                ApiState.Success(true)
            } else {
                // A non-2xx response is wrapped in Retrofit's HttpException so that the Error
                // carries the status code and has the same shape as the thrown failures caught
                // below.
                ApiState.Error(HttpException(response))
            }
        } catch (e : Exception) {
            ApiState.Error(e)
        }
    }

    suspend fun registerFcmToken(request: RegisterFcmTokenRequest) : Boolean {
        return try {
            // The result is just whether the status was 2xx, and the response body is ignored.
            api.registerFcmToken(request).isSuccessful
        } catch (e : Exception) {
            false
        }
    }

    suspend fun deleteToken(request: DeleteTokenRequest) : Boolean {
        return try {
            api.unregisterFcmToken(request).isSuccessful
        } catch (e : Exception) {
            // Only this method logs its failure; the other catch blocks return their default
            // silently.
            Log.e("FCMError", "Error", e)
            false
        }
    }
}
