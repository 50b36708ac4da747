package app.documents2

import app.resources.BaseViewModel
import de.elridor.data.local.prefs.AppPreferences
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * State of WebViewActivity: the page's title and url with the stored token type and token, which
 * the screen sends as the Authorization header (the same pair the upload workers send).
 */
class WebViewViewModel(
    title: String,
    url: String,
    preferenceHelper: AppPreferences
) : BaseViewModel(), ContainerHost<WebViewViewState, Nothing> {

    override val container = container<WebViewViewState, Nothing>(
        WebViewViewState(title, url, preferenceHelper.tokenType, preferenceHelper.accessToken)
    )
}
