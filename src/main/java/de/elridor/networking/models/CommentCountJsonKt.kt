/*
 * Copies the three counters one-to-one into a CommentCounts, and JvmName fixes the class name seen
 * from Java.
 */
@file:JvmName("CommentCountJsonKt")

package de.elridor.networking.models

import de.elridor.networking.models.post.CommentCounts

fun CommentCountJson.toPostCommentCounts() = CommentCounts(
  createdByEmployees = createdByEmployees,
  createdByRelatives = createdByRelatives,
  total = total
)
