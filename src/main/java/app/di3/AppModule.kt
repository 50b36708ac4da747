/*
 * Builds the objects the Koin container hands out: JSON, HTTP, preference, audio, video-call,
 * analytics and database instances. Two OkHttp clients come from one private builder and differ
 * only in whether a TokenAuthenticator is attached. Each Retrofit is built the same way over
 * whichever client it receives, so any difference in behaviour lies in the client. The
 * interceptors, analytics pieces and update manager all take AppPreferences, which wraps both a
 * plain and an encrypted SharedPreferences. Definition objects such as HttpCacheDefinition call
 * these functions with dependencies resolved from the Koin scope.
 */
package app.di3

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.converter.scalars.ScalarsConverterFactory
import de.elridor.data.db.MyoDatabase
import de.elridor.data.local.prefs.AppPreferenceHelper
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.utils.LocalDateConverter
import de.elridor.utils.LocalDateTimeConverter
import de.elridor.utils.OffsetTimeConverter
import de.elridor.videocall.call.room.CallRoomManager
import app.call.ParticipantViewStateHolder
import app.call.LocalVideoCallFactory
import app.call.RoomConnectOptionsFactory
import app.api.BackendApi
import app.api.MobileApiService
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetTime
import java.util.concurrent.TimeUnit
import app.network.AuthenticationInterceptor
import app.network.TokenAuthenticator
import app.network.NetworkConnectivityInterceptor
import app.network.MutableUrlInterceptor
import app.network.SessionInterceptor
import app.feed2.MediaUploadScheduler
import app.media.ExoUtil
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.util.ConnectivityMonitor
import app.util.DeviceInfo
import app.util.FileStorage
import app.util.InAppUpdateManager
import app.util.LogcatExporter
import app.util.SchedulerProvider
import app.util.SupportMailer
import app.util.ThumbnailGenerator
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import androidx.room.Room
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import org.koin.dsl.module
import analytics.AnalyticsEventBuilder
import analytics.AnalyticsEventSender
import app.unlock.GestureUnlockTracker

object AppModule {

    /**
     * Merges the two included definition modules into one Koin module and adds no definitions of
     * its own.
     */
    fun createAppModule() = module { includes(Definitions.module, KitchenDefinitions.module) }

    /**
     * Retrofit uses the first converter factory that accepts a type. The scalars converter is
     * added first, so it handles String and primitive bodies, and Gson handles everything else.
     * The RxJava2 adapter lets service methods return Rx types.
     */
    private fun buildRetrofit(
        client: OkHttpClient,
        gson: Gson,
        preferenceHelper: AppPreferences,
    ): Retrofit = Retrofit.Builder()
        .baseUrl("https://unknown")
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Application interceptors run in the order they are added, so a request passes the
     * connectivity, URL, authentication and session interceptors before the logger. Being last,
     * the logger sees the request as they left it. When an authenticator is given, OkHttp consults
     * it on 401 responses. Reads and writes time out after 20 seconds, and connect keeps the
     * OkHttp default.
     */
    private fun buildOkHttpClient(
        cache: Cache?,
        missingInternetConnectionInterceptor: NetworkConnectivityInterceptor,
        mutableUrlInterceptor: MutableUrlInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        sessionInterceptor: SessionInterceptor,
        unauthorisedInterceptor: TokenAuthenticator?
    ): OkHttpClient = OkHttpClient.Builder().cache(cache)
        .addInterceptor(missingInternetConnectionInterceptor)
        .addInterceptor(mutableUrlInterceptor)
        .addInterceptor(authenticationInterceptor)
        .addInterceptor(sessionInterceptor)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .apply { if (unauthorisedInterceptor != null) authenticator(unauthorisedInterceptor) }
        .addInterceptor(
            HttpLoggingInterceptor().apply {
                // BASIC logs only the request and response lines, not headers or bodies.
                level = HttpLoggingInterceptor.Level.BASIC
            }
        ).build()

