/*
 * Draws one node of an expandable location tree: the label is indented by depth, shows an expand
 * or collapse arrow when the node has children, and toggles its ExpandableGroup on tap, while the
 * tri-state box records the node's selection. Groupie hands the group to setExpandableGroup, which
 * seeds it from location.expanded. Bind then reads location.expanded and checkedState, and the
 * click and state listeners write back into the same location object before notifying the view
 * model.
 */
package app.recipients.adapter

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.IndeterminateCheckBoxBinding
import app.post2.CheckState
import app.post2.PostCreateLocation
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.util.setSafeClickListener
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import com.buildware.widget.indeterm.IndeterminateCheckBox
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.postcreate.PublishPostViewModel

class LocationItem(private var location: PostCreateLocation,
                   private val viewModel: PublishPostViewModel) : BindableItem<IndeterminateCheckBoxBinding>(), ExpandableItem {
    /**
     * Assigned only in setExpandableGroup; the label's click handler throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var expandableGroup: ExpandableGroup
    override fun bind(binding: IndeterminateCheckBoxBinding, position: Int) = with(binding) {
        val params1 = labelView.layoutParams as ConstraintLayout.LayoutParams
        // Leaves under a parent step 32dp per level, other nodes 25dp; e.g. a leaf at level 2 gets
        // 64dp, a parent at level 2 gets 50dp, and level 0 gets none. applyDimension turns the dp
        // value into pixels.
        val offset =  if (!location.hasChildren() && location.parent != null) 32.0f else 25.0f
        params1.marginStart = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, offset * location.level, binding.root.context.resources.displayMetrics).toInt()
        labelView.layoutParams= params1

        // Leaves get no arrow; nodes with children show the arrow matching location.expanded.
        if (!location.hasChildren()) {
            labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else labelView.setCompoundDrawablesWithIntrinsicBounds(if (location.expanded) DrawableResources.expandedIcon else DrawableResources.collapsedIcon, 0, 0, 0)

        labelView.text = location.name
        labelView.setSafeClickListener {
            // Expansion is flipped on the group first, then its result is copied into
            // location.expanded so later binds and setExpandableGroup see the same state. That
            // same value goes to the view model's setItemSelection with the id.
            expandableGroup.onToggleExpanded()
            location.expanded = expandableGroup.isExpanded()
            viewModel.setItemSelection(location.id, expandableGroup.isExpanded())
            updateIcon(this)
        }

        // The listener is detached while the stored state is applied, so restoring the box on a
        // reused view does not fire onCheckChanged and report a selection the user never made.
        selectAllBox.setOnStateChangedListener(null)

        when (location.checkedState) {
            CheckState.UNSELECTED -> selectAllBox.isChecked = false
            CheckState.SELECTED -> selectAllBox.isChecked = true
            CheckState.INDETERMINATE -> selectAllBox.isIndeterminate = true
        }

        selectAllBox.setOnStateChangedListener {
            _, state -> onCheckChanged(selectAllBox, state)
        }

        updateIcon(this)
    }



    /**
     * A null state is stored as UNSELECTED; only true yields SELECTED, and the view model's
     * setFolderSelected gets the same boolean.
     */
    private fun IndeterminateCheckBoxBinding.onCheckChanged(compoundButton: IndeterminateCheckBox, isChecked: Boolean?) {
        location.checkedState = if (isChecked == true) CheckState.SELECTED else CheckState.UNSELECTED
        viewModel.setFolderSelected(location.id, isChecked == true)
    }

    private fun updateIcon(binding: IndeterminateCheckBoxBinding): Unit = with(binding) {
        // Leaves keep the drawables cleared earlier in bind.
        if (!location.hasChildren()) return
        val res = if (location.expanded) DrawableResources.expandedIcon else DrawableResources.collapsedIcon
        labelView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
    }

    override fun initializeViewBinding(view: View): IndeterminateCheckBoxBinding {
        return IndeterminateCheckBoxBinding.bind(view)
    }

    override fun getLayout(): Int {
        return LayoutIds.locationItem
    }

    /**
     * Called by Groupie when this item becomes an ExpandableGroup header; restoring
     * location.expanded here shows or hides the children as the model last recorded.
     */
    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
        expandableGroup.setExpanded(location.expanded)
    }

    override fun hasSameContentAs(otherItem: Item<*>): Boolean {
        return otherItem is LocationItem && location == otherItem.location
    }

    /**
     * Identity follows the location id, while hasSameContentAs uses full equality, so a changed
     * location with the same id rebinds in place.
     */
    override fun isSameAs(otherItem: Item<*>): Boolean {
        return otherItem is LocationItem && location.id == otherItem.location.id
    }

}
