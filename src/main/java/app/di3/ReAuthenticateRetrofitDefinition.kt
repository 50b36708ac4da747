package app.di3

import com.google.gson.Gson
import de.elridor.data.local.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Definition for the [Retrofit] instance for re-authentication requests.
 *
 * It is built on the [OkHttpClient] qualified as `ReAuthenticateOkHttp`.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [Retrofit] instance.
 */
object ReAuthenticateRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {

    /**
     * The client is looked up under the `ReAuthenticateOkHttp` qualifier, not as an unqualified
     * binding. Renaming that qualifier on only one side makes resolution fail at runtime.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        return AppModule.provideAuthenticatedRetrofit(
            scope.get<OkHttpClient>(named("ReAuthenticateOkHttp"), null),
            scope.get<Gson>(null, null),
            scope.get<AppPreferences>(null, null),
        )
    }


}
