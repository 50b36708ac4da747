/*
 * Removes every complaint record the DAO reports as uploaded, then empties the app cache
 * directory. uploadPendingComplaints reads the records on the I/O scheduler, receives them on the
 * main scheduler and hands each to publishUpload, which deletes it on the I/O scheduler; errors at
 * either stage go to Crashlytics.
 */
package app.util

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.services.IntegrationComplaintUploadModel
import io.reactivex.Single

class ComplaintUploader(
    private val context: Context,
    private val preferenceHelper: AppPreferences,
    private val schedulerProvider: SchedulerProvider,
    private val myoDatabase: MyoDatabase,
    private val storageUtil: FileStorage
) {
    /**
     * The subscription is not kept, so a deletion cannot be cancelled; success is ignored and only
     * errors are reported.
     */
    private fun publishUpload(integrationData: IntegrationComplaintUploadModel) {
        integrationData.getAdapter()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe(
                {
                },
                {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )
    }

    /**
     * Deferred until subscribed; with a null DAO the callable yields null, which an RxJava 2
     * Single signals as a NullPointerException error.
     */
    private fun IntegrationComplaintUploadModel.getAdapter(): Single<Unit?> {
        return Single.fromCallable {
            myoDatabase.integrationComplaintUploadDao()?.delete(this)
        }
    }

    private fun getUploadedComplaints(): Single<List<IntegrationComplaintUploadModel>?> {
        return Single.fromCallable {
            myoDatabase.integrationComplaintUploadDao()?.getUploaded()
        }
    }

    fun uploadPendingComplaints() {
        if (preferenceHelper.isSignedIn()) {
            getUploadedComplaints()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe(
                    { checkOfflyData ->
                        checkOfflyData?.forEach { integrationComplaintData ->
                            publishUpload(integrationComplaintData)
                        }
                    },
                    {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                )
        }
        // Runs whether or not the user is signed in, and right after subscribing, so it does not
        // wait for the deletions to finish.
        val cacheDir = context.cacheDir
        cacheDir.deleteRecursively()
    }
}
