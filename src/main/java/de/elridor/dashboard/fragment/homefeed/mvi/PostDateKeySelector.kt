/*
 * Key selector that returns a post's createdAt, for ordering or grouping posts by creation time.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import app.model.PostOverview as Post
import java.time.LocalDateTime

internal object PostDateKeySelector : (Post) -> LocalDateTime {
    override fun invoke(p: Post): LocalDateTime = p.createdAt
}
