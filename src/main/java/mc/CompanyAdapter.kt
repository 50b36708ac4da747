/*
 * Shows companies as radio rows and reports a tap through the listener given to the constructor.
 * The list and the selection live in the adapter; setItems and setSelected each redraw every row.
 * A tap does not move the check mark by itself: the owner must call setSelected with the reported
 * company.
 */
package mc

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OptionItemBinding
import app.option.ItemViewModel
import app.resources.LayoutIds
import de.elridor.networking.models.NodeHierarchyJson
import ui.base.BaseMealViewHolder

/**
 * Single-choice list of companies for the complaint feed filter. A tap reports the company; the
 * selected company (matched by id) shows a checked radio button.
 */
class CompanyAdapter(
    private val listener: (NodeHierarchyJson) -> Unit
) : RecyclerView.Adapter<BaseMealViewHolder>() {

    /**
     * Holds a copy of the passed list, so later changes to the caller's list do not reach the
     * rows.
     */
    private val items = ArrayList<NodeHierarchyJson>()

    /**
     * Compared by id, so a different instance with the same id still counts as selected; null
     * leaves every row unchecked.
     */
    private var selected: NodeHierarchyJson? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(company: NodeHierarchyJson?) {
        selected = company
        // Every row is redrawn because the check moves between two rows at once.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<NodeHierarchyJson>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMealViewHolder {
        // The row is not attached here; the RecyclerView adds it itself.
        val binding = DataBindingUtil.inflate<OptionItemBinding>(
            LayoutInflater.from(parent.context), LayoutIds.item_company, parent, false
        )
        return CompanyHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class CompanyHolder(private val binding: OptionItemBinding) : BaseMealViewHolder(binding.root) {
        override fun bind(position: Int) {
            val company = items[position]
            // With selected id 7, only the row whose company id is 7 is built with checked set to
            // true.
            binding.setViewModel(ItemViewModel(company.name, company.id == selected?.id) {
                listener(company)
            })
            // Applies the new values now, so a recycled row never shows the previous company for a
            // frame.
            binding.executePendingBindings()
        }
    }
}
