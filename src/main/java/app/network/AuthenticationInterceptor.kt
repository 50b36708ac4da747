package app.network

import de.elridor.data.local.prefs.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A request interceptor that adds required headers to the requests.
 */
class AuthenticationInterceptor(private val preferenceHelper: AppPreferences) : BaseServerInterceptor(preferenceHelper),
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val builder = request.newBuilder()
            .header("Content-Type", "application/json")
            .removeHeader("Pragma")
            .header(
                "Cache-Control",
                "max-age=432000",
            )

        // Authorization is added only when isSignedIn holds. Its value is the token type and the
        // access token joined by one space.
        if(preferenceHelper.isSignedIn){
            builder
                .header("Authorization", preferenceHelper.tokenType + " " + preferenceHelper.accessToken)
        }
        request = builder.build()

        return chain.proceed(request)
    }

    companion object
}
