/*
 * Shows the entries of an IndexedList as rows built from ItemImageInfoBinding. Each entry is cast
 * to ListItem? and handed to the inner holder, and the holder styles the row from the item's type.
 * The holder keeps the last item it bound so that its click handler reports that item to the
 * ItemClickListener passed in at construction. Holders are reused, so bind resets the date and
 * icon views before it picks a branch.
 */
package app.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemImageInfoBinding
import app.resources.ColorRes
import app.resources.DrawableResources
import app.feature2.SettingsPresenter
import app.util.IndexedList
import model.ListItem

class ItemAdapter(private val mDataSource: IndexedList,

                  private val listener: ItemClickListener) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return mDataSource.count
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ItemViewHolder {
        val binding = ItemImageInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, i: Int) {
        // Every entry must be a ListItem or null, because the cast throws ClassCastException for
        // any other type.
        holder.bind(mDataSource.get(i) as ListItem?)
    }

    inner class ItemViewHolder(private val binding: ItemImageInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the item from the latest bind, which the click lambda reads only when a click
         * happens.
         */
        private var item: ListItem? = null

        fun bind(item: ListItem?) {
            this.item = item
            // A null item sets null text, so the row shows no title.
            binding.countText.text = item?.title
            // Rows are recycled: dateText and iconImage show only on the newsletters row.
            binding.dateText.visibility = View.GONE
            binding.iconImage.visibility = View.GONE

            // Any other view property a branch does not set keeps whatever the previous bind left.
            // The newsletters branch leaves the countText colour unchanged.
            if (item != null && item.type == SettingsPresenter.TYPE_NEWSLETTERS) {
                binding.dateText.visibility = View.VISIBLE
                binding.iconImage.visibility = View.VISIBLE
                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, DrawableResources.ICON))
                binding.dateText.text = item.date
                binding.titleText.visibility = View.VISIBLE

                val drawable = ContextCompat.getDrawable(binding.root.context, DrawableResources.ARROW)
                // The arrow resource must resolve, because !! throws if getDrawable returns null.
                DrawableCompat.setTint(drawable!!, ContextCompat.getColor(binding.root.context, ColorRes.ICON_TINT))
                // The relative end slot puts the arrow on the right in left-to-right layouts and
                // on the left in right-to-left layouts.
                binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            } else if (item != null && (item.type == SettingsPresenter.TYPE_PUSH_NOTIFICATIONS || item.type == SettingsPresenter.TYPE_DOCUMENTS)) {
                binding.titleText.visibility = View.VISIBLE
                val drawable = ContextCompat.getDrawable(binding.root.context, DrawableResources.ARROW)
                DrawableCompat.setTint(drawable!!, ContextCompat.getColor(binding.root.context, ColorRes.ICON_TINT))
                binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
                binding.countText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.TEXT_DEFAULT))
            } else if (item != null && item.type == SettingsPresenter.TYPE_HELP) {
                binding.titleText.visibility = View.VISIBLE
                val drawable = ContextCompat.getDrawable(binding.root.context, DrawableResources.ARROW)
                DrawableCompat.setTint(drawable!!, ContextCompat.getColor(binding.root.context, ColorRes.ICON_TINT))
                binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
                binding.countText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.TEXT_DEFAULT))
            } else if (item != null && item.type == SettingsPresenter.TYPE_EDIT_PROFILE) {
                binding.titleText.visibility = View.VISIBLE
                val drawable = ContextCompat.getDrawable(binding.root.context, DrawableResources.ARROW)
                DrawableCompat.setTint(drawable!!, ContextCompat.getColor(binding.root.context, ColorRes.ICON_TINT))
                binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
                binding.countText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.TEXT_DEFAULT))
            } else if (item != null && item.type == 4) {
                binding.countText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.TEXT_MUTED))
            } else {
                // Covers a null item and any type not matched above: titleText is hidden and its
                // compound drawables are cleared, because the resource id 0 means no drawable.
                binding.titleText.visibility = View.GONE
                binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.countText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.TEXT_DEFAULT))
            }

            // A new listener is set on every bind, but it reads this.item when the click happens,
            // so it reports the item bound at that moment, which can be null.
            binding.root.setOnClickListener { view -> listener.onItemSelected(this.item) }
        }
    }

    /**
     * Callback that receives the bound item when a row is clicked.
     */
    interface ItemClickListener {

        fun onItemSelected(item: ListItem?)
    }
}
