/*
 * Renders one resident row with avatar, full name and a checkbox mirroring resident.selected. With
 * no residentId in the view model's state, tapping the name toggles the box and reports it via
 * setItemSelected. With one set, the row shows the first name as subtitle, hides the divider, dims
 * the box and adds a top margin, and attaches no click handler.
 */
package app.recipients.adapter

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableUserBinding
import app.di2.ImageLoader
import app.post2.PostCreateResident
import app.post2.PostCreateState
import app.resources.LayoutIds
import app.resources.ResourceIds3
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.postcreate.PublishPostViewModel

class ResidentItem(private var resident: PostCreateResident,
                   private val viewModel: PublishPostViewModel
) : BindableItem<CheckableUserBinding>() {
    override fun bind(binding: CheckableUserBinding, position: Int) = with(binding) {
        val context = binding.root.context
        ImageLoader.loadImageOrInitials(context, resident.fullName, resident.photo,
            binding.avatarImage)

        titleText.setText(resident.fullName)

        // The box mirrors resident.selected on every bind.
        checkBox.isChecked = resident.selected

        // A one-time read of the state flow's current value: a later change to residentId does not
        // restyle this row until it is bound again.
        val state = viewModel.container.stateFlow.value

        if (state.residentId == null) {
            titleText.setSafeClickListener {
                checkBox.isChecked = !checkBox.isChecked
                viewModel.setItemSelected(resident.id, checkBox.isChecked)
            }
        } else {
            // The row is styled as a fixed recipient rather than a toggle, with the box at 40%
            // opacity and a 40dp top margin converted to pixels.
            divider.visibility = View.GONE
            subtitleText.visibility = View.VISIBLE
            subtitleText.setText(binding.root.context.getString(ResourceIds3.residentFirstNameFormat, resident.firstName))
            checkBox.alpha = 0.4f
            val params = root.layoutParams as RecyclerView.LayoutParams
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40.0f, binding.root.context.resources.displayMetrics).toInt()
            params.topMargin = margin
            root.setLayoutParams(params)
        }
    }

    override fun initializeViewBinding(view: View): CheckableUserBinding {
        return CheckableUserBinding.bind(view)
    }

    override fun getLayout(): Int {
        return LayoutIds.residentItem
    }

    override fun hasSameContentAs(otherItem: Item<*>): Boolean {
        return otherItem is ResidentItem && resident == otherItem.resident

    }

    /**
     * Rows are matched by resident.id; hasSameContentAs then compares the whole resident to decide
     * whether the matched row must rebind.
     */
    override fun isSameAs(otherItem: Item<*>): Boolean {
        return otherItem is ResidentItem && resident.id == otherItem.resident.id
    }

}
