/*
 * Builds the app's networking objects through provider methods: an optional disk cache, four
 * request interceptors, OkHttp clients, Retrofit instances and the API service interfaces created
 * from them. The graph is built in order: cache and interceptors feed a client, the client feeds
 * Retrofit, and Retrofit creates the services. Two client variants exist, and they differ only in
 * whether a TokenAuthenticator is attached. The authenticator itself takes a MobileApiService, so
 * that service cannot come from a client that needs the authenticator without a cycle. The class
 * keeps no state, and each call builds new objects.
 */
package app.di2

import android.content.Context
import app.api.BackendApi
import app.api.MobileApiService
import app.api.MyoApiService
import de.elridor.data.local.prefs.AppPreferences
import app.network.AuthenticationInterceptor
import app.network.MutableUrlInterceptor
import app.network.NetworkConnectivityInterceptor
import app.network.SessionInterceptor
import app.network.TokenAuthenticator
import app.remote.ApiHelper
import app.remote.ApiRepository
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NetworkModule {

    /**
     * Application interceptors run in the order they are added, so each request passes the
     * connectivity check, the URL interceptor, authentication and session in turn. Logging is
     * added last, so it sees the request as the earlier interceptors changed it.
     */
    private fun buildOkHttpClient(
        cache: okhttp3.Cache?,
        missingInternetConnectionInterceptor: NetworkConnectivityInterceptor,
        mutableUrlInterceptor: MutableUrlInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        sessionInterceptor: SessionInterceptor,
        authenticator: TokenAuthenticator?
    ): OkHttpClient {
        // A null cache means the client works without a disk cache.
        val client = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(missingInternetConnectionInterceptor)
            .addInterceptor(mutableUrlInterceptor)
            .addInterceptor(authenticationInterceptor)
            .addInterceptor(sessionInterceptor)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
        // OkHttp calls the authenticator only for 401 responses. Without one, such responses reach
        // the caller unchanged.
        if (authenticator != null) {
            client.authenticator(authenticator)
        }
        // BASIC logs only request and response lines, without headers or bodies.
        client.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
        return client.build()
    }

    private fun buildRetrofit(
        client: OkHttpClient,
        gson: Gson,
        preferenceHelper: AppPreferences
    ): Retrofit {
        // Retrofit's build() throws when no base URL is set, so a fixed one is supplied and
        // service paths resolve against it.
        val baseUrl = "https://unknown"
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Exposes the concrete repository under the ApiHelper type.
     */
    fun provideApiHelper(appApiHelper: ApiRepository): ApiHelper {
        return appApiHelper
    }

    fun provideAuthenticationInterceptor(preferenceHelper: AppPreferences): AuthenticationInterceptor {
        return AuthenticationInterceptor(preferenceHelper)
    }

    fun provideCache(context: Context): okhttp3.Cache? {
        var cache: okhttp3.Cache? = null
        try {
            // 10 * 1024 * 1024 is 10,485,760 bytes in the app's cache directory.
            cache = okhttp3.Cache(context.cacheDir, 10L * 1024 * 1024) // 10 MB
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure is reported to Crashlytics and null is returned, so clients built from it
            // simply run without a cache.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
        return cache
    }

    fun provideApi(retrofit: Retrofit): BackendApi {
        return retrofit.create(BackendApi::class.java)
    }

    fun provideMissingInternetConnectionInterceptor(context: Context): NetworkConnectivityInterceptor {
        return NetworkConnectivityInterceptor(context)
    }

    fun provideMutableUrlInterceptor(preferenceHelper: AppPreferences): MutableUrlInterceptor {
        return MutableUrlInterceptor(preferenceHelper)
    }

    fun provideOkHttpClient(
        cache: okhttp3.Cache?,
        missingInternetConnectionInterceptor: NetworkConnectivityInterceptor,
        mutableUrlInterceptor: MutableUrlInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        sessionInterceptor: SessionInterceptor,
        authenticator: TokenAuthenticator?
    ): OkHttpClient {
        return buildOkHttpClient(
            cache,
            missingInternetConnectionInterceptor,
            mutableUrlInterceptor,
            authenticationInterceptor,
            sessionInterceptor,
            authenticator
        )
    }

    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        preferenceHelper: AppPreferences
    ): Retrofit {
        return buildRetrofit(okHttpClient, gson, preferenceHelper)
    }

    fun provideReAuthenticator(
        context: Context,
        preferenceHelper: AppPreferences,
        reAuthenticateApi: MobileApiService
    ): TokenAuthenticator {
        return TokenAuthenticator.getInstance(context, preferenceHelper, reAuthenticateApi)
    }

    /**
     * Same as provideOkHttpClient but always passes a null authenticator, so 401 responses are not
     * retried.
     */
    fun provideOkHttpClientWithoutAuthenticator(
        cache: okhttp3.Cache?,
        missingInternetConnectionInterceptor: NetworkConnectivityInterceptor,
        mutableUrlInterceptor: MutableUrlInterceptor,
        authenticationInterceptor: AuthenticationInterceptor,
        sessionInterceptor: SessionInterceptor
    ): OkHttpClient {
        return buildOkHttpClient(
            cache,
            missingInternetConnectionInterceptor,
            mutableUrlInterceptor,
            authenticationInterceptor,
            sessionInterceptor,
            null
        )
    }

    /**
     * Builds the same setup as provideRetrofit; the only difference comes from the client it is
     * given.
     */
    fun provideRetrofitWithoutAuthenticator(
        okHttpClient: OkHttpClient,
        gson: Gson,
        preferenceHelper: AppPreferences
    ): Retrofit {
        return buildRetrofit(okHttpClient, gson, preferenceHelper)
    }

    fun provideSessionInterceptor(preferenceHelper: AppPreferences): SessionInterceptor {
        return SessionInterceptor(preferenceHelper)
    }

    /**
     * Each create call returns a new service implementation bound to the given Retrofit's client
     * and converters.
     */
    fun provideForgotPasswordApi(retrofit: Retrofit): MyoApiService {
        return retrofit.create(MyoApiService::class.java)
    }

    fun provideReAuthenticateApi(retrofit: Retrofit): MobileApiService {
        return retrofit.create(MobileApiService::class.java)
    }
}
