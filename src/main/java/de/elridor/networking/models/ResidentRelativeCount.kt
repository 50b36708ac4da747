/*
 * Wraps a single total count as an immutable value.
 */
package de.elridor.networking.models

data class ResidentRelativeCount(
    val total: Int,
)
