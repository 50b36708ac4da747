/*
 * Persists the app's sign-in state and cached account data across two preference stores. Secrets
 * and account objects go to the encrypted store, while device settings, UI flags, event sessions
 * and some cached lists go to the plain store. Objects are serialised to JSON with the injected
 * Gson and parsed back on read, with typed defaults when a key is missing. Writes either commit,
 * which persists before returning, or apply, which persists in the background but updates the
 * in-memory values at once. clearCache removes the signed-in data from both stores, and
 * isSignedIn, getAccessToken and isServiceProviderEmployee then read only what remains.
 */
package de.elridor.data.local.prefs

import android.content.SharedPreferences
import android.os.SystemClock
import androidx.security.crypto.EncryptedSharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import de.elridor.events.model.EventSession
import de.elridor.networking.models.CompanyJson
import de.elridor.networking.models.NodesHierarchyJson
import de.elridor.networking.models.PermissionResponse
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.UserProfileJson
import de.elridor.networking.models.features.FeaturesResponse
import de.elridor.networking.models.services.ServiceProviderIntegrationResponse
import de.elridor.networking.models.services.ServiceProviderIntegrationsResponse
import java.util.UUID

/**
 * The class holds no state of its own beyond the two stores and the Gson instance, so every read
 * goes back to the stores and reflects the latest write made through either of them.
 */
