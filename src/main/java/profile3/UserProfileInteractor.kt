package profile3

import app.base.UserSession

/**
 * The session behind the settings list (app.feature2.SettingsPresenter): the signed-in user and
 * the stored profile.
 */
interface UserProfileInteractor : UserSession
