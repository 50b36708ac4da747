package app.recipients.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import app.adapter.BindingAdapter
import app.databinding.FooterBinding
import app.list.ListItem
import app.resources.LayoutIds
import app.resources.ResourceIds3
import app.util.setSafeClickListener
import app.utils.Validators
import de.elridor.postcreate.PublishPostViewModel

class NoResultsItem(
    private val query: String,
    private val viewModel: PublishPostViewModel
) : BindingAdapter() {

    override fun getLayoutId() = LayoutIds.footer

    /**
     * Contents always compare equal, so a row that stays in place is not rebound when only the
     * query changes.
     */
    override fun areContentsTheSame(other: ListItem): Boolean = true

    /**
     * Any two no-results rows count as the same item.
     */
    override fun areItemsTheSame(other: ListItem): Boolean =
        other is NoResultsItem

    override fun createBinding(view: View) =
        FooterBinding.bind(view)

    override fun bindItem(binding: ViewBinding, position: Int) =
        bindContent(binding as FooterBinding, position)

    fun bindContent(binding: FooterBinding, position: Int) {
        // The query fills the string's format argument before the result is converted to spanned
        // text.
        binding.subtitle.text = Validators.toSpanned(
            binding.root.context.getString(ResourceIds3.no_results_found, query)
        )
        binding.emptyListClearButton.setSafeClickListener {
            viewModel.clearSearch()
        }
    }

}
