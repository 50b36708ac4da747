/*
 * RecyclerView adapter that shows service provider integrations, one BaseDataBinding row each.
 * Every bind wraps the item in a fresh ServiceProviderRow with its divider and last-row flags, and
 * the row's selection callback forwards the item to the adapter's listener. replaceItems swaps the
 * whole list and redraws every row.
 */
package app.models.state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseDataBinding
import de.elridor.networking.models.services.ServiceProviderIntegration
import ui.base.BaseMealViewHolder

class ServiceProviderAdapter(
    private val showDividers: Boolean,
    private val listener: (ServiceProviderIntegration) -> Unit
) : RecyclerView.Adapter<BaseMealViewHolder>() {

    companion object {}

    inner class ProviderViewHolder(
        private val binding: BaseDataBinding
    ) : BaseMealViewHolder(binding.root) {
        private var model: ServiceProviderRow? = null

        override fun bind(position: Int) {
            val data = items[position]
            // isLast is true only for the final index, e.g. position 4 of 5 items; it is set at
            // bind time, so replaceItems' full refresh keeps it current.
            val row = ServiceProviderRow(
                location = data,
                isLast = position == items.size - 1,
                showDivider = showDividers,
                listener = { listener(it) }
            )
            model = row
            binding.setDataModel(row)
        }
    }

    private val items = ArrayList<ServiceProviderIntegration>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMealViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BaseDataBinding.inflate(inflater, parent, false)
        return ProviderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) = holder.bind(position)
    override fun getItemCount(): Int = items.size

    fun replaceItems(data: List<ServiceProviderIntegration>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
