/*
 * Wraps a non-null comment count object for a generic service action.
 */
package de.elridor.networking.models.genericservice

import de.elridor.networking.models.CommentCountJson

data class GenericServiceActionCountsComments(
    val comments: CommentCountJson,
)
