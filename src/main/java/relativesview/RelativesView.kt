package relativesview

import node.PeopleItem

/**
 * The relatives list of the People tab, as app.relatives2.RelativesPresenter drives it.
 */
interface RelativesView {
    fun showLoading()

    fun hideLoading()

    /** Status text for an invitation still pending. */
    fun getPendingText(): String

    /** Status text for an expired invitation. */
    fun getExpiredText(): String

    /** Status text for the user's own entry. */
    fun getYouText(): String

    fun notifyDataChanged()

    fun openProfile(item: PeopleItem?)

    fun onInviteResent(item: PeopleItem)
}
