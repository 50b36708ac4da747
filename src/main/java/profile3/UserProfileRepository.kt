package profile3

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences

/**
 * [UserProfileInteractor] over the stored preferences and the REST API.
 */
class UserProfileRepository(preferenceHelper: AppPreferences, apiHelper: ApiHelper) :
    BasePresenter(preferenceHelper, apiHelper), UserProfileInteractor
