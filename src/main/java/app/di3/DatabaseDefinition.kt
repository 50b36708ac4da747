package app.di3

import de.elridor.data.db.MyoDatabase
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

/**
 * Definition for [MyoDatabase].
 *
 * This function provides a [MyoDatabase] instance built from the Android context of the scope.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [MyoDatabase] instance.
 */
object DatabaseDefinition : Function2<Scope, ParametersHolder, MyoDatabase> {

    override fun invoke(scope: Scope, params: ParametersHolder): MyoDatabase {
        // The parameters are unused. The database comes entirely from [AppModule.provideDatabase],
        // given the scope's [androidContext].
        return AppModule.provideDatabase(scope.androidContext())
    }


}
