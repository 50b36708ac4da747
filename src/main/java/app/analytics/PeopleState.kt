/*
 * Holds the authenticated user, an untyped tab list and an optional resident overview that
 * defaults to null.
 */
package app.analytics

import app.model.AuthenticatedUser
import app.model.ResidentUserOverview

data class PeopleState(
    val authenticatedUser: AuthenticatedUser,
    val tabs: List<Any>,
    val relativeResident: ResidentUserOverview? = null,
)
