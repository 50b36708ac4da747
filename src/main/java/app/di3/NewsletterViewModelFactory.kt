/*
 * Builds a NewsletterViewModel from the scope's newsletter repository and a newsletter id.
 */
package app.di3

import app.model2.NewsletterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for NewsletterViewModel with NewsletterRepository dependency
 */
internal object NewsletterViewModelFactory :
    Function2<Scope, ParametersHolder, NewsletterViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NewsletterViewModel {
        // The newsletter id is the first injection parameter, so the caller must supply it when
        // requesting this view model.
        return NewsletterViewModel(
            newsletterRepository = scope.get(),
            newsletterId = parameters.component1()
        )
    }
}
