/*
 * Shows a mixed list of section headers and people from one indexed data source, choosing each
 * row's kind from the runtime type of its entry. Type 0 is a PeopleHeaderItem shown as a plain
 * title, and any other entry is cast to PeopleItem and shown as a profile card. Adapter positions
 * map one to one onto data-source indices. The showCounts and showStoryRings flags are fixed at
 * construction and decide whether the count badge and the story indicator may appear on cards.
 * Card clicks go to the PeopleListener with the bound item.
 */
package app.people

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileCardBinding2
import app.databinding.SimpleTextBinding
import app.di2.ImageLoader
import app.resources.ColorRes
import app.util.IndexedList
import node.PeopleItem

class PeopleListAdapter(
    private val dataSource: IndexedList,
    private val showCounts: Boolean,
    private val showStoryRings: Boolean,
    private val listener: PeopleListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dataSource.getCount()
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes from the entry itself, so headers can sit at any position; any entry that
        // is not a PeopleHeaderItem counts as a person and is later cast to PeopleItem.
        return when (dataSource.get(position)) {
            is PeopleHeaderItem -> 0
            else -> {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on getItemViewType having returned 0 only for PeopleHeaderItem entries
        // at this same position.
        when (holder.getItemViewType()) {
            0 -> {
                val header = holder as HeaderViewHolder
                header.bind(dataSource.get(position) as PeopleHeaderItem)
            }
            else -> {
                val item = holder as ItemViewHolder
                item.bind(dataSource.get(position) as PeopleItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                HeaderViewHolder(binding)
            }
            else -> {
                val binding =
                    ProfileCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    inner class ItemViewHolder(private val binding: ProfileCardBinding2) : RecyclerView.ViewHolder(binding.root) {
        private var item: PeopleItem? = null

        /**
         * Every view below gets its visibility set on both paths, because holders are reused for
         * other people and would otherwise keep stale state.
         */
        fun bind(peopleItem: PeopleItem) {
            item = peopleItem
            ImageLoader.loadImageOrInitials(
                context = binding.root.context,
                initials = item?.name,
                url = item?.imageUrl,
                imageView = binding.avatarView
            )
            binding.nameView.text = item?.name

            if (item?.status != null) {
                binding.statusView.visibility = View.VISIBLE
                binding.statusView.text = item?.status
            } else {
                binding.statusView.visibility = View.GONE
            }

            // The listener reads the item field when the click happens, so it reports whichever
            // person was bound last.
            binding.root.setOnClickListener { onClick(it) }

            // The story icon and title show only for a relative with at least one unseen story,
            // and only when the adapter was built with showStoryRings; otherwise both are hidden.
            if (item?.isRelative == true && item?.unseenRelativeStories?.toInt()!! > 0 && showStoryRings) {
                binding.iconView.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.GONE
                binding.titleView.visibility = View.GONE
            }

            if (showCounts) {
                binding.subtitleView.text = "${item?.count}"
                binding.subtitleView.visibility = View.VISIBLE
                // At 10 or more the count uses the active color and shows the badge icon; exactly
                // 0 uses the inactive color; any other value uses the active color without the
                // badge. For example, 12 shows the badge, 4 does not, and 0 is dimmed.
                if (item?.count!! >= 10) {
                    binding.subtitleView.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            ColorRes.countActive
                        )
                    )
                    binding.badgeIconView.visibility = View.VISIBLE
                } else if (item?.count == 0) {
                    binding.subtitleView.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            ColorRes.countInactive
                        )
                    )
                    binding.badgeIconView.visibility = View.GONE
                } else {
                    binding.subtitleView.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            ColorRes.countActive
                        )
                    )
                    binding.badgeIconView.visibility = View.GONE
                }
            } else {
                // With counts off, the count text and the badge are both hidden whatever the
                // person's count is.
                binding.subtitleView.visibility = View.GONE
                binding.badgeIconView.visibility = View.GONE
            }


        }

        private fun onClick(view: View) {
            listener.onItemClick(item)
        }
    }

    inner class HeaderViewHolder(private val binding: SimpleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var item: PeopleHeaderItem? = null

        /**
         * Header rows show only the name from PeopleHeaderItem and have no click handling.
         */
        fun bind(peopleItem: PeopleHeaderItem) {
            item = peopleItem
            binding.title.text = item?.getName()
        }
    }

    companion object {
    }

    /**
     * The item is nullable to match the holder's field, but bind assigns that field before it sets
     * the click listener.
     */
    interface PeopleListener {
        fun onItemClick(item: PeopleItem?)
    }
}
