package seniors

import node.PeopleItem

/**
 * The residents list of the People tab, as its presenter (app.dashboard.people.PeopleListView)
 * drives it.
 */
interface SeniorsView {
    fun showLoading()

    fun hideLoading()

    fun openProfile(item: PeopleItem?)

    fun trackEvent(event: String, value: Any?)

    /** The list changed: refresh it and show the no-results footer for an empty search. */
    fun updateEmptyState()
}
