/*
 * Tracks foreground and background state across all activities by counting started activities and
 * ignoring stop/start pairs caused by configuration changes. When the count rises to one, it sends
 * "app.in-foreground", and on each return after the first it renews the window session. When the
 * count falls to zero, it sends "app.in-background" and submits records through a Kinesis Firehose
 * recorder in EU_CENTRAL_1 that uses the cache directory. Each created activity's class name is
 * logged to Crashlytics.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.AnalyticsEventSender
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elridor.data.local.prefs.AppPreferences

class AppLifecycleObserver(private val preferenceHelper: AppPreferences, private val events: AnalyticsEventSender) : Application.ActivityLifecycleCallbacks {
  private var inForeground = false
  private var changingConfigurations = false
  private var startedActivityCount = 0

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    FirebaseCrashlytics.getInstance().log(activity::class.simpleName ?: "Unknown activity")
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
  }

  override fun onActivityStarted(activity: Activity) {
    startedActivityCount++
    if (startedActivityCount == 1 && !changingConfigurations) {
      // inForeground is never reset to false, so only the first foregrounding skips
      // renewWindowSession.
      if (inForeground) {
        preferenceHelper.renewWindowSession()
      } else {
        inForeground = true
      }
      events.trackEntityEvent("app.in-foreground")
    }
  }

  override fun onActivityStopped(activity: Activity) {
    // The flag is captured at stop and read at the following start. During a rotation, the count
    // goes 1→0 with the flag true, then back 0→1 with the flag still true, so neither event fires.
    changingConfigurations = activity.isChangingConfigurations
    startedActivityCount--
    if (startedActivityCount == 0 && !changingConfigurations) {
      events.trackEntityEvent("app.in-background")

      val recorder = KinesisFirehoseRecorder(
        activity.cacheDir, Regions.EU_CENTRAL_1,
        AWSMobileClient.getInstance()
      )

      events.submitRecords(recorder)
    }
  }
}
