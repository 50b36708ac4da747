package app.di3

import androidx.security.crypto.EncryptedSharedPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

/**
 * Definition for the [EncryptedSharedPreferences] instance from `androidx.security.crypto`.
 *
 * It is built from the Android context of the scope.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return An [EncryptedSharedPreferences] instance.
 */
object EncryptedPrefsDefinition : Function2<Scope, ParametersHolder, EncryptedSharedPreferences> {

    override fun invoke(scope: Scope, params: ParametersHolder): EncryptedSharedPreferences {
        // The [EncryptedSharedPreferences] instance comes solely from [AppModule.provideSecuredPreferences]. [params] is
        // ignored, so passing parameters has no effect.
        return AppModule.provideSecuredPreferences(scope.androidContext())
    }


}
