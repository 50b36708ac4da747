/*
 * Connects the features screen to stored preferences and the remote API. Resident lists and the
 * features response are stored to or read from AppPreferences, while loadFeatures passes its
 * paging and sort arguments straight to apiHelper and returns that Single unchanged.
 */
package app.features

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.networking.models.ResidentListJson
import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.features.FeaturesResponse
import io.reactivex.Single

class FeaturesPresenter(preferenceHelper: AppPreferences, apiHelper: ApiHelper) :
    BasePresenter(preferenceHelper, apiHelper), FeaturesView {

    override fun showItems(items: MutableList<ResidentProfileJson>) {
        preferenceHelper.setResidents(items)
    }

    override fun getFeatures(): FeaturesResponse {
        return preferenceHelper.getFeatures()
    }

    override fun setLoading(isLoading: Boolean) {
        preferenceHelper.setResidentSortChecked(isLoading)
    }

    /**
     * Never actually null, since it delegates to hasFeatures, which returns the stored Boolean
     * preference.
     */
    override fun isFeatureEnabled(): Boolean? = hasFeatures()

    fun hasFeatures(): Boolean {
        return preferenceHelper.isResidentSortChecked()
    }

    /**
     * A null page or limit is forwarded as given; no defaults are applied here.
     */
    override fun loadFeatures(page: Int?, limit: Int?, sort: MutableList<String>): Single<ResidentListJson> {
        return apiHelper.getResidentList(page, limit, sort)
    }

}
