/*
 * Builds a NewsletterHistoryViewModel whose only dependency, the newsletter repository, is
 * resolved from the Koin scope by type. Injection parameters are not read, so none are needed.
 */
package app.di3

import app.newsletter.NewsletterHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for NewsletterHistoryViewModel with NewsletterRepository dependency
 */
internal object NewsletterHistoryViewModelFactory :
    Function2<Scope, ParametersHolder, NewsletterHistoryViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NewsletterHistoryViewModel {
        return NewsletterHistoryViewModel(
            newsletterRepository = scope.get()
        )
    }
}
