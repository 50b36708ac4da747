/*
 * Koin definition that builds a NewsletterRemoteDataSource from the scope's unqualified
 * BackendApi. The caller's parameters are never read.
 */
package app.di3

import app.api.BackendApi
import app.model2.NewsletterRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, so this one instance can be used wherever the definition is
 * registered.
 */
internal object NewsletterDataSourceDefinition : Function2<Scope, ParametersHolder, NewsletterRemoteDataSource> {
    /**
     * NewsletterRemoteDataSource depends on BackendApi alone.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewsletterRemoteDataSource = NewsletterRemoteDataSource(scope.get(BackendApi::class, null, null))
}
