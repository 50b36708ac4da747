package app.dashboard.people

import app.people.PeopleListItem
import node.PeopleItem
import seniors.SeniorsView

/**
 * The presenter of the residents list (SeniorsFragment): pages of residents grouped under their
 * node headers, search and the sort by posts.
 */
interface PeopleListView {
    val isAuthenticated: Boolean

    val isStoryRingsEnabled: Boolean

    var isSortedByPosts: Boolean

    /** Number of entries shown, headers included. */
    val count: Int

    fun getItem(index: Int): PeopleListItem?

    fun attachView(view: SeniorsView)

    fun dispose()

    fun loadResidents()

    fun hasNextPage(): Boolean

    fun loadNextPage()

    fun search(text: String)

    fun selectItem(item: PeopleItem?)
}
