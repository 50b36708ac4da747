package di

import app.base.UserSession

/**
 * The session behind app.contract.TaskPresenter: the signed-in user, permissions and backend, with
 * nothing of its own.
 */
interface InteractorContract : UserSession
