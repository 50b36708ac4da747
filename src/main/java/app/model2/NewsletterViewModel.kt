/*
 * Loads one newsletter by its id when the Orbit container starts and stores it in
 * NewsletterDetailsState; this screen emits no side effects.
 */
package app.model2

import app.api2.NewsletterRepository
import app.resources.BaseViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class NewsletterViewModel(
    private val newsletterRepository: NewsletterRepository,
    private val newsletterId: Long,
) : BaseViewModel(), ContainerHost<NewsletterDetailsState, Nothing> {

    override val container = container<NewsletterDetailsState, Nothing>(
        NewsletterDetailsState(),
        onCreate = { createNewsletterFlow() }
    )

    private fun createNewsletterFlow() = intent {
        // A null result skips the reduce, so the item stays null in state.
        newsletterRepository.fetchNewsletterItem(newsletterId)?.also {
            reduce { state.copy(newsletterItem = it) }
        }
    }
}
