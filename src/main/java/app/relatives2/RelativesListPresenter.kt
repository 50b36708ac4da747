/*
 * Shows a paged list of relatives in a RelativesView. Pages of 50 come from the session over
 * RxJava on the io scheduler and are delivered on the main scheduler. refresh clears the list and
 * fetches page 1. loadMore advances currentPage and fetches the next page. Each relative becomes a
 * PeopleItem and is appended to items, which the view reads by index. Deleting a relative triggers
 * a full refresh.
 */
package app.relatives2

import app.feature.Permission
import de.elridor.networking.models.RelativeProfileJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.UserProfileJson
import app.invitations.ServiceActionInteractor
import app.util.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import node.PeopleItem
import relativesview.RelativesView
import presenter.base.BasePresenter

class RelativesListPresenter(
    interactor: ServiceActionInteractor?,
    scheduledProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<RelativesView, ServiceActionInteractor>(
    interactor,
    scheduledProvider,
    compositeDisposable
),
    RelativesPresenter {
    private val items: ArrayList<PeopleItem> = arrayListOf()
    private var loading = false
    private var lastProfileId: Long? = 0L
    private var currentPage = 1
    private var totalPages = 0
    private var pageRequest: Disposable? = null

    override fun hasMore(): Boolean {
        // Returns false while a loadMore request is in flight. Before the first page arrives
        // totalPages is 0, so this is also false. With currentPage 2 and totalPages 3 it returns
        // true.
        return !loading && currentPage < totalPages
    }

    override fun getUser(): UserProfileJson? = getSession()?.getUser()

    override fun isEnabled() = checkEnabled()

    override fun getResident(): ResidentProfileJson? = getSession()?.getUser()?.residents?.firstOrNull()

    override fun getItemCount(): Int = items.size

    override fun getItem(index: Int) = items[index]

    override fun onItemClick(item: PeopleItem) {
        getView()?.openProfile(item)
    }

    override fun remove(item: PeopleItem) {
        getSession()?.let {
            disposables.add(
                it.deleteRelative(item)
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .doOnSubscribe { getView()?.showLoading() }
                    .doAfterTerminate { getView()?.hideLoading() }
                    .subscribe({
                        getView()?.onItemDeleted(item)
                        // Reloading from page 1 keeps the list and paging in step with the server
                        // after a deletion.
                        refresh()
                    }, this::handleError)
            )
        }
    }

    fun checkEnabled() = getSession()?.isEnabled() ?: false

    override fun refresh() {
        // Cancels any pending page so it cannot append into the cleared list. loading is reset by
        // hand because a disposed chain does not run its doAfterTerminate.
        pageRequest?.dispose()
        loading = false
        items.clear()
        currentPage = 1
        getView()?.notifyItemsChanged()
        loadNextPage()
    }

    private fun loadNextPage() {
        val requestedPage = currentPage
        getSession()?.let {
            disposables.add(
                it.getRelativesPage(currentPage, 50)
                    .flatMapObservable { list ->
                        currentPage = list.pagination.currentPage
                        totalPages = list.pagination.totalPages
                        Observable.fromIterable(list.relatives)
                    }
                    .map(this::toPeopleItem)
                    .toList()
                    .subscribeOn(scheduler.ioScheduler)
                    .observeOn(scheduler.mainScheduler)
                    .doOnSubscribe { getView()?.showLoading() }
                    .doAfterTerminate {
                        getView()?.hideLoading()
                        loading = false
                    }
                    .subscribe({ list ->
                        items.addAll(list)
                        getView()?.notifyItemsChanged()
                    }, { error ->
                        if (requestedPage > 1 && currentPage == requestedPage) currentPage = requestedPage - 1
                        handleError(error)
                    }).also { request -> pageRequest = request }
            )
        }
    }

    private fun toPeopleItem(json: RelativeProfileJson): PeopleItem {
        val status = when {
            // The user's own entry takes precedence over invitation status. A null id or
            // invitation throws inside map, so the page fails into the error callback.
            lastProfileId == json.id!! -> getView()?.getOwnStatusText()
            json.invitation!!.status == "INVITED" -> getView()?.getInvitedStatusText()
            json.invitation!!.status == "EXPIRED" -> getView()?.getExpiredStatusText()
            else -> null
        }
        // Reinvite is offered only with the permission and only for INVITED or EXPIRED
        // invitations.
        val reinvite = if (getSession()?.hasPermission(Permission.RELATIVES_REINVITE) == true) {
            json.invitation!!.status == "EXPIRED" || json.invitation!!.status == "INVITED"
        } else {
            false
        }

        return PeopleItem.Builder.aPeopleItem()
            .id(json.id!!)
            .image(json.profileImage?.preview?.url)
            .fullName(json.fullName)
            .status(status)
            .canReinvite(reinvite)
            .phoneNumber(json.phoneNumber)
            .build()
    }


    override fun loadMore() {
        currentPage++
        loading = true
        loadNextPage()
    }

    override fun attachView(view: RelativesView) {
        super.attachView(view)
        // Items built before this call compare against the initial 0.
        lastProfileId = getSession()?.getLastProfileId()
    }

}
