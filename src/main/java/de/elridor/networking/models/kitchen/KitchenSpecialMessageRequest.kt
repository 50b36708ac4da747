/*
 * Wraps one nullable special request string in a plain, non-data class.
 */
package de.elridor.networking.models.kitchen

class KitchenSpecialMessageRequest(
    val specialRequest: String?
)
