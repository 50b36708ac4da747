/*
 * Parcelable state for the resident order screen. It pairs fixed inputs (employee and note-edit
 * flags, integration, weekly order id, resident) with a week order, daily orders and display flags
 * that have defaults.
 */
package app.kitchen2

import android.os.Parcelable
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import de.elridor.networking.models.kitchen.model.KitchenWeekOrder
import kotlinx.parcelize.Parcelize

/**
 * With the defaults, it can start from only the required fields: no week order, empty daily orders
 * and both flags false.
 */
@Parcelize
data class KitchenResidentOrderState(
    val isEmployee: Boolean,
    val canEditResidentNote: Boolean,
    val kitchenServiceProviderIntegration: KitchenServiceProviderIntegration,
    val weeklyOrderId: Long,
    val resident: KitchenResident,
    val weekOrder: KitchenWeekOrder? = null,
    val dailyOrders: List<KitchenDailyOrder> = emptyList(),
    val noOrderThisWeek: Boolean = false,
    val residentNoteExpanded: Boolean = false
) : Parcelable
