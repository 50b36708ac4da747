/*
 * Shows people from an indexed data source in a RecyclerView, with an optional single header row
 * at position 0. When the header is on, adapter positions are one ahead of data-source indices, so
 * the item count adds one and binding subtracts one. View type 0 is the header and any other type
 * is a person row, and creation and binding both switch on that same value. Clicks go to the
 * InvitationListener: the header reports an invite request, a row reports its item, and the
 * re-invite control reports the item to re-invite.
 */
package app.people

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAvatarInfoBinding
import app.databinding.ThreeTextBinding
import app.di2.ImageLoader
import app.util.IndexedList
import app.util.setSafeClickListener
import node.PeopleItem

class InvitationAdapter(
    private val showHeader: Boolean,
    private val dataSource: IndexedList,
    private val listener: InvitationListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With the header on and 3 people the count is 4: position 0 is the header and positions 1 to
     * 3 map to data items 0 to 2.
     */
    override fun getItemCount(): Int {
        return if (showHeader) {
            dataSource.getCount() + 1
        } else {
            dataSource.getCount()
        }
    }

    /**
     * Only position 0 with the header on returns 0; every other position, including 0 when the
     * header is off, is a person row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showHeader && position == 0) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the holder's view type, which matches what getItemViewType chose for this
        // position, so each cast matches the holder created for that type.
        when (holder.getItemViewType()) {
            0 -> {
                val header = holder as HeaderViewHolder
                header.bind()
            }
            else -> {
                val item = holder as ItemViewHolder
                if (showHeader) {
                    // Shifts back by one because the header takes position 0; for example position
                    // 2 binds data item 1.
                    item.bind(dataSource.get(position - 1) as PeopleItem?)
                } else {
                    item.bind(dataSource.get(position) as PeopleItem?)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    ThreeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                HeaderViewHolder(binding)
            }
            else -> {
                val binding = ItemAvatarInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    inner class ItemViewHolder(private val binding: ItemAvatarInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        private var item: PeopleItem? = null

        /**
         * Each branch sets both the visible and hidden state and sets or clears its click
         * listener, because a recycled holder still carries the state of the row it showed last.
         */
        fun bind(peopleItem: PeopleItem?) {
            item = peopleItem
            ImageLoader.loadImageOrInitials(
                context = binding.root.context,
                initials = item?.name,
                url = item?.imageUrl,
                imageView = binding.avatarImage
            )
            binding.nameText.text = item?.name

            if (item?.status != null) {
                binding.commentText.visibility = View.VISIBLE
                binding.commentText.text = item?.status
            } else {
                binding.commentText.visibility = View.GONE
            }
            // Only a true flag shows the re-invite control; false or a null item hides it and
            // removes its click listener.
            if (item?.isReInvitable == true) {
                // can be reinvited
                binding.dateText.visibility = View.VISIBLE
                binding.dateText.setSafeClickListener {
                    listener.onReInviteClick(peopleItem!!)
                }
            } else {
                binding.dateText.visibility = View.GONE
                binding.dateText.setOnClickListener(null)
            }

            // The click passes the item given to this bind call, so a recycled row reports the
            // person it currently shows.
            binding.root.setOnClickListener { onClick(peopleItem, it) }
        }

        private fun onClick(peopleItem: PeopleItem?, view: View) {
            listener.onItemClick(peopleItem)
        }
    }

    inner class HeaderViewHolder(private val binding: ThreeTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The label is the header's only click target, and it reports a new invite with no
            // item.
            binding.label.setOnClickListener { view -> onClick(view) }
        }

        private fun onClick(view: View) {
            listener.onInviteClick()
        }


    }

    companion object {
    }

    /**
     * Row clicks may carry a null item, re-invite clicks carry a non-null item, and header clicks
     * carry none.
     */
    interface InvitationListener {
        fun onItemClick(item: PeopleItem?)
        fun onReInviteClick(item: PeopleItem)
        fun onInviteClick()
    }
}
