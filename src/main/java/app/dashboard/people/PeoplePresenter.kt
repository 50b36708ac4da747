package app.dashboard.people

import app.dashboard.people.view.PeopleView
import app.features.FeaturesView
import app.people.PeopleHeaderItem
import app.people.PeopleListItem
import app.util.SchedulerProvider
import node.PeopleItem
import de.elridor.events.model.EventResponseCount
import de.elridor.networking.models.ResidentListJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.toNode
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import presenter.base.BasePresenter
import java.util.Locale

class PeoplePresenter(
    defaultInteractor: FeaturesView?,
    scheduledProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<PeopleView, FeaturesView>(
    defaultInteractor, scheduledProvider, compositeDisposable
), PeopleListView {

    private val peopleItems: ArrayList<PeopleListItem> = ArrayList()

    // List of displayed PeopleListItem after sorting and filtering is applied
    private val displayedItems: MutableList<PeopleListItem> = ArrayList()
    private var currentPage = 1
    private var totalPages = 0
    private var searchQuery: String = ""

    private fun toPeopleItem(profileJson: ResidentProfileJson): PeopleItem {
        // A profile without an id throws here, which fails the whole request and ends in
        // handleError.
        val id: Long = profileJson.id!!
        val profileImageUrl = if (profileJson.profileImage != null) profileJson.profileImage!!.preview.url else null
        val inTheCurrentMonth = profileJson.counts?.story?.inTheCurrentMonth ?: 0
        val unseenRelativeStories = profileJson.counts?.story?.unseenRelativeStories ?: 0
        val nodes = profileJson.nodes?.map { it.toNode() }
        return PeopleItem.Builder.aPeopleItem()
            .id(id)
            .profileImageUrl(profileImageUrl)
            .profileName(profileJson.fullName)
            .storiesInTheCurrentMonth(inTheCurrentMonth)
            .unseenRelativeStories(unseenRelativeStories)
            .nodes(nodes)
            .interactorEnabled(interactor?.isLoggedIn() == true)
            .build()
    }

    private fun requestResidents(sortParams: List<String>) {
        val requestedPage = currentPage
        disposables.add(
            interactor!!.loadFeatures(currentPage, Int.MAX_VALUE, sortParams)
                .flatMapObservable { itemsJson: ResidentListJson ->
                    interactor?.showItems(itemsJson.items)
                    // The server's pagination replaces the value that loadNextPage incremented. A
                    // response without pagination or items throws and goes to handleError.
                    currentPage = itemsJson.pagination!!.currentPage
                    totalPages = itemsJson.pagination!!.totalPages
                    Observable.fromIterable(itemsJson.items!!)
                }
                .map { item: ResidentProfileJson -> toPeopleItem(item) }
                .toList()
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.hideLoading() }
                .subscribe(
                    { response: List<PeopleItem> ->
                        // We group the PeopleItem by their first assigned node and
                        // add a header above the specific group
                        val responseSortedMap = response
                            .groupBy { it.nodes.first() }
                            .toSortedMap(
                                compareBy(
                                    { it?.name?.lowercase(Locale.getDefault()) },
                                    { it?.id }
                                )
                            )

                        val groupedResponse = ArrayList<PeopleListItem>()

                        for ((key, value) in responseSortedMap) {
                            // Each group gets a header built from its node's id and name, so
                            // applySearchFilter can match people to headers by first-node id.
                            groupedResponse += listOf(PeopleHeaderItem(key.id!!, key.name!!)) +
                                value.map { it as PeopleListItem }
                        }

                        // New results are appended after earlier pages rather than replacing them.
                        peopleItems.addAll(groupedResponse)
                        displayedItems.addAll(groupedResponse)
                        /*
                        If the user has entered text in the search field, the new items are
                        filtered according to the current search query.
                         */
                        if (searchQuery.isNotEmpty()) {
                            // applySearchFilter rebuilds displayedItems and notifies the view
                            // itself, so no separate notify is needed in this branch.
                            applySearchFilter(searchQuery)
                        } else {
                            view!!.notifyDataSetChanged()
                        }
                    }
                ) { error: Throwable ->
                    if (requestedPage > 1 && currentPage == requestedPage) currentPage = requestedPage - 1
                    handleError(error)
                }
        )
    }

    private fun loadResidents(isSortedByActivity: Boolean) {
        val sortParams: MutableList<String> = ArrayList()
        if (isSortedByActivity) {
            // When sorting by activity, people are ordered by story count first and last name
            // second; otherwise by last name only.
            sortParams.add("storiesInTheCurrentMonthCount,asc")
            sortParams.add("lastName,asc")
            requestResidents(sortParams)
        } else {
            sortParams.add("lastName,asc")
            requestResidents(sortParams)
        }
    }

    /**
     * To determine whether relative posting is enabled
     */
    override fun isRelativePostingEnabled(): Boolean =
        (interactor?.features?.stories?.isRelativePostingEnabled == true)

    /**
     * Filters the list of PeopleListItem accoriding to a search term
     * @param newText The text which will be used in order to filter the list of PeopleListItem
     */
    override fun applySearchFilter(newText: String) {
        searchQuery = newText
        // Filter PeopleItems which match to searchQuery
        val searchResultPeopleItems = peopleItems.filter {
            // Case-insensitive substring match in the default locale. An empty query matches every
            // person.
            it is PeopleItem && it.profileName.lowercase(Locale.getDefault()).contains(searchQuery.lowercase(Locale.getDefault()))
        }
        val searchResults = ArrayList<PeopleListItem>()

        // Check PeopleListItems for validity
        peopleItems.forEach {
            // Responsible PeopleHeaderItem for the ID and ALL filtered PeopleItems are added
            when (it) {
                is PeopleHeaderItem -> {
                    // A header is kept only if at least one matching person's first node has that
                    // header's id, so empty groups disappear.
                    if (searchResultPeopleItems.any { peopleItem ->
                            (peopleItem as PeopleItem).nodes.first().id == it.getId()
                        }
                    ) { searchResults.add(it) }
                }
                else -> {
                    // Anything that is not a header is a PeopleItem, because peopleItems only ever
                    // holds these two kinds.
                    if (searchResultPeopleItems.any { matchedItem ->
                            (matchedItem as PeopleItem).id == (it as PeopleItem).id
                        }
                    ) { searchResults.add(it) }
                }
            }
        }
        displayedItems.clear()
        displayedItems.addAll(searchResults)

        view?.notifyDataSetChanged()

        // Log search event
        if (searchQuery.isNotBlank()) {
            // The count leaves out headers. For example, 3 matching people under 2 headers give 5
            // results and a logged count of 3.
            view?.logEvent("residents.search.filled", EventResponseCount(searchResults.filterIsInstance<PeopleItem>().size))
        }
    }

    /**
     * Returns whether the interactor for this view is enables or not
     * @return if the interactor is enabled
     */
    override fun isInteractorEnabled(): Boolean {
        return interactor?.isLoggedIn() == true
    }

    /**
     * Return the current count of items in the datasource
     * @return the number as an Integer
     */
    override fun getItemCount(): Int {
        return displayedItems.size
    }

    /**
     * Return an item at the specific index
     * @param index The index of the requested item
     * @return The item as a [PeopleListItem]
     */
    override fun getItem(index: Int): PeopleListItem {
        return displayedItems[index]
    }

    /**
     * Check if more pages are available to be loaded
     * @return If more pages are available
     */
    override fun hasNextPage(): Boolean {
        // For example, page 2 of 3 returns true, and page 3 of 3 returns false.
        return currentPage < totalPages
    }

    /**
     * Resets the loaded items and reloads the whole list of residents
     */
    override fun reloadResidents() {
        // Both lists are cleared before loading so that items from the previous sort or pages do
        // not mix with the fresh page 1.
        currentPage = 1
        peopleItems.clear()
        displayedItems.clear()
        loadResidents(isResidentSortChecked())
    }

    /**
     * Opens the details of the given item
     */
    override fun openResident(item: PeopleItem) {
        view!!.showResident(item)
    }

    /**
     * Initiate load for the next page
     */
    override fun loadNextPage() {
        // The page is incremented before the request, and the response then sets it to the
        // server's value.
        currentPage++
        loadResidents(isResidentSortChecked())
    }

    /**
     * Returns if the resident sorting is enabled or disabled
     */
    override fun isResidentSortChecked(): Boolean {
        return interactor!!.isFeatureEnabled
    }

    /**
     * Determines if the list of PeopleItem should be sorted by stories
     * @param sortByActivity If the list should be sorted by stories or not
     */
    override fun setSortByStories(sortByActivity: Boolean) {
        interactor!!.setLoading(sortByActivity)
        // A change of sort restarts the list from page 1.
        reloadResidents()
    }

    companion object
}
