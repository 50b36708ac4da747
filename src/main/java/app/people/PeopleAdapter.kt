/*
 * Binds each entry of an indexed data source to a profile card in a RecyclerView, with a single
 * view type. onCreateViewHolder inflates the card binding and wraps it in a PersonViewHolder, and
 * onBindViewHolder fetches the entry by position and passes it to that holder's bind. The
 * constructor flags decide which parts of the card appear. The monthly activity thumb is handled
 * only when the adapter is not read-only and both heat and highlight are on. The count subtitle
 * shows when numbers are on and the adapter is not read-only. Clicks go back to the listener with
 * the holder's current item.
 */
package app.people

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileCardBinding2
import app.di2.ImageLoader
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.ThemeResourceIds
import app.util.IndexedList
import node.PeopleItem

class PeopleAdapter(
    private val mDataSource: IndexedList,
    private val showNumbers: Boolean,
    private val showHeat: Boolean,
    private val readOnly: Boolean,
    private val showHighlight: Boolean,
    private val listener: OnPersonClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the item most recently bound to the tapped card.
     */
    interface OnPersonClickListener {
        fun onPersonClick(peopleItem: PeopleItem?)
    }

    override fun getItemCount(): Int {
        return mDataSource.getCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every entry must be a PeopleItem and every holder a PersonViewHolder, or one of these
        // casts throws ClassCastException.
        with(holder as PersonViewHolder) {
            mDataSource.get(position).let { item ->
                bind(item as PeopleItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ProfileCardBinding2 = ProfileCardBinding2.inflate(layoutInflater, parent, false)
        return PersonViewHolder(binding)
    }

    inner class PersonViewHolder(private val binding: ProfileCardBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        private var item: PeopleItem? = null
        private var view: View = binding.root
        /**
         * Size and drawable are read once, when the holder is built and before any bind changes
         * them. Later binds can therefore restore or enlarge from the original values rather than
         * from a previous bind's result.
         */
        private val thumbWidth = binding.thumbView.layoutParams.width
        private val thumbHeight = binding.thumbView.layoutParams.height
        private val thumbImage = binding.thumbView.drawable
        fun bind(peopleItem: PeopleItem) {
            item = peopleItem
            ImageLoader.loadImageOrInitials(
                view.context,
                peopleItem.name,
                peopleItem.imageUrl,
                binding.avatarView
            )
            binding.nameView.text = peopleItem.name
            // The thumb and month count are touched only when all three conditions hold; otherwise
            // they keep whatever the layout or an earlier bind left.
            if (!readOnly && showHeat && showHighlight) {
                if (peopleItem.highlight != null) {
                    bindHighlighted(peopleItem)
                } else {
                    bindPlain(peopleItem)
                }
            }

            // The lambda reads the item field at click time, so a recycled and rebound holder
            // reports its new item.
            view.setOnClickListener { listener.onPersonClick(item) }
            // The icon and title show only for relatives with at least one unseen story; every
            // other case hides both.
            if (peopleItem.isRelative) {
                if (peopleItem.unseenRelativeStories.toInt() > 0) {
                    binding.iconView.visibility = View.VISIBLE
                    binding.titleView.visibility = View.VISIBLE
                } else {
                    binding.iconView.visibility = View.GONE
                    binding.titleView.visibility = View.GONE
                }
            } else {
                binding.iconView.visibility = View.GONE
                binding.titleView.visibility = View.GONE
            }
            // Within this branch, count must be non-null, because the !! operators below throw
            // otherwise.
            if (showNumbers && !readOnly) {
                binding.subtitleView.text = peopleItem.count.toString()
                binding.subtitleView.visibility = View.VISIBLE
                // Examples: a count of 12 uses the normal color and shows the badge. A count of 0
                // uses the empty color with no badge. A count of 3, or anything from 1 to 9 or
                // negative, uses the normal color with no badge.
                when {
                    peopleItem.count!! >= 10 -> {
                        binding.subtitleView.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                ColorRes.countText
                            )
                        )
                        binding.badgeIconView.visibility = View.VISIBLE
                    }
                    peopleItem.count!! == 0 -> {
                        binding.subtitleView.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                ColorRes.countTextEmpty
                            )
                        )
                        binding.badgeIconView.visibility = View.GONE
                    }
                    else -> {
                        binding.subtitleView.setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                ColorRes.countText
                            )
                        )
                        binding.badgeIconView.visibility = View.GONE
                    }
                }
            } else {
                binding.subtitleView.visibility = View.GONE
                binding.badgeIconView.visibility = View.GONE
            }
        }

        private fun bindHighlighted(peopleItem: PeopleItem) {
            binding.countView.visibility = View.VISIBLE

            // Grows by 10 from the captured original size, so repeated binds stay at original plus
            // 10 instead of growing each time; a 40 by 40 layout becomes 50 by 50.
            binding.thumbView.layoutParams.width = thumbWidth + 10
            binding.thumbView.layoutParams.height = thumbHeight + 10
            binding.thumbView.requestLayout()
            // Restores the original drawable first, because the lowest branch below swaps in the
            // no-activity icon, which a reused holder would otherwise keep.
            binding.thumbView.setImageDrawable(thumbImage)
            binding.thumbView.visibility = View.VISIBLE

            binding.dateView.text = peopleItem.statistics.counts.getInTheCurrentMonth().toString()
            binding.dateView.setTextAppearance(ThemeResourceIds.highlightedCountText)
            binding.dateView.visibility = View.VISIBLE
            // The month count is checked from the top down: 20 or more is high, 10 to 19 is medium
            // and 5 to 9 is low. A count of 4 or less gets the no-activity icon and color.
            when {
                peopleItem.statistics.counts
                    .getInTheCurrentMonth() > 19 -> {
                    binding.thumbView.setColorFilter(ContextCompat.getColor(view.context, ColorRes.activityHigh))
                }
                peopleItem.statistics.counts
                    .getInTheCurrentMonth() > 9 -> {
                    binding.thumbView.setColorFilter(ContextCompat.getColor(view.context, ColorRes.activityMedium))
                }
                peopleItem.statistics.counts
                    .getInTheCurrentMonth() > 4 -> {
                    binding.thumbView.setColorFilter(ContextCompat.getColor(view.context, ColorRes.activityLow))
                }
                else -> {
                    binding.thumbView.setImageResource(DrawableResources.activityNoneIcon)
                    binding.thumbView.setColorFilter(ContextCompat.getColor(view.context, ColorRes.activityNone))
                }
            }
        }

        private fun bindPlain(peopleItem: PeopleItem) {
            // Plain rendering leaves the thumb at whatever size it currently has and hides the
            // count view.
            binding.countView.visibility = View.GONE
            binding.dateView.text = peopleItem.statistics.counts.getInTheCurrentMonth().toString()
            binding.dateView.setTextAppearance(ThemeResourceIds.plainCountText)
            binding.thumbView.setImageDrawable(thumbImage)
            binding.dateView.visibility = View.VISIBLE
            // Uses the same buckets as the highlighted case, but a count of 4 or less makes the
            // thumb INVISIBLE, which keeps its layout space, instead of showing an icon.
            when {
                peopleItem.statistics.counts
                    .getInTheCurrentMonth() > 19 -> {
                    binding.thumbView.setColorFilter(ContextCompat.getColor(view.context, ColorRes.activityHigh))
                    binding.thumbView.visibility = View.VISIBLE
                }
                peopleItem.statistics.counts
                    .getInTheCurrentMonth() > 9 -> {
                    binding.thumbView.setColorFilter(ContextCompat.getColor(view.context, ColorRes.activityMedium))
                    binding.thumbView.visibility = View.VISIBLE
                }
                peopleItem.statistics.counts
                    .getInTheCurrentMonth() > 4 -> {
                    binding.thumbView.setColorFilter(ContextCompat.getColor(view.context, ColorRes.activityLow))
                    binding.thumbView.visibility = View.VISIBLE
                }
                else -> binding.thumbView.visibility = View.INVISIBLE
            }
        }
    }
}
