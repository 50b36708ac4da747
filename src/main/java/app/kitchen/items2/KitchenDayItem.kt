/*
 * Shows one KitchenDailyOrder as a day header row: an active or inactive icon, the full weekday
 * name in the default locale, the date via DotDateFormatter, and a marker shown only for today.
 * Tapping the whole row calls listener. For Groupie's diffing, two items are the same row when
 * their order ids match and unchanged when the orders are equal.
 */
package app.kitchen.items2

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.DetailHeaderBinding
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.kitchen.KitchenActivity
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class KitchenDayItem(
  private val kitchenWeekOrder: KitchenDailyOrder,
  private val listener: () -> Unit,
): BindableItem<DetailHeaderBinding>() {

  override fun bind(viewBinding: DetailHeaderBinding, position: Int) {
    if (kitchenWeekOrder.isActive) {
      viewBinding.iconView.setImageDrawable(
        ContextCompat.getDrawable(
          viewBinding.root.context,
          DrawableResources.ic_day_active,
        ),
      )
    } else {
      viewBinding.iconView.setImageDrawable(
        ContextCompat.getDrawable(
          viewBinding.root.context,
          DrawableResources.ic_day_inactive,
        ),
      )
    }

    viewBinding.subtitleView.text =
      kitchenWeekOrder.date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
    viewBinding.titleView.text = kitchenWeekOrder.date.format(KitchenActivity.DotDateFormatter)
    // Compared with LocalDate.now() at bind time, so the marker only moves when the row is
    // rebound; INVISIBLE keeps its space in the layout.
    viewBinding.subtitleDividerInvisible.visibility = if (kitchenWeekOrder.date == LocalDate.now()) {
      View.VISIBLE
    } else {
      View.INVISIBLE
    }
    viewBinding.root.setSafeClickListener { listener() }
  }

  override fun getLayout() = LayoutIds.detail_header

  override fun initializeViewBinding(view: View) = DetailHeaderBinding.bind(view)

  override fun isSameAs(other: Item<*>): Boolean =
    other is KitchenDayItem && this.kitchenWeekOrder.id == other.kitchenWeekOrder.id

  override fun hasSameContentAs(other: Item<*>): Boolean =
    other is KitchenDayItem && this.kitchenWeekOrder == other.kitchenWeekOrder
}
