package app.di3

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util.FileStorage
import app.util.ThumbnailGenerator

/**
 * Definition for [ThumbnailGenerator].
 *
 * This function provides a [ThumbnailGenerator] instance. It injects a [FileStorage] utility.
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A [ThumbnailGenerator] instance.
 */
object ThumbnailGeneratorDefinition : Function2<Scope, ParametersHolder, ThumbnailGenerator> {

    override fun invoke(scope: Scope, params: ParametersHolder): ThumbnailGenerator {
        // The result is produced by [AppModule.provideThumbnailGenerator], which receives only the
        // unqualified [FileStorage]. Nothing from [params] is used.
        return AppModule.provideThumbnailGenerator(
            scope.get<FileStorage>(null, null)
        )
    }


}
