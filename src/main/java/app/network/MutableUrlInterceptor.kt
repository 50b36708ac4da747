package app.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.HttpException
import de.elridor.data.local.prefs.AppPreferences
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.net.URL

/**
 * Enables configurable backend URLs and sets the User-Agent header.
 */
class MutableUrlInterceptor(preferenceHelper: AppPreferences) :
    BaseServerInterceptor(preferenceHelper),
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Requests to one fixed external address keep their URL and User-Agent. All other requests
        // go to the configured backend, as all do where a local server is set.
        if (app.util.ServerUrls.localServer != null || !request.url.toString().startsWith("https://myexternalip.com/raw")) {
            val userAgent =
                "Acme/2.42.2 (de.acme.app; \"build\":1302420201; Android " + Build.VERSION.RELEASE + ") "

            try {
                // Scheme, host and port are taken from the configured backend. Path, query and
                // fragment are kept.
                val modifiedUri = rewriteToServer(request.url.toUri())
                request = request.newBuilder()
                    .url(URL(modifiedUri.toString()))
                    .header("User-Agent", userAgent)
                    .build()
            } catch (e: URISyntaxException) {
                // A URI that cannot be built becomes an HttpException with status 503 and an empty
                // body. It uses the request's content type, or text/html as a fallback.
                val contentType = request.headers["Content-Type"]
                val response: retrofit2.Response<Any> = retrofit2.Response.error(
                    HttpURLConnection.HTTP_UNAVAILABLE, ResponseBody.create(
                        (contentType ?: "text/html; charset=utf-8").toMediaTypeOrNull(),
                        ""
                    )
                )
                throw HttpException(response)
            }
        }
        return chain.proceed(request)
    }
}
