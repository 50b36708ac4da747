/*
 * Renders a single-text header for a seven-day span starting at the given date, formatting both
 * ends with the activity's month-name formatter.
 */
package kitchen.overview2

import android.view.View
import app.databinding.SingleTextBinding
import de.elridor.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.kitchen.KitchenActivity
import java.time.LocalDate

class WeekRangeItem(private val date: LocalDate): BindableItem<SingleTextBinding>() {
    override fun getLayout(): Int = R.layout.single_text
    override fun initializeViewBinding(p0: View) = SingleTextBinding.bind(p0)
    /**
     * Identity and content are both the start date, so a new week replaces the header instead of
     * rebinding it.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is WeekRangeItem && this.date == other.date
    }
    override fun isSameAs(other: Item<*>): Boolean {
        return other is WeekRangeItem && this.date == other.date
    }

    override fun bind(binding: SingleTextBinding, i: Int) = binding.bindRange()

    // Shows the week as "<first day> - <first day + 6>".
    private fun SingleTextBinding.bindRange(){
        // plusDays rolls over month ends, so a start on the 29th of a 30-day month ends on the 5th
        // of the next.
        titleView.text = String.format("%1s - %2s",date.format(KitchenActivity.MonthNameFormatter),date.plusDays(6).format(KitchenActivity.MonthNameFormatter))
    }
}
