/*
 * Throws MissingInternetConnectionException before a request is sent when
 * NetworkInfo.hasActiveTransport returns false for the context. Otherwise the request goes on
 * unchanged.
 */
package app.network

import android.content.Context
import app.util.NetworkInfo
import de.elridor.networking.models.MissingInternetConnectionException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectivityInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (!NetworkInfo.hasActiveTransport(context)) throw MissingInternetConnectionException()

        return chain.proceed(request)
    }
}
