/*
 * Footer row shown when the search for query returns nothing. It displays a string resource
 * formatted with the query and a button that clears the search. Any two instances count as the
 * same row.
 */
package app.recipients.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.FooterBinding
import com.xwray.groupie.Item
import app.resources.LayoutIds
import app.resources.ResourceIds3
import app.util.setSafeClickListener
import app.utils.toSpanned
import de.elridor.postcreate.PublishPostViewModel

class NoResultsItem(
    private val query: String,
    private val viewModel: PublishPostViewModel
) : BindableItem<ViewBinding>() {

    override fun getLayout() = LayoutIds.footer

    /**
     * Contents compare equal only when the query matches, so a row that stays in place is rebound
     * when the query changes.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is NoResultsItem && other.query == query

    override fun isSameAs(other: Item<*>): Boolean =
        other is NoResultsItem

    override fun initializeViewBinding(view: View) =
        FooterBinding.bind(view)

    override fun bind(binding: ViewBinding, position: Int) =
        bindContent(binding as FooterBinding, position)

    fun bindContent(binding: FooterBinding, position: Int) {
        // The query fills the resource's format argument, and the result goes through toSpanned
        // before being shown.
        binding.subtitle.text = binding.root.context.getString(ResourceIds3.no_results_found, query).toSpanned()
        binding.emptyListClearButton.setSafeClickListener {
            // Clearing means running the same search call with an empty string.
            viewModel.search("")
        }
    }

}
