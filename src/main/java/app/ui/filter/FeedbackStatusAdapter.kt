/*
 * Feeds a RecyclerView of radio-style filter rows: a fixed "all feedback" row at position 0, then
 * one row per FeedbackStatus given to setItems. Each bind builds a fresh FeedbackItem or
 * AllFeedbackItem from the current items list and selectedStatus. Because of that, both setters
 * call notifyDataSetChanged to rebind every row. A click only reports to listener, with null
 * meaning all statuses. The highlight moves only when the owner then calls setSelectedStatus.
 */
package app.ui.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioOptionBinding4 as AllFeedbackOptionBinding
import app.databinding.RadioItemBinding5 as FeedbackOptionBinding
import app.resources.StringIds
import de.elridor.networking.models.services.FeedbackStatus
import ui.base.BaseMealViewHolder

class FeedbackStatusAdapter(
    val listener: (FeedbackStatus?) -> Unit
) :
    RecyclerView.Adapter<BaseMealViewHolder>() {

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_ENTRY = 1
    }

    /**
     * Statuses in display order; row n shows items[n - 1].
     */
    private val items = ArrayList<FeedbackStatus>()

    /**
     * Null means no status filter, which highlights the "all feedback" row instead of any status
     * row.
     */
    private var selectedStatus: FeedbackStatus? = null
     fun setSelectedStatus(status: FeedbackStatus?) {
        selectedStatus = status
        notifyDataSetChanged()
    }

    // The first row is the "all feedback" entry, followed by one row per status.
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_ALL
        } else {
            TYPE_ENTRY
        }
    }

    /**
     * Each holder type resolves its own data from the position, so no per-type branching is needed
     * here.
     */
    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Replaces the whole list. Duplicates are kept, and each one gets its own row.
     */
    fun setItems(data: List<FeedbackStatus>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMealViewHolder {
        return when (viewType) {
            TYPE_ALL -> {
                val binding = AllFeedbackOptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AllFeedbackHolder(binding)
            }

            else -> {
                val binding = FeedbackOptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FeedbackHolder(binding)
            }
        }
    }

    inner class FeedbackHolder(private val binding: FeedbackOptionBinding) : BaseMealViewHolder(
        binding.root
    ) {
        private var item: FeedbackItem? = null
        override fun bind(position: Int) {
            // Shift past the header row: with three statuses, positions 1, 2 and 3 read items[0],
            // items[1] and items[2].
            val status = items[position - 1]

            val context = binding.root.context
            // Compared with equals, so every row equal to the selected status shows as selected.
            val isSelected = selectedStatus == status
            item =
                FeedbackItem(
                    context,
                    status,
                    isSelected
                ) {
                    listener(status)
                }
            // executePendingBindings applies the new model right away, so a recycled row does not
            // briefly show its previous row's data.
            binding.setViewModel(item)
            binding.executePendingBindings()
        }
    }

    inner class AllFeedbackHolder(private val binding: AllFeedbackOptionBinding) : BaseMealViewHolder(
        binding.root
    ) {

        private var item: AllFeedbackItem? = null
        override fun bind(position: Int) {
            val name = binding.root.context.getString(StringIds.all_feedback)
            // Selected exactly when no status filter is set.
            val isSelected = selectedStatus == null
            item = AllFeedbackItem(
                name,
                isSelected
            ) {
                // Null stands for "all statuses". The adapter's own selection is left unchanged
                // until setSelectedStatus is called.
                listener(null)
            }
            binding.setViewModel(item)
            binding.executePendingBindings()
        }

    }
}
