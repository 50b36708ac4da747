/*
 * Shows a list of FeedbackStatus values as radio-style rows and reports taps to the listener
 * passed in. updateStatuses replaces the list and the selection, then redraws every row. bind
 * builds a FeedbackStatusItem from the row's status and hands it to the data binding. A tap does
 * not change selectedStatus. The check mark only moves when the caller passes a new selection to
 * updateStatuses.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageRadioBinding
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.getName
import de.elridor.networking.models.services.getTextColor
import ui.base.BaseMealViewHolder

class FeedbackStatusAdapter(
    private val listener: (FeedbackStatus) -> Unit
) : RecyclerView.Adapter<BaseMealViewHolder>() {

    companion object

    private val statuses: MutableList<FeedbackStatus> = mutableListOf()
    /**
     * Each row's status is compared with this using equality, so null leaves every row unchecked.
     */
    private var selectedStatus: FeedbackStatus? = null

    override fun getItemCount(): Int {
        return statuses.size
    }

    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMealViewHolder {
        return FeedbackStatusViewHolder(
            ImageRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list don't
     * reach the rows. An empty list clears the view.
     */
    fun updateStatuses(data: List<FeedbackStatus>, selectedStatus: FeedbackStatus?) {
        this.statuses.clear()
        this.statuses.addAll(data)
        this.selectedStatus = selectedStatus
        notifyDataSetChanged()
    }

    inner class FeedbackStatusViewHolder(
        private val binding: ImageRadioBinding
    ) : BaseMealViewHolder(binding.root) {

        private var item: FeedbackStatusItem? = null

        /**
         * A new item is built on every bind because holders are recycled across positions.
         */
        override fun bind(position: Int) {
            val status = statuses[position]
            val isStatusChecked = status == selectedStatus
            item = FeedbackStatusItem(
                status.getName(binding.root.context),
                isStatusChecked,
                ContextCompat.getColor(binding.root.context, status.getTextColor())
            ) {
                // The lambda captures this row's status, so a tap reports the status the holder
                // was last bound to.
                listener(status)
            }
            binding.item = item
        }

    }
}
