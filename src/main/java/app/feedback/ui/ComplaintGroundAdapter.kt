/*
 * Lists complaint grounds as radio rows with a single selection. Each view holder wraps its ground
 * in a ComplaintItem. A click on that item reports the ground to the listener and then calls
 * selectGround, which rebinds all rows so that only the ground equal to selectedGround stays
 * checked.
 */
package app.feedback.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioOptionBinding7 as RadioOptionBinding
import de.elridor.networking.models.services.ComplaintGround
import de.elridor.networking.models.services.getName
import ui.base.BaseMealViewHolder

class ComplaintGroundAdapter(
    private val listener: (ComplaintGround) -> Unit,
) : RecyclerView.Adapter<BaseMealViewHolder>() {
    private val items = mutableListOf<ComplaintGround>()

    /**
     * Null until a row is clicked or selectGround is called, and setItems does not reset it.
     */
    var selectedGround = null as ComplaintGround?
        private set

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) = holder.bind(position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseMealViewHolder {
        val binding =
            RadioOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ComplaintGroundViewHolder(binding)
    }

    fun setItems(data: List<ComplaintGround>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun selectGround(reason: ComplaintGround) {
        selectedGround = reason
        notifyDataSetChanged()
    }

    inner class ComplaintGroundViewHolder(
        private val binding: RadioOptionBinding,
    ) : BaseMealViewHolder(binding.root) {
        private var item: ComplaintItem? = null

        override fun bind(position: Int) {
            val ground = items[position]
            // Uses equals, so an equal ground from a new list stays checked.
            binding.radioButton.isChecked = ground == selectedGround
            item =
                ComplaintItem(
                    complaintName = ground.getName(binding.root.context),
                ) {
                    // Reads the row's position at click time, and the String that ComplaintItem
                    // passes is ignored.
                    listener(items[bindingAdapterPosition])
                    selectGround(ground)
                }

            binding.setModel(item)
        }
    }
}
