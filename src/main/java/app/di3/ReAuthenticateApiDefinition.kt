package app.di3

import app.api.MobileApiService
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Definition for [MobileApiService] used for re-authentication.
 *
 * It is created from the [Retrofit] instance qualified as `ReAuthenticateRetrofit`.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [MobileApiService] instance for re-authentication.
 */
object ReAuthenticateApiDefinition : Function2<Scope, ParametersHolder, MobileApiService> {

    override fun invoke(scope: Scope, params: ParametersHolder): MobileApiService {
        // This uses the `ReAuthenticateRetrofit` qualified instance. The service therefore shares
        // that instance's client and configuration, not those of an unqualified [Retrofit].
        return AppModule.provideReAuthenticateApi(
            scope.get<Retrofit>(named("ReAuthenticateRetrofit"), null)
        )
    }


}
