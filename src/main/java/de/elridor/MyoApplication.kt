package de.elridor

import analytics.AnalyticsEventSender
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.di3.AppModule
import app.lifecycle.AppLifecycleObserver
import app.resources.GeneratedMyoApplication
import app.util.ComplaintUploader
import dagger.hilt.android.HiltAndroidApp
import de.elridor.data.local.prefs.AppPreferences
import javax.inject.Inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The fields are set by MyoApplicationFieldInjector before onCreate runs (GeneratedMyoApplication
 * injects first). Hilt supplies the @AndroidEntryPoint screens; Koin supplies the view models
 * obtained through `by viewModel()`.
 */
@HiltAndroidApp
class MyoApplication : GeneratedMyoApplication(), Configuration.Provider {

    @Inject
    lateinit var events: AnalyticsEventSender

    @Inject
    lateinit var mediaCleanup: ComplaintUploader

    @Inject
    lateinit var preferenceHelper: AppPreferences

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MyoApplication)
            modules(AppModule.createAppModule())
        }
        registerActivityLifecycleCallbacks(AppLifecycleObserver(preferenceHelper, events))
        mediaCleanup.uploadPendingComplaints()
    }

    // WorkManager builds the upload workers through Hilt's factory, which holds the assisted
    // factories for the workers.
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