    /**
     * Registers adapters so LocalDateTime, LocalDate and OffsetTime fields are read and written
     * through the project's converters instead of Gson's reflection.
     */
    fun provideGson(): Gson = GsonBuilder().apply {
        registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
        registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
        registerTypeAdapter(OffsetTime::class.java, OffsetTimeConverter())
    }.create()

    /**
     * Built the same way as provideAuthenticatedRetrofit; whether calls get token refresh depends
     * only on which OkHttpClient the container passes in.
     */
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        preferenceHelper: AppPreferences
    ): Retrofit = buildRetrofit(okHttpClient, gson, preferenceHelper)

    /**
     * This MobileApiService is the API that provideAuthenticator takes for re-authentication.
     */
    fun provideReAuthenticateApi(retrofit: Retrofit) = retrofit.create(MobileApiService::class.java)

    fun provideAuthenticator(
        application: Context,
        preferenceHelper: AppPreferences,
        reAuthenticateAPI: MobileApiService
    ): TokenAuthenticator {
        return TokenAuthenticator.getInstance(application, preferenceHelper, reAuthenticateAPI)
    }

    fun provideAuthenticatedRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        preferenceHelper: AppPreferences
    ): Retrofit = buildRetrofit(okHttpClient, gson, preferenceHelper)

    /**
     * Creates a 10 MiB (10 × 1024 × 1024 = 10,485,760 bytes) cache in the app cache directory. If
     * creation throws, the error is printed and sent to Crashlytics and null is returned, and
     * OkHttp then runs with no HTTP cache.
     */
    fun provideHttpCache(context: Context): Cache? {
        var cache: Cache? = null
        try {
            cache = Cache(context.cacheDir, (10 * 1024 * 1024).toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return cache
    }

    /**
     * A plain, unencrypted store under a fixed name, opened in MODE_PRIVATE so only this app can
     * read it.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * The preferred list is ordered by priority: a Bluetooth headset wins over a wired one, then
     * speakerphone, then earpiece, when several are available.
     */
    fun provideAudioSwitch(context: Context): AudioSwitch {
        return AudioSwitch(
            context,
            true,
            preferredDeviceList = listOf(
                AudioDevice.BluetoothHeadset::class.java,
                AudioDevice.WiredHeadset::class.java,
                AudioDevice.Speakerphone::class.java,
                AudioDevice.Earpiece::class.java
            )
        )
    }

    /**
     * Each call builds a fresh LocalVideoCallFactory and RoomConnectOptionsFactory for the new
     * CallRoomManager.
     */
    fun provideVideoCallRoom(context: Context): CallRoomManager {
        return CallRoomManager(
            context,
            LocalVideoCallFactory(context, RoomConnectOptionsFactory())
        )
    }

    fun provideParticipantViewStateHolder(): ParticipantViewStateHolder {
        return ParticipantViewStateHolder()
    }

    fun provideMediaUploadScheduler(context: Context): MediaUploadScheduler {
        return MediaUploadScheduler(context)
    }

    fun provideConnectivityMonitor(context: Context): ConnectivityMonitor = ConnectivityMonitor(context)

    fun provideThumbnailGenerator(storage: FileStorage): ThumbnailGenerator {
        return ThumbnailGenerator(storage)
    }

    /**
     * The master key lives in the Android Keystore. Preference names are encrypted with
     * deterministic AES256-SIV so lookups by name still work, and values with AES256-GCM. The cast
     * is needed because create is declared to return SharedPreferences.
     */
    fun provideSecuredPreferences(context: Context): EncryptedSharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context, "secret_shared_prefs", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
    }

    /**
     * The helper's constructor takes the encrypted store first and the plain one second, the
     * reverse of this function's parameter order.
     */
    fun provideAppPreferenceHelper(
        sharedPreferences: SharedPreferences,
        securedPreferences: EncryptedSharedPreferences,
        gson: Gson
    ): AppPreferences = AppPreferenceHelper(securedPreferences, sharedPreferences, gson)

    fun createSessionInterceptor(preferenceHelper: AppPreferences) =
        SessionInterceptor(preferenceHelper)

    fun provideAuthenticationInterceptor(preferenceHelper: AppPreferences) =
        AuthenticationInterceptor(preferenceHelper)

    fun provideMutableUrlInterceptor(preferenceHelper: AppPreferences) =
        MutableUrlInterceptor(preferenceHelper)

    fun provideMissingInternetConnectionInterceptor(context: Context) =
        NetworkConnectivityInterceptor(context)

    fun provideApi(
        retrofit: Retrofit
    ): BackendApi = retrofit.create(BackendApi::class.java)

    fun provideAuthenticatedOkHttpClient(
        cache: Cache?,
        missingInternetConnectionInterceptor: NetworkConnectivityInterceptor,
        mutableUrlInterceptor: MutableUrlInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        sessionInterceptor: SessionInterceptor,
        unauthorisedInterceptor: TokenAuthenticator?
    ): OkHttpClient {
        return buildOkHttpClient(
            cache,
            missingInternetConnectionInterceptor,
            mutableUrlInterceptor,
            authenticationInterceptor,
            sessionInterceptor,
            unauthorisedInterceptor
        )
    }

    /**
     * Same interceptors as provideAuthenticatedOkHttpClient but without the authenticator, so a
     * 401 from this client goes back to the caller with no refresh attempt.
     */
    fun provideOkHttpClient(
        cache: Cache?,
        missingInternetConnectionInterceptor: NetworkConnectivityInterceptor,
        mutableUrlInterceptor: MutableUrlInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        sessionInterceptor: SessionInterceptor
    ): OkHttpClient = buildOkHttpClient(
        cache,
        missingInternetConnectionInterceptor,
        mutableUrlInterceptor,
        authenticationInterceptor,
        sessionInterceptor,
        unauthorisedInterceptor = null,
    )

    fun provideInAppUpdateManager(preferenceHelper: AppPreferences, activity: Activity) =
        InAppUpdateManager(preferenceHelper, activity)

    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProvider()

    /**
     * ExoUtil gets an OkHttpClient, so its network traffic passes through whichever interceptors
     * that client carries.
     */
    fun provideExoUtil(context: Context, okHttpClient: OkHttpClient) =
        ExoUtil(context, okHttpClient)

    /**
     * Together with provideEventFactory and provideDeviceInfo this forms a chain: DeviceInfo feeds
     * AnalyticsEventBuilder, which feeds this sender along with the scheduler provider.
     */
    fun provideEventTracker(
        context: Context,
        gson: Gson,
        eventFactory: AnalyticsEventBuilder,
        schedule: SchedulerProvider
    ) = AnalyticsEventSender(context, gson, eventFactory, schedule)

    fun provideEventFactory(preferenceHelper: AppPreferences, event: DeviceInfo) =
        AnalyticsEventBuilder(preferenceHelper, event)

    fun provideDeviceInfo(application: Context, preferenceHelper: AppPreferences) =
        DeviceInfo(application, preferenceHelper)

    fun provideSupportMailer(context: Context) = SupportMailer(context)

    fun provideGestureUnlockTracker(preferenceHelper: AppPreferences) =
        GestureUnlockTracker(preferenceHelper)

    fun provideLogcatExporter(context: Context): LogcatExporter = LogcatExporter(context)

    /**
     * allowMainThreadQueries lets Room run queries on the UI thread without throwing. When a
     * schema version change has no migration, fallbackToDestructiveMigration drops and recreates
     * all tables, losing the stored data.
     */
    fun provideDatabase(appContext: Context) =
        Room.databaseBuilder(appContext, MyoDatabase::class.java, "de.elridor.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
}
