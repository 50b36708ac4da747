package app.session.interactor

import app.base.UserSession

/**
 * The session behind app.session.SessionPresenter (the "get started" prompt): the signed-in user,
 * permissions and backend.
 */
interface SessionInteractor : UserSession
