/*
 * Renders one day of a kitchen order week as a Groupie row on the profile_header layout, using a
 * KitchenDailyOrder and calling the supplied listener when an active day is tapped. Binding sets
 * the avatar and click handling from isActive. It sets the badge and description from how the
 * order date compares with today, and fills the two text views with the weekday name and a long
 * date.
 */
package kitchen.overview2

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.ProfileHeaderBinding
import de.elridor.R
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.kitchen.KitchenActivity
import de.elridor.networking.models.kitchen.model.KitchenDailyOrder
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class KitchenDayItem(private val kitchenWeekOrder: KitchenDailyOrder, private val listener: () -> Unit): BindableItem<ProfileHeaderBinding>() {
    /**
     * Captured once when the item is built, so the badge and description compare against that day,
     * not the day of binding.
     */
    private val today = LocalDate.now()
    override fun getLayout(): Int = R.layout.profile_header
    override fun initializeViewBinding(p0: View) = ProfileHeaderBinding.bind(p0)

    /**
     * Content uses the whole order's equality while isSameAs uses only its id, so Groupie's
     * diffing rebinds the same row when an order keeps its id but changes.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is KitchenDayItem && kitchenWeekOrder == other.kitchenWeekOrder
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is KitchenDayItem && kitchenWeekOrder.id == other.kitchenWeekOrder.id
    }

    override fun bind(binding: ProfileHeaderBinding, i: Int) = binding.bindDay()

    private fun ProfileHeaderBinding.bindDay(){
        // Both branches set visibility and the click listener because rows are recycled, so an
        // inactive day must clear what an active day set.
        if (kitchenWeekOrder.isActive){
            avatarView.visibility=View.VISIBLE
            root.setSafeClickListener { listener() }
        }else{
            avatarView.visibility=View.GONE
            root.setOnClickListener(null)
        }
        // Today and future days get a different badge than past days.
        if (kitchenWeekOrder.date >= today)
           badgeView.setImageDrawable(ContextCompat.getDrawable(root.context,R.drawable.circle_green_bg))
        else
            badgeView.setImageDrawable(ContextCompat.getDrawable(root.context,R.drawable.circle_blue_bg))
        // INVISIBLE keeps the view's space, so rows stay aligned; for example, today gets a green
        // badge with the description shown, while yesterday gets blue with it hidden.
        if (kitchenWeekOrder.date == today) descriptionView.visibility=View.VISIBLE else descriptionView.visibility=View.INVISIBLE
        subtitleView.text = kitchenWeekOrder.date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        nameView.text = kitchenWeekOrder.date.format(KitchenActivity.LongDateFormatter)
    }
}
