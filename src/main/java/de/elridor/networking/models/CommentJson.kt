/*
 * Holds one comment with its creation time and a deletable flag, while resident and author are
 * optional and default to null.
 */
package de.elridor.networking.models

import java.time.LocalDateTime

data class CommentJson(
  val id: Long,
  val message: String,
  val resident: ResidentProfileJson? = null,
  val author: StoryCommentUserJson? = null,
  val createdOn: LocalDateTime,
  val isDeletable: Boolean
)
