package app.di3

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Definition for [Gson].
 *
 * This function provides a [Gson] instance for JSON serialization and deserialization.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [Gson] instance.
 */
object GsonDefinition : Function2<Scope, ParametersHolder, Gson> {

    override fun invoke(scope: Scope, params: ParametersHolder): Gson {
        // Both arguments are ignored; every setting of the returned [Gson] comes from
        // [AppModule.provideGson].
        return AppModule.provideGson()
    }


}
