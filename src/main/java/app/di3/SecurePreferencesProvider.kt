package app.di3

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences as a_2
import de.elridor.data.local.prefs.AppPreferences
import com.google.gson.Gson as d_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinParameters

object SecurePreferencesProvider :
    Function2<KoinParameters, ParametersHolder, AppPreferences> {
    override fun invoke(scope: KoinParameters, params: ParametersHolder): AppPreferences {
        // All three arguments come from the scope, so each type must be registered before
        // AppPreferences is resolved.
        return AppModule.provideAppPreferenceHelper(scope.get<SharedPreferences>(), scope.get<a_2>(), scope.get<d_2>())
    }
}
