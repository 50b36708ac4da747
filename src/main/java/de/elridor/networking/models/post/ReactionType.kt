/*
 * Holds one reaction's type as a plain string value.
 */
package de.elridor.networking.models.post

data class ReactionType(val type: String)
