package app.di3

import app.api.BackendApi
import app.model2.NewsletterRemoteDataSource as NewsletterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsletterDataSourceDefinition : Function2<Scope, ParametersHolder, NewsletterRepository> {
    /**
     * NewsletterRepository depends on BackendApi alone.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewsletterRepository = NewsletterRepository(scope.get(BackendApi::class, null, null))
}
