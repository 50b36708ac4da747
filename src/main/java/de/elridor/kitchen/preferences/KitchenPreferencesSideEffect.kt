/*
 * Side effects the preferences fragment handles: Finish closes its activity.
 */
package de.elridor.kitchen.preferences

sealed class KitchenPreferencesSideEffect {
    object Finish : KitchenPreferencesSideEffect()
}