class AppPreferenceHelper (
    private val securePrefs : EncryptedSharedPreferences,
    private val sharedPrefs : SharedPreferences,
    private val gson: Gson
) : AppPreferences {

    /**
     * Changes made through the returned editor take effect only when commit or apply is called on
     * that same editor, which is why callers chain their puts and removes before the final call.
     */
    private fun getSecureEditor() : SharedPreferences.Editor {
        return securePrefs.edit()
    }

    private fun getSharedEditor() : SharedPreferences.Editor {
        return sharedPrefs.edit()
    }


    // Security
    override fun isServiceProviderEmployee(): Boolean =
        (isEmployee() && (getCompany()?.type == "SERVICE_PROVIDER" ))



    override fun setExternalIp(externalIP: String?) {
        // The value is stored under EXTERNAL_IP in the plain prefs and read back by
        // getExternalIp. commit writes synchronously, so it is persisted when this returns.
        getSharedEditor().putString(EXTERNAL_IP, externalIP).commit()
    }
    /**
     * TEMP_PASSWORD is written by setTemporaryPassword and removed by clearTemporaryPassword and clearCache.
     */
    override fun getTemporaryPassword(): String? =
        securePrefs.getString(TEMP_PASSWORD, null);


    /**
     * Stored in the encrypted prefs and committed synchronously; clearTemporaryPassword later
     * removes the value with apply instead.
     */
    override fun setTemporaryPassword(temporaryPassword: String) {
        getSecureEditor().putString(TEMP_PASSWORD, temporaryPassword).commit()
    }


    /**
     * LAST_KNOWN_UPDATE_TYPE is read back by getLastKnownUpdateType.
     */
    override fun setLastKnownUpdateType(lastKnownUpdateType: Int) {
        getSharedEditor().putInt(LAST_KNOWN_UPDATE_TYPE, lastKnownUpdateType).commit()
    }
    /**
     * ENVIRONMENT is written by setEnvironment. The default is 0.
     */
    override fun getEnvironment(): Int =
        sharedPrefs.getInt(ENVIRONMENT, 0)



    /**
     * DEVICE_ID is written by setDeviceId, in the plain prefs.
     */
    override fun getDeviceId(): String? =
        sharedPrefs.getString(DEVICE_ID, null)

    override fun saveCredentials(
        authToken: String,
        refreshToken: String,
        tokenType: String
    ) {
        // The three keys are written as one edit, and apply updates the in-memory values before
        // returning, so hasAccessToken and getAccessToken see the new token at once even though
        // disk persistence happens later.
        getSecureEditor().putString(ACCESS_TOKEN, authToken)
            .putString(ACCESS_TOKEN_TYPE, tokenType)
            .putString(REFRESH_TOKEN, refreshToken)
            .apply()
    }

    override fun saveServiceCredentials(
        authToken: String,
        adminToken: String?,
        tokenType: String
    ) {
        getSecureEditor().putString(ACCESS_TOKEN, authToken)
            .putString(ACCESS_TOKEN_TYPE, tokenType)
            .apply {
                adminToken?.let {
                    putString(REFRESH_TOKEN, it)
                }
            }
            .apply()
    }

    override fun renewWindowSession() {
        // This removes nothing; it stores a fresh random UUID that getWindowSession returns.
        getSharedEditor().putString(WINDOW_SESSION, UUID.randomUUID().toString())
            .commit()
    }

    override fun clearTemporaryPassword() {
        securePrefs.edit().remove(TEMP_PASSWORD).apply()
    }

    override fun setDeviceId(deviceId: String) {
        getSharedEditor().putString(DEVICE_ID, deviceId).commit()
    }

    override fun getRefreshToken(): String? {
        return securePrefs.getString(REFRESH_TOKEN, null)
    }

    // Data synchronisation

    override fun setUserProfile(userProfile: UserProfileJson) =
        getSecureEditor().putString(USER_PROFILE, gson.toJson(userProfile)).apply()

    override fun getUserProfile(): UserProfileJson? {
        // The return inside run exits getUserProfile itself, so a missing key yields null without
        // any parsing.
        val json: String = securePrefs.getString(USER_PROFILE, null) ?: run {
            return null
        }

        // Malformed JSON is printed, reported to Crashlytics, and turned into null, so the caller
        // sees the same result as when nothing is stored.
        return try {
            gson.fromJson(
                json,
                UserProfileJson::class.java
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }


    override fun setCompany(company: CompanyJson?) {
        // A null company is serialised as the JSON text null, which getCompany parses back to
        // null. The key USER_COMPANY_EXTERNAL_ID holds the whole serialised company.
        securePrefs.edit().putString(USER_COMPANY_EXTERNAL_ID, gson.toJson(company))
            .apply()
    }

    override fun getCompany(): CompanyJson? {
        // There is no early return here because Gson gives null for a null string, so a missing
        // key also ends as null; the catch block handles only malformed text.
        val json: String? = securePrefs.getString(USER_COMPANY_EXTERNAL_ID, null)

        return try {
            gson.fromJson(
                json,
                CompanyJson::class.java
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }



    override fun setResidentSortChecked(checked: Boolean) {
        getSharedEditor().putBoolean(RESIDENT_SORT_CHECKED, checked)
            .commit()
    }

    /**
     * This is true whenever ACCESS_TOKEN exists. The flag set by setResidentSortChecked is read
     * by isResidentSortChecked instead.
     */
    override fun isSignedIn(): Boolean {
        return hasAccessToken()
    }


    override fun setEnvironment(environment: Int) {
        getSharedEditor().putInt(ENVIRONMENT, environment).commit()
    }

    override fun setResidents(residents: List<ResidentProfileJson>) {
        getSharedEditor().putString(USER_RESIDENTS, gson.toJson(residents)).apply()
    }

    override fun getResidents(): List<ResidentProfileJson> {
        // A missing key falls back to the text [], so the caller gets an empty list rather than
        // null.
        return gson.fromJson(
            sharedPrefs.getString(USER_RESIDENTS, "[]"),
            object : TypeToken<List<ResidentProfileJson>>() {}.type
        )
    }

    override fun setPermissions(permissions: List<PermissionResponse>?) {
        securePrefs.edit()
            .putString(USER_PERMISSIONS, gson.toJson(permissions)).apply()
    }

    override fun getPermissions(): List<PermissionResponse> {
        return gson.fromJson(
            securePrefs.getString(USER_PERMISSIONS, "[]"),
            object : TypeToken<List<PermissionResponse>>() {}.type
        )
    }

    override fun setFeatures(features: FeaturesResponse?) {
        getSecureEditor().putString(USER_FEATURES, gson.toJson(features)).apply()
    }

    override fun getFeatures(): FeaturesResponse {
        // For a missing key, or after setFeatures(null) stored the text null, Gson yields null and
        // the Elvis operator substitutes a default FeaturesResponse().
        return gson.fromJson(
            securePrefs.getString(USER_FEATURES, ""),
            object : TypeToken<FeaturesResponse>() {}.type
        ) ?: FeaturesResponse()
    }

    override fun setNodesHierarchy(locations: NodesHierarchyJson) {
        getSharedEditor().putString(USER_LOCATIONS, gson.toJson(locations)).apply()
    }

    override fun getNodesHierarchy(): NodesHierarchyJson {
        // As with getFeatures, a missing or null value ends as NodesHierarchyJson(listOf())
        // instead of null.
        return gson.fromJson(
            sharedPrefs.getString(USER_LOCATIONS, ""),
            object : TypeToken<NodesHierarchyJson>() {}.type
        ) ?: NodesHierarchyJson(listOf())
    }

    override fun setEmployee(isEmployee: Boolean) {
        // Written to the plain store with apply. isServiceProviderEmployee needs this flag to be
        // true and also needs a stored company whose type is SERVICE_PROVIDER.
        getSharedEditor().putBoolean(IS_EMPLOYEE, isEmployee).apply()
    }

    override fun isEmployee(): Boolean {
        return sharedPrefs.getBoolean(IS_EMPLOYEE, false)
    }

    override fun setServiceProviderIntegrations(serviceProviderIntegrations: ServiceProviderIntegrationsResponse?) {
        // Only integrations with isEnabled true are stored. For example, three providers of which
        // one is enabled store a one-element list. If the response or its serviceProviders list is
        // null, the Elvis branch removes the key instead.
        serviceProviderIntegrations?.serviceProviders?.let { serviceProviderIntegrations ->
            getSecureEditor().putString(
                SERVICE_PROVIDER_INTEGRATIONS, gson.toJson(
                    serviceProviderIntegrations.filter { it.isEnabled }
                )
            ).apply()
        } ?: getSecureEditor().remove(SERVICE_PROVIDER_INTEGRATIONS).apply()
    }

    override fun getServiceProviderIntegrations(): ServiceProviderIntegrationsResponse? {
        val integrations: List<ServiceProviderIntegrationResponse> = gson.fromJson(
            securePrefs.getString(SERVICE_PROVIDER_INTEGRATIONS, "[]"),
            object : TypeToken<List<ServiceProviderIntegrationResponse>>() {}.type
        )

        // An empty list is reported as null rather than an empty response. This covers a missing
        // key, a removed key, and a stored list in which nothing was enabled.
        return if (integrations.isNotEmpty()) {
            ServiceProviderIntegrationsResponse(integrations)
        } else null
    }

    /**
     * Returns null when no session is stored, because Gson returns null for a null string.
     */
    override fun getEventSession(): EventSession? =
        gson.fromJson(
            sharedPrefs.getString(SESSION, null),
            EventSession::class.java
        )

    /**
     * The timestamp is SystemClock.elapsedRealtime, milliseconds since boot, so it restarts at
     * each reboot and is not wall-clock time. commit makes the new session visible to
     * getEventSession before this method returns.
     */
    override fun startNewEventSession(): EventSession {
        val eventSession = EventSession(
            UUID.randomUUID().toString(),
            SystemClock.elapsedRealtime()
        )
        sharedPrefs.edit().putString(SESSION, gson.toJson(eventSession)).commit()
        return eventSession
    }

    override fun replaceEventSession(session: EventSession): EventSession {
        // The uuid of the given session is kept but the time is re-stamped, so the same session
        // continues with a fresh elapsedRealtime value that overwrites SESSION.
        val eventSession = EventSession(
            session.uuid,
            SystemClock.elapsedRealtime()
        )
        sharedPrefs.edit().putString(SESSION, gson.toJson(eventSession)).commit()
        return eventSession
    }

    override fun getAccessToken(): String? {
        return if(hasAccessToken()){
            securePrefs.getString(ACCESS_TOKEN, null)
        }else{
            null
        }
    }

    override fun getWindowSession(): String? =
        sharedPrefs.getString(WINDOW_SESSION, null)
    override fun getExternalIp(): String? =
        sharedPrefs.getString(EXTERNAL_IP, null)
    /**
     * Falls back to Bearer when no type has been saved, for example after clearCache removes
     * ACCESS_TOKEN_TYPE.
     */
    override fun getTokenType(): String =
        securePrefs.getString(ACCESS_TOKEN_TYPE, "Bearer")!!



    /**
     * EMPLOYEE_SORT_CHECKED is read by isEmployeeSortChecked, which defaults to true.
     */
    override fun setEmployeeSortChecked(checked: Boolean) {
        getSharedEditor().putBoolean(EMPLOYEE_SORT_CHECKED, checked)
            .commit()
    }

    override fun isResidentSortChecked(): Boolean =
        sharedPrefs.getBoolean(RESIDENT_SORT_CHECKED, true)


    override fun getLastKnownUpdateType(): Int = sharedPrefs.getInt(LAST_KNOWN_UPDATE_TYPE, 0)



    /**
     * isSignedIn and getAccessToken both go through this check, so the presence of ACCESS_TOKEN
     * alone defines the signed-in state.
     */
    override fun hasAccessToken(): Boolean =
        securePrefs.getString(ACCESS_TOKEN, null) != null

    override fun isEmployeeSortChecked(): Boolean =
        sharedPrefs.getBoolean(EMPLOYEE_SORT_CHECKED, true)

    /**
     * Device id, external IP, window session, counters and sort flags in the plain prefs survive
     * this. Removing IS_EMPLOYEE and the company makes isServiceProviderEmployee false afterwards.
     */
    override fun clearCache() {
        // The encrypted removals and the plain removals below are two separate apply calls on two
        // stores, so they do not form one combined write.
        securePrefs.edit()
            .remove(ACCESS_TOKEN)
            .remove(ACCESS_TOKEN_TYPE)
            .remove(REFRESH_TOKEN)
            .remove(TEMP_PASSWORD)
            .remove(USER_PROFILE)
            .remove(USER_COMPANY_EXTERNAL_ID)
            .remove(USER_PERMISSIONS)
            .remove(USER_FEATURES)
            .remove(SERVICE_PROVIDER_INTEGRATIONS)
            .apply()

        // IS_EMPLOYEE is written to the shared preferences, so it is cleared there
        sharedPrefs.edit()
            .remove(SESSION)
            .remove(USER_LOCATIONS)
            .remove(USER_RESIDENTS)
            .remove(IS_EMPLOYEE)
            .apply()
    }

    /**
     * Each key is read only from the store it is written to. DEVICE_ID, EXTERNAL_IP, ENVIRONMENT,
     * the sort flags and SESSION live in the plain prefs, while tokens, profile, company,
     * permissions, features and integrations live in the encrypted prefs.
     */
    companion object {
        private const val USER_PROFILE = "USER_PROFILE"
        private const val USER_LOCATIONS = "USER_LOCATIONS"
        private const val USER_PERMISSIONS = "USER_PERMISSIONS"
        private const val ENVIRONMENT = "ENVIRONMENT"
        private const val USER_RESIDENTS = "USER_RESIDENTS"
        private const val USER_COMPANY_EXTERNAL_ID = "USER_COMPANY_EXTERNAL_ID"
        private const val RESIDENT_SORT_CHECKED = "RESIDENT_SORT_CHECKED"
        private const val TEMP_PASSWORD = "TEMP_PASSWORD"
        private const val SESSION = "SESSION"
        private const val LAST_KNOWN_UPDATE_TYPE = "LAST_KNOWN_UPDATE_TYPE"
        private const val EXTERNAL_IP = "EXTERNAL_IP"
        private const val DEVICE_ID = "DEVICE_ID"
        private const val IS_EMPLOYEE = "IS_EMPLOYEE"
        private const val USER_FEATURES = "USER_FEATURES"
        private const val REFRESH_TOKEN = "REFRESH_TOKEN"
        private const val ACCESS_TOKEN = "ACCESS_TOKEN"
        private const val ACCESS_TOKEN_TYPE = "ACCESS_TOKEN_TYPE"
        private const val WINDOW_SESSION = "WINDOW_SESSION"
        private const val SERVICE_PROVIDER_INTEGRATIONS = "SERVICE_PROVIDER_INTEGRATIONS"
        private const val EMPLOYEE_SORT_CHECKED = "EMPLOYEE_SORT_CHECKED"
    }
}
