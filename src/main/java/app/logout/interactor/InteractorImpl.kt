package app.logout.interactor

import app.base.BasePresenter
import app.remote.ApiHelper
import de.elridor.data.local.prefs.AppPreferences
import javax.inject.Inject

/**
 * The session the log-out presenter works on: the stored preferences and the API, as in
 * RemoteDataManager.
 */
class InteractorImpl @Inject constructor(
    preferenceHelper: AppPreferences,
    apiHelper: ApiHelper
) : BasePresenter(preferenceHelper, apiHelper), Interactor
