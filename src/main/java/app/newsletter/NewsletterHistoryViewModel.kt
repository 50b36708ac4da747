/*
 * Loads newsletters once when the Orbit container starts, and publishes into
 * NewsletterHistoryState the ones that match the user's roles and the company's default language.
 * There are no side effects, and all fetching runs in a single intent: user profile, then company,
 * then the newsletter list, then one reduce.
 */
package app.newsletter

import app.api2.NewsletterRepository
import app.resources.BaseViewModel
import de.elridor.networking.models.UserProfileJson
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

internal class NewsletterHistoryViewModel(
    private val newsletterRepository: NewsletterRepository
) : BaseViewModel(), ContainerHost<NewsletterHistoryState, Nothing> {

    /**
     * The creation lambda starts historyFlow, so the list is fetched once per container rather
     * than on each read.
     */
    private val historyState: Container<NewsletterHistoryState, Nothing> = container(NewsletterHistoryState()) {
        historyFlow()
    }

    override val container: Container<NewsletterHistoryState, Nothing> get() = historyState

    private fun historyFlow() = intent {
        val userProfile: UserProfileJson? = newsletterRepository.getUserProfile()
        // A missing profile or missing roles give an empty list, and then no newsletter passes the
        // role check.
        val roleIds: List<Int?> = userProfile?.roles?.map { it?.id } ?: listOf()
        val company = newsletterRepository.getCompany()

        val defaultLanguage = company?.defaultLanguage
        val defaultLanguageId = defaultLanguage?.id

        val newsletters = newsletterRepository.fetchNewsletterItems()
        // Keep newsletters in the company's default language that target one of the user's roles
        val roleNewsletterIds = newsletters.filter { newsletterItem ->
            val scope = newsletterItem.scope
            val scopeLanguageId = scope.languageId
            // Example: for user roles [2, 5], a newsletter scoped to roles [5, 7] is kept if its
            // language id equals the default, while one scoped to [7] is dropped.
            scopeLanguageId == defaultLanguageId && scope.roles.any { roleId ->
                roleId in roleIds
            }
        }
        reduce { state.copy(newsletterItems = roleNewsletterIds) }
    }

}
