/*
 * Groups the string constants for the generic, kitchen and laundry implementation types.
 */
package de.elridor.networking.models.services

object ServiceImplementationType {
    const val GENERIC = "GENERIC"
    const val KITCHEN = "KITCHEN"
    const val LAUNDRY = "LAUNDRY"
}
