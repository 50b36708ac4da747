/*
 * Groups the preferences, the scheduler provider, the API helper, the media upload scheduler and
 * the database into one object, each held in a private constructor property.
 */
package app.util

import app.feed2.MediaUploadScheduler
import app.remote.ApiHelper
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences

class SessionDependencies(
    private val prefsHelper: AppPreferences,
    private val scheduledProvider: SchedulerProvider,
    private val apiHelper: ApiHelper,
    private val uploadPostWorkerHelper: MediaUploadScheduler,
    private val myoDatabase: MyoDatabase,
) {

    private val TAG = "LoginHelper"
}
