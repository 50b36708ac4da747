package app.newsletter

import app.api2.NewsletterRepository
import app.resources.BaseViewModel
import de.elridor.networking.models.UserProfileJson
import qr.a_2
import qr.b_2
import ur.e
import ur.g
import vr.b

internal class NewsletterHistoryViewModel(
    private val newsletterRepository: NewsletterRepository
) : BaseViewModel(), b_2<NewsletterHistoryState> {

    private val historyState: a_2<NewsletterHistoryState> = b(NewsletterHistoryState()) {
        historyFlow()
    }

    override fun b(): a_2<NewsletterHistoryState> = historyState

    private fun historyFlow() = e {
        val userProfile: UserProfileJson? = newsletterRepository.getUserProfile()
        val roleIds: List<Int?> = userProfile?.roles?.map { it?.id } ?: listOf()
        val company = newsletterRepository.getCompany()

        val defaultLanguage = company?.defaultLanguage
        val defaultLanguageId = defaultLanguage?.id

        val newsletters = newsletterRepository.fetchNewsletterItems()
        // Keep newsletters in the company's default language that target one of the user's roles
        val roleNewsletterIds = newsletters.filter { newsletterItem ->
            val scope = newsletterItem.scope
            val scopeLanguageId = scope.id
            scopeLanguageId == defaultLanguageId && scope.roleIds.any { roleId ->
                roleId in roleIds
            }
        }
        g { a().copy(newsletterItems = roleNewsletterIds) }
    }

}
