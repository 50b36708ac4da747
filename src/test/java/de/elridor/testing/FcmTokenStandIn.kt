package de.elridor.testing

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import de.elridor.R
import java.io.File
import org.json.JSONObject

/**
 * Stand-in for the token Firebase Cloud Messaging gives a device through Google Play services and
 * Google's servers, which the JVM lacks: puts the token into Firebase Messaging's token store as a
 * registered device holds it, so FirebaseMessaging.getToken() hands it to the app.
 */
object FcmTokenStandIn {
    fun install(token: String) {
        // Firebase keeps the context it was first started with; its store lives there.
        val context = FirebaseApp.getInstance().applicationContext
        // The store is kept in a static; an earlier test's may hold other preferences.
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        // Without this marker the store takes itself for restored from a backup and clears itself.
        File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup").createNewFile()
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        val entry = JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", System.currentTimeMillis())
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${context.getString(R.string.gcm_defaultSenderId)}|*", entry.toString()).commit()
    }
}
