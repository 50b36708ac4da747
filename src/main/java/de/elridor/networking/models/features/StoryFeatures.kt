/*
 * Holds one nullable story feature flag, which defaults to false when omitted.
 */
package de.elridor.networking.models.features

data class StoryFeatures(
    val isRelativePostingEnabled: Boolean? = false,
)
