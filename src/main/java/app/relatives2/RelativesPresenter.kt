package app.relatives2

import app.feature.Permission
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.UserProfileJson
import node.PeopleItem
import relativesview.RelativesView

/**
 * The presenter of the relatives list (RelativesFragment): pages of relatives with their
 * invitation status, invite and re-invite.
 */
interface RelativesPresenter {
    fun attachView(view: RelativesView)

    fun onDetach()

    fun detach() = onDetach()

    fun hasPermissions(vararg permissions: Permission): Boolean

    fun hasPermission(permission: Permission): Boolean = hasPermissions(permission)

    /** True when the resident has no room for another relative. */
    fun isEnabled(): Boolean

    fun isFull(): Boolean = isEnabled()

    fun getUser(): UserProfileJson?

    fun getResident(): ResidentProfileJson?

    fun getItemCount(): Int

    fun getItem(index: Int): PeopleItem

    fun onItemClick(item: PeopleItem)

    fun onItemSelected(item: PeopleItem?) {
        item?.let { onItemClick(it) }
    }

    /** Sends the relative's invitation again. */
    fun remove(item: PeopleItem)

    fun resendInvite(item: PeopleItem) = remove(item)

    fun hasMore(): Boolean

    fun hasMoreItems(): Boolean = hasMore()

    fun loadMore()

    fun loadMoreItems() = loadMore()

    /** Loads the list from the first page again. */
    fun refresh()

    fun loadRelatives() = refresh()
}
