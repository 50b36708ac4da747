package app.login.interactor

import app.remote.ApiHelper
import de.elridor.networking.models.VoRequestLogin
import io.reactivex.Completable
import javax.inject.Inject

/**
 * [LoginInteractor] over the REST API.
 */
class LoginInteractorImpl @Inject constructor(private val apiHelper: ApiHelper) : LoginInteractor {
    override fun login(request: VoRequestLogin): Completable = apiHelper.forgetPassword(request)
}
