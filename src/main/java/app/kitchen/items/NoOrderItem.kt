/*
 * Shows one checkable row per date in a Groupie list, stating that nothing is ordered on that
 * weekday. Identity rests on the date and content on the noOrder flag, so flipping the flag
 * redraws the same row.
 */
package app.kitchen.items

import android.view.View
import app.databinding.CheckableRowBinding
import de.elridor.R
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class NoOrderItem(
	private val date : LocalDate,
	private val noOrder: Boolean,
	private val listener: (noMeal : Boolean) -> Unit
) : BindableItem<CheckableRowBinding>(){
	override fun getLayout(): Int = R.layout.checkable_row

	override fun hasSameContentAs(other: Item<*>): Boolean =
		other is NoOrderItem && noOrder == other.noOrder

	override fun isSameAs(other: Item<*>): Boolean =
		other is NoOrderItem && date == other.date
	
	override fun bind(viewBinding: CheckableRowBinding, position: Int) {
		viewBinding.titleText.text = viewBinding.root.context.getString(
			R.string.no_order_for_day,
			date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
		)

		viewBinding.checkBox.isChecked = noOrder

		viewBinding.titleText.setSafeClickListener {
			// Passes the inverse of the current check state, so tapping a checked row sends false.
			listener(!viewBinding.checkBox.isChecked)
		}
	}
	override fun initializeViewBinding(view: View): CheckableRowBinding = CheckableRowBinding.bind(view)
}
