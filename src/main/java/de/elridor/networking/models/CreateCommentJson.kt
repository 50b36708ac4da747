/*
 * Carries a comment message plus a resident id that may be null.
 */
package de.elridor.networking.models

data class CreateCommentJson(
        val residentId: Long?,
        val message: String
)
