/*
 * Pairs a nullable order with an optional layout string that defaults to null.
 */
package de.elridor.events.model

data class EventPosition(val order: Int?, val layout: String? = null)
