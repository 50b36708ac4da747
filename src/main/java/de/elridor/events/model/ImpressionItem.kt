/*
 * Contract for items that are told when their visibility changes.
 */
package de.elridor.events.model

interface ImpressionItem {
    fun visibilityChanged(isVisible: Boolean)
}
