/*
 * Shows a mixed list of country-code entries and section headers in a RecyclerView. All rows live
 * in one list of Any that updateItems replaces wholesale. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder sends the position to an
 * inner holder that reads the outer list directly. Headers get a localized title. Entries are
 * shown as flag, name and prefix, marked selected when the name matches selectedCountryCode, and a
 * tap passes the entry to the constructor listener.
 */
package app.countrycode.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageLabelBinding
import app.databinding.SingleModelBinding
import de.elridor.R
import countrycode2.CountryCodeHeader
import countrycode2.CountryCode as CountryCodeItem
import ui.base.BaseMealViewHolder

class CountryCodeAdapter(
    private val selectedCountryCode: String?,
    val listener: (CountryCodeItem) -> Unit
) : RecyclerView.Adapter<BaseMealViewHolder>() {
    /**
     * Any entry that is not a CountryCodeItem must be a CountryCodeHeader, because
     * HeaderViewHolder casts to it and would throw a ClassCastException otherwise.
     */
    private val items: MutableList<Any> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 means a country entry and type 1 means everything else; onCreateViewHolder
        // branches on these same two values.
        return if (items[position] is CountryCodeItem) 0 else 1
    }

    override fun onBindViewHolder(holder: BaseMealViewHolder, position: Int) {
        if (holder is CountryCodeAdapter.ItemViewHolder) {
            holder.bind(position)
        } else {
            (holder as CountryCodeAdapter.HeaderViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseMealViewHolder {
        val binding: ViewDataBinding
        if (viewType == 0) {
            binding = ImageLabelBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            ) as ViewDataBinding
            return ItemViewHolder(binding as ImageLabelBinding)
        } else {
            binding = SingleModelBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            ) as ViewDataBinding
            return HeaderViewHolder(binding as SingleModelBinding)
        }
    }

    fun updateItems(data: List<Any>) {
        items.clear()
        items.addAll(data)
        // Every row is rebound with no diffing, so any change to data redraws the whole list.
        notifyDataSetChanged()
    }

    companion object {}

    inner class HeaderViewHolder(private val binding: SingleModelBinding) :
        BaseMealViewHolder(binding.root) {
        private var header: CountryCodeHeaderUiModel? = null

        override fun bind(position: Int) {
            val item = items[position] as CountryCodeHeader
            // Only the exact title "SUGGESTED" maps to the suggested heading; any other header
            // title shows the all-country-codes heading.
            val headingRes = if (item.title == "SUGGESTED") R.string.suggested else R.string.all_country_codes
            val headingTitle = binding.root.context.getString(headingRes)
            header = CountryCodeHeaderUiModel(headingTitle)
            binding.setModel(header)
        }
    }

    inner class ItemViewHolder(private val binding: ImageLabelBinding) :
        BaseMealViewHolder(
            binding.root
        ) {
        private var item: CountryCodeItemUiModel? = null

        override fun bind(position: Int) {
            val cc = items[position] as CountryCodeItem
            // For example, a flag, "Germany" and "+49" give flag + two spaces + "Germany +49".
            // Selection compares the country name, not the prefix.
            item = CountryCodeItemUiModel(
                cc.flag + "  " + cc.countryName + " " + cc.prefix, selectedCountryCode == cc.countryName
            ) { listener(cc) }
            binding.setViewModel(item)
        }
    }
}
