package app.logout.interactor

import app.base.UserSession

/**
 * The session the log-out presenter works on.
 */
interface Interactor : UserSession
