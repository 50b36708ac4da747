/*
 * Two converters build view models from a CommentJson, and each maps resident and author only when
 * present, otherwise passing null.
 */
@file:JvmName("CommentJsonKt")

package de.elridor.networking.models

import app.model.CommentOverview
import app.postdetails.PostDetailsComment

fun CommentJson.toCommentOverview() = CommentOverview(
  id = id,
  message = message,
  resident = resident?.toResidentUserOverview(),
  author = author?.toUserOverview(),
  createdOn = createdOn,
  isDeletable = isDeletable
)

/**
 * Here message becomes comment and createdOn becomes date, and relationship is null whenever
 * resident is.
 */
fun CommentJson.toPostDetailsComment() = PostDetailsComment(
  id = id,
  resident = resident?.toPostDetailsResident(),
  author = author?.toUserOverview(),
  date = createdOn,
  comment = message,
  isDeletable = isDeletable,
  relationship = this.resident?.relationship
)
