/*
 * Binds one KitchenResident to an avatar row for a Groupie list. The row shows the resident's
 * image or initials, the full name, a bell or family icon chosen by count, and a title shown only
 * at count zero. A click on the row calls the listener. Groupie's diffing uses isSameAs and
 * hasSameContentAs to decide whether a row is kept and whether it is rebound.
 */
package app.kitchen.residents

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.AvatarItemBinding
import app.di2.ImageLoader
import app.resources.LayoutIds
import app.util.setSafeClickListener
import de.elridor.networking.models.kitchen.model.KitchenResident
import com.xwray.groupie.Item

class ResidentItem(
    private val resident: KitchenResident,
    private val dimmed: Boolean = false,
    private val listener: () -> Unit,
) : BindableItem<AvatarItemBinding>() {

    override fun bind(binding: AvatarItemBinding, position: Int) {
        val context = binding.root.context
        ImageLoader.loadImageOrInitials(
            context,
            resident.fullName,
            resident.imageUrl,
            binding.avatar
        )
        binding.subtitleText.text = resident.fullName

        // Counts below 7 show the bell and hide the family icon, and counts of 7 or more do the
        // opposite. For example, 6 shows the bell and 7 shows the family icon. INVISIBLE keeps the
        // hidden icon's space, so the layout does not shift.
        if (resident.count < HIDE_PORTIONS_LIMIT) {
            binding.bellIcon.visibility = View.VISIBLE
            binding.familyIcon.visibility = View.INVISIBLE
        } else {
            binding.bellIcon.visibility = View.INVISIBLE
            binding.familyIcon.visibility = View.VISIBLE
            // Alpha is 0.4 when dimmed and 1 otherwise. It is set on every bind in this branch, so
            // a recycled view does not keep the previous row's alpha.
            binding.familyIcon.alpha = if (dimmed) LEGACY_DIMMED else FULL_ALPHA
        }

        // Only a count of exactly 0 shows the title, and any other value removes it from the
        // layout with GONE.
        if (resident.count == 0) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        // The click handler is set again on each bind, so a recycled row calls the listener of the
        // item it now shows.
        binding.root.setSafeClickListener { listener() }
    }

    override fun initializeViewBinding(view: View) = AvatarItemBinding.bind(view)

    override fun getLayout() = LayoutIds.avatar_item

    /**
     * Two rows are the same item only if their residents are equal by equals.
     */
    override fun isSameAs(otherItem: Item<*>) =
        otherItem is ResidentItem
                && resident == otherItem.resident

    /**
     * Content is compared by resident id and the dimmed flag only. A changed name, image or count
     * with the same id and dimmed value does not count as a content change.
     */
    override fun hasSameContentAs(otherItem: Item<*>) =
        otherItem is ResidentItem
                && resident.id == otherItem.resident.id && dimmed == otherItem.dimmed

    companion object {
        private const val HIDE_PORTIONS_LIMIT = 7
        private const val FULL_ALPHA = 1f
        private const val LEGACY_DIMMED = 0.4f
    }
}
