package app.di3

import app.api.BackendApi
import app.model2.NewsletterRepository

internal object NhServiceDefinition : on.p_2<mr.a_2, jr.a_2, NewsletterRepository> {
    /**
     * NewsletterRepository depends on BackendApi alone.
     */
    override fun invoke(scope: mr.a_2, parametersHolder: jr.a_2): NewsletterRepository = NewsletterRepository(scope.e(BackendApi::class, null, null))
}
