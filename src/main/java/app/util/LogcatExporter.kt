/*
 * Dumps the current logcat buffer into a new timestamp-named text file in the app cache directory
 * and returns that file. If starting logcat throws an IOException, the error goes to Crashlytics
 * and the file is deleted, but the same File object is still returned.
 */
package app.util

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.IOException

class LogcatExporter(private val context: Context) {

    suspend fun exportLogcat(): File {
        return coroutineScope {
            val fileName = "logcat_${System.currentTimeMillis()}.txt"
            val logcatFile = File(context.cacheDir, fileName)

            try {
                Runtime.getRuntime()
                    .exec("logcat -d -f ${logcatFile.absolutePath}")
            } catch (e: IOException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                logcatFile.delete()
            }

            return@coroutineScope logcatFile
        }
    }
}
