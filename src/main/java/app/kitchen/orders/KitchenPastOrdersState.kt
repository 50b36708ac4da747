/*
 * Holds past kitchen orders grouped by day; the default TreeMap keeps the dates in ascending
 * order.
 */
package app.kitchen.orders

import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import java.time.LocalDate
import java.util.SortedMap
import java.util.TreeMap

data class KitchenPastOrdersState(
  val dailyOrders: SortedMap<LocalDate, List<KitchenDailyOrder>> = TreeMap()
) {
  override fun toString(): String = "KitchenPastOrdersState(dailyOrders=$dailyOrders)"
}
