/*
 * Holds one achievement record: a count tied to a user, a type, a month and a year.
 */
package de.elridor.networking.models

data class Achievement(
    val count: Int,
    val id: Int,
    val month: Int,
    val type: String,
    val userId: Int,
    val year: Int
)
