/*
 * Feeds a RecyclerView of radio-style service filter rows: a fixed "all services" row at position
 * 0, followed by one row per IntegrationType from setItems. Each bind creates a new ServiceItem or
 * AllServicesItem from the current items and selectedType. For this reason, setItems and
 * setSelectedType both trigger notifyDataSetChanged so that every visible row is rebound. Clicks
 * are only reported to listener, with null for all types. The highlighted row changes once the
 * owner calls setSelectedType.
 */
package app.ui.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioOptionBinding2 as AllServicesOptionBinding
import app.databinding.RadioOptionBinding8 as ServiceOptionBinding
import app.resources.StringIds
import de.elridor.networking.models.services.IntegrationType
import ui.base.BaseMealViewHolder

class IntegrationTypeAdapter(val listener: (IntegrationType?) -> Unit) :
    RecyclerView.Adapter<BaseMealViewHolder>() {

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_ENTRY = 1
    }

    /**
     * Types in display order; row n is backed by items[n - 1].
     */
    private val items = ArrayList<IntegrationType>()
    /**
     * Null means no type filter and highlights the "all services" row.
     */
    private var selectedType: IntegrationType? = null
    fun setSelectedType(type: IntegrationType?) {
        selectedType = type
        notifyDataSetChanged()
    }

    // The first row is the "all services" entry, followed by one row per type.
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
    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) {
        // Holders look up their own data from the position, so binding is the same call for both
        // row kinds.
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMealViewHolder {
        return when (viewType) {
            TYPE_ALL -> {
                val binding = AllServicesOptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AllServicesHolder(binding)
            }

            else -> {
                val binding = ServiceOptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ServiceHolder(binding)
            }
        }
    }

    fun setItems(data: List<IntegrationType>) {
        // Clears before adding, so the new list fully replaces the old one, including when it is
        // empty, which leaves only the "all services" row.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class ServiceHolder(private val binding: ServiceOptionBinding) : BaseMealViewHolder(
        binding.root
    ) {
        private var item: ServiceItem? = null
        override fun bind(position: Int) {
            // Offset by one for the header row: with two types, position 1 reads items[0] and
            // position 2 reads items[1].
            val type = items[position - 1]

            val context = binding.root.context
            // Uses equals, so any row equal to the selected type is marked selected.
            val isSelected = selectedType == type
            item =
                ServiceItem(
                    context,
                    type,
                    isSelected
                ) {
                    listener(type)
                }
            // executePendingBindings pushes the model into the views immediately, so recycled rows
            // never flash stale content.
            binding.setViewModel(item)
            binding.executePendingBindings()
        }
    }

    inner class AllServicesHolder(private val binding: AllServicesOptionBinding) : BaseMealViewHolder(
        binding.root
    ) {

        private var item: AllServicesItem? = null
        override fun bind(position: Int) {
            val name = binding.root.context.getString(StringIds.all_service_types)
            // Highlighted only while no type filter is set.
            val isSelected = selectedType == null
            item = AllServicesItem(
                name,
                isSelected
            ) {
                // Null reports "all types". The selection shown here changes only through
                // setSelectedType.
                listener(null)
            }
            binding.setViewModel(item)
            binding.executePendingBindings()
        }

    }
}
