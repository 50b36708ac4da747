package app.di3

import de.elridor.data.local.prefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.api2.NewsletterRepository

/**
 * Definition for [NewsletterRepository] (from `repository`).
 *
 * This function provides a [NewsletterRepository] instance from the `repository` package. It injects the
 * [NewsletterRepository] from the `model` package and [AppPreferences].
 *
 * @param scope The Koin [Scope].
 * @param params Additional parameters for the definition.
 * @return A `NewsletterRepository` instance from `repository`.
 */
object NewsletterRepositoryDefinition : Function2<Scope, ParametersHolder, NewsletterRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): NewsletterRepository {
        // Two types share the name [NewsletterRepository]. The first argument is written as
        // `model.NewsletterRepository` so that it resolves the dependency and not this
        // definition's own result type.
        return NewsletterRepository(
            scope.get<app.model2.NewsletterRemoteDataSource>(),
            scope.get<AppPreferences>()
        )
    }


}
