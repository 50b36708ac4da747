/*
 * Koin definition function that builds AppPreferences from three scope dependencies through
 * AppModule, with no call-time parameters.
 */
package app.di3

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import de.elridor.data.local.prefs.AppPreferences
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppPreferencesProvider :
    Function2<Scope, ParametersHolder, AppPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppPreferences {
        // The plain and the encrypted SharedPreferences must both be registered in the scope, or
        // resolution fails here.
        return AppModule.provideAppPreferenceHelper(scope.get<SharedPreferences>(), scope.get<EncryptedSharedPreferences>(), scope.get<Gson>())
    }
}
