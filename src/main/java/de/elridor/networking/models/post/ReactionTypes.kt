package de.elridor.networking.models.post

/**
 * Names reaction type strings as constants; HEART is the only one defined.
 */
object ReactionTypes {
    const val HEART = "HEART"
}
