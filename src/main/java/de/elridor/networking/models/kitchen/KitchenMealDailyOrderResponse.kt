/*
 * Holds one resident's daily meal order as received over the network and maps it into the app's
 * KitchenDailyOrder model, converting each meal with toKitchenMeal.
 */
package de.elridor.networking.models.kitchen

import de.elridor.networking.models.ResidentProfileJson
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenDailyOrderResident
import java.time.LocalDate

data class KitchenMealDailyOrderResponse(
    val id: Long,
    val weeklyMealOrderId: Long,
    val resident: ResidentProfileJson,
    val date: LocalDate,
    val meals: List<KitchenMealResponse>?,
)

/**
 * Throws NullPointerException when resident.id is null; a null meals list stays null rather than
 * becoming an empty list.
 */
fun KitchenMealDailyOrderResponse.toKitchenDailyOrder(): KitchenDailyOrder {
    return KitchenDailyOrder(
        id = id,
        weeklyMealOrderId = weeklyMealOrderId,
        resident = KitchenDailyOrderResident(
            id = resident.id!!,
            fullName = resident.fullName
        ),
        date = date,
        meals = meals?.map { it.toKitchenMeal() }
    )
}
