package app.di3

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

/**
 * Definition for [SharedPreferences].
 *
 * This function provides a [SharedPreferences] instance built from the Android context of the scope.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [SharedPreferences] instance.
 */
object SharedPreferencesDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {

    override fun invoke(scope: Scope, params: ParametersHolder): SharedPreferences {
        // Nothing is taken from [params]. The result depends only on the scope, through [androidContext]
        // and [AppModule.provideSharedPreferences].
        return AppModule.provideSharedPreferences(scope.androidContext())
    }


}
