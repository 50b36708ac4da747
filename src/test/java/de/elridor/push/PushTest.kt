package de.elridor.push

import android.app.Activity
import android.app.NotificationManager
import android.view.ViewGroup
import android.widget.CheckBox
import de.elridor.R
import de.elridor.pushnotifications.PushNotificationsActivity
import de.elridor.testing.AppRun
import de.elridor.testing.FcmTokenStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages and the device's push token: push settings, registration, routing. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppRun() {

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
        FcmTokenStandIn.install(RuntimeEnvironment.getApplication(), "fcm-device-1")
        val settings = openPushSettings()
        assertTrue(showsSoon(settings, "New comment"))
        assertTrue(checkBoxOf(settings, "New comment").isChecked)
        checkBoxOf(settings, "New comment").performClick()
        assertTrue(idleUntil { !checkBoxOf(settings, "New comment").isChecked })

        val again = open<PushNotificationsActivity>(PushNotificationsActivity.newIntent(settings))
        assertTrue(showsSoon(again, "New comment"))
        assertFalse(checkBoxOf(again, "New comment").isChecked)
        assertTrue(checkBoxOf(again, "New post").isChecked)
    }

    @Test
    fun notificationsTurnedOffForTheAppLeadToTheSystemSettings() {
        // The user has turned the app's notifications off in the system settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val settings = openPushSettings()
        assertTrue(idleUntil { settings.findViewById<android.view.View>(R.id.push_notifications_allow).isShown })
        tap(settings.window.decorView, "Allow notifications")
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", startedBy(settings).action)
    }
}
