/*
 * Covers push handling under Robolectric. It tests the push settings screen with its per-topic
 * checkboxes, reached from the Settings tab by openPushSettings. It checks the prompt shown when
 * the system has the app's notifications off. It also covers the messaging service, which
 * registers a new device token and turns incoming data messages into notifications. Server state
 * is read back through the backend API taken from Koin. Each asynchronous effect is awaited with
 * idleUntil before it is asserted.
 */
package de.elridor.push

import android.app.Activity
import android.app.NotificationManager
import android.view.ViewGroup
import android.widget.CheckBox
import app.api.BackendApi
import com.google.firebase.messaging.RemoteMessage
import de.elridor.R
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.firebase.services.MyoFirebaseMessagingService
import de.elridor.networking.models.FcmTokenRequest
import de.elridor.newsletter.NewsletterDetailsActivity
import de.elridor.pushnotifications.PushNotificationsActivity
import de.elridor.testing.AppRun
import de.elridor.testing.FcmTokenStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages and the device's push token: push settings, registration, routing. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppRun() {

    /**
     * Finds the label's view, steps up to its parent row and takes the checkbox there, so the
     * label and its box must share the same parent.
     */
    private fun checkBoxOf(screen: Activity, label: String) =
        (viewWith(screen.window.decorView, label)!!.parent as ViewGroup).findViewById<CheckBox>(R.id.checkBox)

    private fun openPushSettings(): PushNotificationsActivity {
        val home = logIn()
        openTab(home, R.id.settings)
        assertTrue(showsSoon(home, "Push notifications"))
        tap(home.window.decorView, "Push notifications")
        return follow(home, PushNotificationsActivity::class.java)
    }

    @Test
    fun pushSettingsChangeASettingAndReadItBack() {
        // The device token is fixed first, so the settings screen and the read-back query below
        // both use the same value.
        FcmTokenStandIn.install("fcm-device-1")
        val settings = openPushSettings()
        assertTrue(showsSoon(settings, "New comment"))
        // Topics start enabled; the tap turns this one off.
        assertTrue(checkBoxOf(settings, "New comment").isChecked)
        checkBoxOf(settings, "New comment").performClick()
        assertTrue(idleUntil { !checkBoxOf(settings, "New comment").isChecked })
        // The change is sent on its own thread; the screen opened next reads what the server holds.
        assertTrue(idleUntil { read { getPushNotificationConfigurations(FcmTokenRequest("fcm-device-1")) }.any { !it.enabled } })

        val again = open<PushNotificationsActivity>(PushNotificationsActivity.newIntent(settings))
        assertTrue(showsSoon(again, "New comment"))
        assertFalse(checkBoxOf(again, "New comment").isChecked)
        // Only the toggled topic changed on the server; a neighbouring topic is still on.
        assertTrue(checkBoxOf(again, "New post").isChecked)
    }

    @Test
    fun notificationsTurnedOffForTheAppLeadToTheSystemSettings() {
        // The user has turned the app's notifications off in the system settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val settings = openPushSettings()
        // The allow prompt appears once the screen has checked the system setting, so its
        // visibility is polled.
        assertTrue(idleUntil { settings.findViewById<android.view.View>(R.id.push_notifications_allow).isShown })
        tap(settings.window.decorView, "Allow notifications")
        // Tapping the prompt starts the system's per-app notification settings, seen through the
        // last intent the screen started.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", startedBy(settings).action)
    }

    @Test
    fun aNewTokenIsRegisteredAndAPushOpensWhatItNames() {
        val home = logIn()
        // The service is created directly, without a real messaging backend, and its callbacks are
        // invoked by hand.
        val messaging = Robolectric.buildService(MyoFirebaseMessagingService::class.java).create().get()
        messaging.onNewToken("fcm-device-2")
        val api = GlobalContext.get().get<BackendApi>()
        // Polls the server's token list until the new token appears, since registration does not
        // finish within the call.
        assertTrue(idleUntil { runBlocking { api.getMobileNotificationTokens().body()!!.items.any { it.token == "fcm-device-2" } } })

        // A message without an entity type shows nothing; a newsletter's opens the home screen, which opens it.
        val notifications = shadowOf(home.getSystemService(NotificationManager::class.java))
        messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("newsletterId" to "91")).build())
        // No notification was posted for a message carrying only an id.
        assertEquals(0, notifications.allNotifications.size)
        messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("entityType" to "NEWSLETTER", "newsletterId" to "91")).build())
        // The one notification's content intent is started as the system would start it; the home
        // screen it opens moves on to the newsletter.
        val routed = open<HomeScreenActivity>(shadowOf(notifications.allNotifications.single().contentIntent).savedIntent)
        val details = follow(routed, NewsletterDetailsActivity::class.java)
        assertTrue(showsSoon(details, "Christmas market on the 20th, choir on the 23rd."))
    }
}
