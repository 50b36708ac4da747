package di

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences

/**
 * [InteractorContract] over the stored preferences and the REST API.
 */
class Interactor(preferenceHelper: AppPreferences, apiHelper: ApiHelper) :
    BasePresenter(preferenceHelper, apiHelper), InteractorContract
