package app.dashboard.people.view

import node.PeopleItem

/**
 * The residents list of the People tab (SeniorsFragment), as PeoplePresenter drives it.
 */
interface PeopleView {
    fun showLoading()

    fun hideLoading()

    /** The list changed: refresh it and show the no-results footer for an empty search. */
    fun updateEmptyState()

    fun notifyDataSetChanged() = updateEmptyState()

    fun trackEvent(event: String, value: Any?)

    fun logEvent(event: String, value: Any?) = trackEvent(event, value)

    /** Opens the profile of the tapped resident. */
    fun openProfile(item: PeopleItem?)

    fun showResident(item: PeopleItem?) = openProfile(item)
}
