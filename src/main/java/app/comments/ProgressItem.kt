package app.comments

import android.view.View
import app.adapter.BindingAdapter
import app.adapter.ListItem
import app.databinding.PlaceholderRootBinding
import app.resources.LayoutIds

class ProgressItem : BindingAdapter<PlaceholderRootBinding>() {

    override fun getLayoutId() = LayoutIds.a3
    /**
     * Both checks return true for any item, so the differ never treats this row as changed.
     */
    override fun areContentsTheSame(other: ListItem): Boolean = true
    override fun areItemsTheSame(other: ListItem): Boolean = true

    override fun createBinding(view: View) = PlaceholderRootBinding.bind(view)
    /**
     * Nothing to bind; the layout alone shows progress.
     */
    override fun bindItem(binding: PlaceholderRootBinding, i: Int) {}
}
