/*
 * Holds the resident shown on the posts screen, null until loaded.
 */
package resident.activity

import app.model.ResidentUserOverview

data class ResidentPostsState(
    val resident: ResidentUserOverview? = null,
)
