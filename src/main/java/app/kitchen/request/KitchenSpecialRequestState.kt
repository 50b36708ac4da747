/*
 * Holds the special request's original message, which is null by default.
 */
package app.kitchen.request

data class KitchenSpecialRequestState(
    val originalMessage: String? = null
)
