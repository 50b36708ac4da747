/*
 * Checks that analytics events reach the Firehose endpoint served by the test backend at two
 * moments: once enough events have built up, and when the app goes to the background. The test
 * registers a lifecycle callback that tracks which activities are started, then logs in. It
 * switches tabs until the first records arrive and notes how many there are. It then pauses and
 * stops every tracked activity and waits for a later record that holds the background event.
 */
package de.elridor.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import de.elridor.R
import de.elridor.testing.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Analytics events: saved on the device, sent to Kinesis Firehose (the stand-in's endpoint). */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : AppRun() {

    /**
     * Runs after each test and removes the endpoint property, so later tests in the same process
     * do not send to this test's backend.
     */
    @After
    fun clearEndpoint() {
        System.clearProperty("kinesis.firehose.endpoint")
    }

    @Test
    fun eventsAreSentPastTheThresholdAndWhenTheAppGoesToTheBackground() {
        // The endpoint is set before logging in, so the app is already pointed at the backend's
        // /firehose path when the first events are sent.
        System.setProperty("kinesis.firehose.endpoint", backend.baseUrl() + "/firehose")
        // Holds the activities that are started now: the callback adds an activity on start and
        // removes it on stop, so the set is what must be stopped to send the app to the
        // background.
        val started = LinkedHashSet<Activity>()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { started += activity }
            override fun onActivityStopped(activity: Activity) { started -= activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val home = logIn()
        // Below 25,000 bytes the events wait on the device; going back and forth between the tabs passes it.
        assertTrue(backend.firehoseRecords().isEmpty())
        // Each run of the block moves to settings and back, which adds events, then reports
        // whether any record has reached the backend.
        assertTrue(idleUntil {
            openTab(home, R.id.settings)
            openTab(home, R.id.home)
            backend.firehoseRecords().isNotEmpty()
        })
        // The count so far lets the last check skip these records and look only at what is sent
        // after the app leaves the foreground.
        val sent = backend.firehoseRecords().size
        // The app goes to the background: what was saved since is sent.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The set is copied first, because stopping an activity runs the callback that removes it
        // from the set while the loop is still walking it.
        started.toList().forEach { instrumentation.callActivityOnPause(it); instrumentation.callActivityOnStop(it) }
        assertTrue(idleUntil { backend.firehoseRecords().drop(sent).any { "app.in-background" in it } })
    }
}
