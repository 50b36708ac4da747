/*
 * Shows a list of strings as single-line text rows. setItems replaces the whole list and redraws
 * every row, and each row's text view is filled from the string at its position.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleTextBinding

/**
 * The locations (node names) a profile belongs to, one row each.
 */
class LocationListAdapter : RecyclerView.Adapter<LocationListAdapter.LocationViewHolder>() {

    private val items = ArrayList<String>()

    /**
     * Copies the given strings, so later changes to the caller's list appear only after another
     * setItems call. An empty list leaves zero rows.
     */
    fun setItems(locations: List<String>) {
        items.clear()
        items.addAll(locations)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder =
        LocationViewHolder(SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.binding.title.text = items[position]
    }

    class LocationViewHolder(val binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.root)
}
