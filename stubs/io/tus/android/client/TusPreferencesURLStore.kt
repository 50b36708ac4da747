// Stand-in for the tus Android client (not served here): keeps upload URLs by fingerprint in
// SharedPreferences, so an interrupted upload resumes after the app restarts.
package io.tus.android.client

import android.content.SharedPreferences
import io.tus.java.client.TusURLStore
import java.net.URL

class TusPreferencesURLStore(private val preferences: SharedPreferences) : TusURLStore {
    override fun set(fingerprint: String, url: URL) {
        preferences.edit().putString(fingerprint, url.toString()).apply()
    }

    override fun get(fingerprint: String): URL? = preferences.getString(fingerprint, null)?.let { URL(it) }

    override fun remove(fingerprint: String) {
        preferences.edit().remove(fingerprint).apply()
    }
}
