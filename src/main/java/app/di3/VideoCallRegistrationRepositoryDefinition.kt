package app.di3

import auth.AuthPrefs
import de.elridor.data.local.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.api2.VideoCallRegistrationRepository

/**
 * Definition for [VideoCallRegistrationRepository].
 *
 * This function provides a [VideoCallRegistrationRepository] instance. It injects [AuthPrefs] and [AppPreferences].
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [VideoCallRegistrationRepository] instance.
 */
object VideoCallRegistrationRepositoryDefinition : Function2<Scope, ParametersHolder, VideoCallRegistrationRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): VideoCallRegistrationRepository {
        // Arguments follow constructor order, [AuthPrefs] first and then [AppPreferences]. Both
        // are unqualified lookups, so each resolves the scope's single binding of that type.
        return VideoCallRegistrationRepository(
            scope.get<AuthPrefs>(null, null),
            scope.get<AppPreferences>(null, null)
        )
    }


}
