/*
 * Receives push messages and FCM tokens. onMessageReceived builds a NotificationDeepLink from the
 * message data and routes it. VIDEO_CALL entities start or stop HeadsUpNotificationService, other
 * entity types become a notification on the Default channel, and messages without an entity type
 * are only logged. onNewToken sends the token to the server for signed-in users, tagged with the
 * id of the supported language that matches the device locale. Hilt injects the three lateinit
 * fields; reading one before injection throws.
 */
package de.elridor.firebase.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.VoRegisterDeviceToken
import de.elridor.networking.models.VoSupportedLanguagesList
import de.elridor.networking.models.VoSupportedLanguagesListResponse
import de.elridor.utils.notifications.HeadsUpNotificationService

import app.image.ImageLoader

import impression.ImpressionViewModelHolder

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.util.Locale

import javax.inject.Inject

import app.remote.ApiHelper
import resources.Drawables
import app.notification.routing.NotificationDeepLink
import app.util.SchedulerProvider

@AndroidEntryPoint
class MyoFirebaseMessagingService : Hilt_MyoFirebaseMessagingService() {

    @Inject
    lateinit var preferenceHelper: AppPreferences

    @Inject
    lateinit var apiHelper: ApiHelper

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val deepLink = NotificationDeepLink(message.data)
        if (deepLink.hasEntityType()) {
            // The match is exact and case-sensitive, so "video_call" is shown as an ordinary
            // notification.
            if (deepLink.entityType == "VIDEO_CALL") {
                // An interrupted call stops the heads-up service instead of starting it.
                if (deepLink.isVideoCallInterrupted()) {
                    stopService(Intent(this, HeadsUpNotificationService::class.java))
                } else {
                    // A service started this way must call startForeground soon, or the system
                    // stops the app.
                    applicationContext.startForegroundService(
                        Intent(
                            applicationContext,
                            HeadsUpNotificationService::class.java,
                        ).apply {
                            putExtra(
                                "video_room_data",
                                deepLink.callInfo,
                            )
                        }
                    )
                }
            } else {
                // For data-only messages, message.notification is null, so title, body and image
                // are all null.
                showNotification(
                    deepLink,
                    message.notification?.title,
                    message.notification?.body,
                    message.notification?.imageUrl,
                )
            }
        } else {
            // The message is not shown to the user; it is only written to logcat and the
            // Crashlytics log.
            Log.e("MyoFirebaseMessaging", "Unsupported notification type received")
            FirebaseCrashlytics.getInstance()
                .apply { log("(MyoFirebaseMessagingService) Unsupported notification type received") }
        }
    }

    /**
     * Every new or rotated token is sent again through registerDeviceToken.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        registerDeviceToken(token)
    }

    private fun showNotification(
        deepLink: NotificationDeepLink,
        title: String?, text: String?,
        imageUri: Uri?
    ) {
        // Runs before any notification work, so the signal is posted even if a later step throws.
        ImpressionViewModelHolder.viewModel.postValue(true)

        val intent: Intent = deepLink.toIntent(this)
        // FLAG_UPDATE_CURRENT makes a later message with the same request code replace the extras
        // of the earlier PendingIntent. FLAG_IMMUTABLE keeps the intent unchangeable by other
        // apps.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent =
            PendingIntent.getActivity(this, deepLink.getContentIdInt(), intent, flags)

        // The channel id "Default" must match the channel created below.
        val builder = NotificationCompat.Builder(this, "Default").apply {
            setSmallIcon(Drawables.notificationIcon)
            setContentTitle(title)
            setContentText(text)
            setAutoCancel(true)
            setPriority(4)
            setContentIntent(pendingIntent)
        }

        if (imageUri != null) {
            val target = ImageLoader.with(this)
                .asBitmap()
                .load(imageUri.toString())
                .submit()
            // get() blocks until the image loads, which is allowed because messages arrive on a
            // background thread. Any load failure becomes null, and the notification is posted
            // without a large icon.
            val bitmap: Bitmap? = runCatching { target.get() }.getOrNull()
            bitmap?.let {
                builder.setLargeIcon(it)
            }
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            "Default",
            "Default",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Creating a channel that already exists does nothing, so this call is safe on every
        // message.
        notificationManager.createNotificationChannel(channel)
        // The content id is the notification id, so a later message with the same id replaces the
        // shown one.
        notificationManager.notify(deepLink.getContentIdInt(), builder.build())
    }

    private fun registerDeviceToken(token: String) {
        // When the user is not signed in, the token is dropped here with no retry.
        if (preferenceHelper.isSignedIn()) {
            // Emits each supported language, keeps those matching the device, and takes the first.
            // If none match, DEFAULT is used. For example, locale "de" with list [en, de] gives
            // de's id, while [en, fr] gives DEFAULT's id.
            apiHelper.getSupportedLanguages()
                .flatMapObservable(LanguagesToObservable)
                .filter(DeviceLanguageMatcher)
                .first(VoSupportedLanguagesList.DEFAULT)
                .flatMapCompletable {
                    apiHelper.sendDeviceToken(
                        VoRegisterDeviceToken(
                            token,
                            it.id,
                            "ANDROID",
                        )
                    )
                }
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribe(
                    { logTokenSent() },
                    TokenErrorLogger,
                )
        }
    }

    private fun logTokenSent() {
        Log.i("MyoFirebaseMessaging", "FCM Token sent to server")
    }

    private object LanguagesToObservable :
        Function<VoSupportedLanguagesListResponse, ObservableSource<VoSupportedLanguagesList>> {
        override fun apply(languages: VoSupportedLanguagesListResponse): ObservableSource<VoSupportedLanguagesList> =
            Observable.fromIterable(languages.list)
    }

    private object DeviceLanguageMatcher :
        Predicate<VoSupportedLanguagesList> {
        /**
         * Only the bare language code of the default locale is compared, exactly. A server code
         * such as "de-DE" or "DE" therefore never matches "de".
         */
        override fun test(language: VoSupportedLanguagesList): Boolean =
            Locale.getDefault().language == language.code
    }

    private object TokenErrorLogger :
        Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Recorded as a non-fatal exception, so failures appear in Crashlytics without
            // crashing the app.
            FirebaseCrashlytics.getInstance().recordException(error)
            Log.e("MyoFirebaseMessaging", "Failed to register FCM token!", error)
        }
    }

    companion object
}
