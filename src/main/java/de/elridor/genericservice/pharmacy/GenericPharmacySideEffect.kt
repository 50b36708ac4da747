/*
 * Describes the single pharmacy side effect: an event to track, with optional entity details.
 */
package de.elridor.genericservice.pharmacy

sealed class GenericPharmacySideEffect {
    data class SendEvent(
        val eventName: String,
        val entityName: String? = null,
        val entityId: Long? = null,
        val extraParams: Any? = null,
    ) : GenericPharmacySideEffect()
}
