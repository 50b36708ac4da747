package app.dashboard.people

import app.people.PeopleListItem
import node.PeopleItem
import presenter.base.BaseView

/**
 * The presenter of the residents list (SeniorsFragment): pages of residents grouped under their
 * node headers, search and the sort by posts.
 */
interface PeopleListView : BaseView {
    /** True when the viewer may search (the search header is shown). */
    fun isInteractorEnabled(): Boolean

    val isAuthenticated: Boolean get() = isInteractorEnabled()

    /** True when relatives may post, so unseen relative stories are marked. */
    fun isRelativePostingEnabled(): Boolean

    val isStoryRingsEnabled: Boolean get() = isRelativePostingEnabled()

    /** Number of entries shown, headers included. */
    fun getItemCount(): Int

    val count: Int get() = getItemCount()

    fun getItem(index: Int): PeopleListItem

    fun hasNextPage(): Boolean

    fun loadNextPage()

    /** Loads the residents from the first page again. */
    fun reloadResidents()

    fun loadResidents() = reloadResidents()

    fun applySearchFilter(newText: String)

    fun search(newText: String) = applySearchFilter(newText)

    fun openResident(item: PeopleItem)

    fun selectItem(item: PeopleItem?) {
        item?.let { openResident(it) }
    }

    fun isResidentSortChecked(): Boolean

    fun setSortByStories(sortByActivity: Boolean)

    var isSortedByPosts: Boolean
        get() = isResidentSortChecked()
        set(value) = setSortByStories(value)

    fun dispose() = onDetach()
}
