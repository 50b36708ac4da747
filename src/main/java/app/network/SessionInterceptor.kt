/*
 * Adds an Analytics-Session header holding the stored event session's uuid to each request. The
 * uuid is read again for every request.
 */
package app.network

import de.elridor.data.local.prefs.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

class SessionInterceptor(private val preferenceHelper: AppPreferences) :
    BaseServerInterceptor(preferenceHelper),
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val eventSession = preferenceHelper.eventSession?.uuid

        // With no stored session, or a session whose uuid is null, the request is sent unchanged.
        if (null != eventSession) {
            val builder = request.newBuilder()
                .header("Analytics-Session", eventSession)
            request = builder.build()
        }
        return chain.proceed(request)
    }
}
