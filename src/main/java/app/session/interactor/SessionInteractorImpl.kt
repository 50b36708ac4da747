package app.session.interactor

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import javax.inject.Inject

/**
 * [SessionInteractor] over the stored preferences and the REST API.
 */
class SessionInteractorImpl @Inject constructor(preferenceHelper: AppPreferences, apiHelper: ApiHelper) :
    BasePresenter(preferenceHelper, apiHelper), SessionInteractor
