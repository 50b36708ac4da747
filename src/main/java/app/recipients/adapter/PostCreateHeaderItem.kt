package app.recipients.adapter

import android.text.TextWatcher
import android.view.View
import app.post2.PostCreateState
import app.util.TextWatcherAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.R
import de.elridor.databinding.ItemPostCreateHeaderBinding
import de.elridor.postcreate.PublishPostViewModel

/**
 * The head of the recipient block: the internal-post switch (employees only, and not when a
 * resident is preset) and the recipient search, which is not offered for location-based posts or
 * a preset resident.
 */
class PostCreateHeaderItem(
    private val state: PostCreateState,
    private val viewModel: PublishPostViewModel
) : BindableItem<ItemPostCreateHeaderBinding>() {

    override fun getLayout(): Int = R.layout.item_post_create_header

    override fun initializeViewBinding(view: View) = ItemPostCreateHeaderBinding.bind(view)

    override fun bind(binding: ItemPostCreateHeaderBinding, position: Int) = with(binding) {
        internalSwitch.setOnCheckedChangeListener(null)
        internalSwitch.visibility = if (state.isEmployee && state.residentId == null) View.VISIBLE else View.GONE
        internalSwitch.isChecked = state.isInternal
        internalSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.trackSelectAll(isChecked) }

        recipientSearch.visibility =
            if (state.residentId == null && (state.isInternal || !state.isLocationBased)) View.VISIBLE else View.GONE
        // The field is only written when it differs, so the cursor stays where the user types.
        (recipientSearch.tag as? TextWatcher)?.let { recipientSearch.removeTextChangedListener(it) }
        if (recipientSearch.text.toString() != state.searchQuery) {
            recipientSearch.setText(state.searchQuery)
            recipientSearch.setSelection(recipientSearch.text.length)
        }
        val watcher = TextWatcherAdapter { viewModel.search(it) }
        recipientSearch.addTextChangedListener(watcher)
        recipientSearch.tag = watcher
    }

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PostCreateHeaderItem && state.isInternal == other.state.isInternal &&
            state.isEmployee == other.state.isEmployee && state.searchQuery == other.state.searchQuery &&
            state.isLocationBased == other.state.isLocationBased && state.residentId == other.state.residentId

    override fun isSameAs(other: Item<*>): Boolean = other is PostCreateHeaderItem
}
