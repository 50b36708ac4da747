package app.di3

import de.elridor.data.local.prefs.AppPreferences
import app.util.FileStorage

internal object StorageUtilDefinition : on.p_2<mr.a_2, jr.a_2, FileStorage> {
    /**
     * Takes the same context source as the other definitions, plus AppPreferences.
     */
    override fun invoke(scope: mr.a_2, parametersHolder: jr.a_2): FileStorage =
        FileStorage(
            xq.b_2.a(scope),
            scope.e(AppPreferences::class, null, null),
        )
}
