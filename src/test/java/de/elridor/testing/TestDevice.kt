package de.elridor.testing

import android.provider.Settings

/**
 * What a real device has before the app starts and the JVM lacks: the AndroidKeyStore for the
 * encrypted preferences and an ANDROID_ID for the device id. Call it in @BeforeClass, since
 * MyoApplication.onCreate needs both.
 */
object TestDevice {
    fun prepare() {
        FakeAndroidKeyStore.install()
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708")
        // Firebase's session and performance threads fail without Google's servers; Crashlytics
        // hands such errors on to the default handler, which would end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("${thread.name}: $error") }
    }
}
