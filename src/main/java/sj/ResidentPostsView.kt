package sj

import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import profile.ProfileData

/**
 * The resident profile screen (ResidentProfileFragment) as its presenter (app.feed3.ResidentProfileContract)
 * drives it: profile header, posts grid, relatives and the kitchen entries.
 */
interface ResidentPostsView : ui.base.BaseView {
    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    /** The posts changed: redraw the whole grid. */
    fun applyRefreshDefaults() = refreshResidentPosts(null)

    /** The resident has no posts yet. */
    fun showEmptyState()

    /** Sets up the posts area from the presenter's posts (or its empty state). */
    fun showError()

    /** A null index redraws the whole grid, otherwise only that cell. */
    fun refreshResidentPosts(index: Int?)

    fun showIntegrationDetails(
        kitchenProviderIntegration: KitchenServiceProviderIntegration,
        canMakeOrder: Boolean,
        hasKitchenPreferences: Boolean,
        hasPastOrders: Boolean,
        nextWeekOrderId: Long?,
        nextWeekOrderComplete: Boolean,
        hasResidentNote: Boolean,
    )

    /** Shows the loaded profile. */
    fun showDialog(residentProfileItem: ProfileData)

    /** Shows the resident's relatives, or the invite entry when there are none. */
    fun showPosts(relatives: List<*>?)
}
