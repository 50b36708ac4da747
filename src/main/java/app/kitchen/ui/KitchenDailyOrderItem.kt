/*
 * Shows one kitchen daily order as a Groupie row with its weekday and short date. Icon visibility
 * and alpha reflect whether the row is disabled, whether the order is active and whether the row
 * is dimmed. Groupie matches rows by order id through isSameAs and rebinds when hasSameContentAs
 * reports a change.
 */
package app.kitchen.ui

import android.view.View
import de.elridor.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.ImageTextRowBinding
import de.elridor.kitchen.KitchenActivity
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import java.time.format.TextStyle
import java.util.Locale
import app.util.setSafeClickListener

class KitchenDailyOrderItem(
    private val kitchenDailyOrder: KitchenDailyOrder,
    private val disabled: Boolean,
    private val dimmed: Boolean,
    private val listener: () -> Unit
) : BindableItem<ImageTextRowBinding>() {

    override fun getLayout() = R.layout.image_text_row

    /**
     * Compares the whole order and both flags, so toggling disabled or dimmed rebinds the row even
     * when the order itself is equal.
     */
    override fun hasSameContentAs(other: Item<*>) = other is KitchenDailyOrderItem &&
        kitchenDailyOrder == other.kitchenDailyOrder &&
        disabled == other.disabled &&
        dimmed == other.dimmed

    override fun isSameAs(other: Item<*>) = other is KitchenDailyOrderItem &&
        kitchenDailyOrder.id == other.kitchenDailyOrder.id

    override fun initializeViewBinding(view: View) = ImageTextRowBinding.bind(view)

    override fun bind(binding: ImageTextRowBinding, position: Int) {
        binding.subtitleText.setText(
            kitchenDailyOrder.date.dayOfWeek.getDisplayName(
                TextStyle.FULL,
                Locale.getDefault()
            )
        )
        binding.titleText.setText(
            kitchenDailyOrder.date.format(
                KitchenActivity.ShortDateFormatter
            )
        )
        // Disabled takes priority over every other state: the row fades to 40% and all three icons
        // are hidden.
        if (disabled) {
            binding.container.alpha = 0.40f
            binding.iconStart.visibility = View.GONE
            binding.iconEnd.visibility = View.GONE
            binding.iconTrailing.visibility = View.GONE
        } else {
            if (kitchenDailyOrder.isActive) {
                binding.container.alpha = 1.00f
                binding.iconStart.visibility = View.VISIBLE
                binding.iconEnd.visibility = View.GONE
                binding.iconTrailing.visibility = View.GONE
                binding.iconStart.alpha = if (dimmed) 0.40f else 1.00f
            } else {
                binding.container.alpha = 1.00f
                binding.iconStart.visibility = View.INVISIBLE
                if (dimmed) {
                    binding.iconEnd.visibility = View.INVISIBLE
                    binding.iconTrailing.visibility = View.VISIBLE
                } else {
                    binding.iconEnd.visibility = View.VISIBLE
                    binding.iconTrailing.visibility = View.INVISIBLE
                }
            }
        }
        // The click handler is attached to every row and filters taps itself. For example, a tap
        // on an enabled, inactive, dimmed row is ignored, while a tap on an enabled, active,
        // dimmed row reaches the listener.
        binding.root.setSafeClickListener {
            if (!disabled) {
                if (kitchenDailyOrder.isActive || !dimmed) {
                    listener()
                }
            }
        }
    }
}
