/*
 * Pairs one resident profile with a list of meal preference responses.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.ResidentProfileJson

data class KitchenResidentPreferencesResponse(
    val resident: ResidentProfileJson,
    val meals: List<KitchenPreferenceMealResponse>,
)
