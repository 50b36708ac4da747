/*
 * A Groupie header row for one kitchen meal that can expand to show the meal's items. bind sets
 * the title and attaches a click handler only when the meal is not noMeal and has items. The
 * handler toggles the ExpandableGroup, redraws the row and passes the group to onExpandListener.
 * renderState restyles the row for the current state and, when collapsed, rebuilds one tag per
 * item inside the Flow. setExpandableGroup must run before bind or updateMeal, because both read
 * the lateinit group.
 */
package kitchen2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.databinding.FlowTagBinding
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.ResourceIds3
import app.util.setSafeClickListener
import de.elridor.networking.models.kitchen.model.KitchenMeal
import ui.common.DensityUtils

class ExpandableMealItem(
    private var meal: KitchenMeal,
    private val onExpandListener: (com.xwray.groupie.ExpandableGroup) -> Unit,
) : com.xwray.groupie.viewbinding.BindableItem<FlowTagBinding>(), com.xwray.groupie.ExpandableItem {
    private lateinit var expandableGroup: com.xwray.groupie.ExpandableGroup
    /**
     * Groupie's ExpandableGroup calls this with itself when this item is its parent.
     */
    override fun setExpandableGroup(onToggleListener: com.xwray.groupie.ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }

    // Expanded: the tag summary is hidden; collapsed: the meal items are shown as tags
    private fun renderState(binding: FlowTagBinding) {
        // Expanded only restyles the row; the old tags stay in the Flow, which is hidden.
        if (expandableGroup.isExpanded()) {
            binding.tagFlow.isVisible = false
            binding.root.background = ContextCompat.getDrawable(binding.root.context, DrawableResources.expandedBackground)
            binding.labelText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.expandedText))
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableResources.expandedIcon))
            ImageViewCompat.setImageTintList(
                binding.iconImage,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorRes.expandedText
                    )
                )
            )
        } else {
            // Remove old tags
            for (tagId in binding.tagFlow.referencedIds) {
                // Each earlier tag is passed to tagFlow.removeView and removed from contentLayout, so
                // rebinding a reused view never stacks duplicate tags.
                val rTag = binding.contentLayout.findViewById<TextView>(tagId)
                binding.tagFlow.removeView(rTag)
                binding.contentLayout.removeView(rTag)
            }
            // Items from all categories, in order: categories [[A, B], [C]] give the tags A, B, C.
            val items =  meal.categories.flatMap { it.items }
            // Add new tags
            if (items.isEmpty()) {
                val tagText = LayoutInflater.from(binding.root.context)
                    .inflate(LayoutIds.mealTag, null) as TextView
                // The fresh id lets the Flow list this tag in referencedIds, so the next collapsed
                // render can find and remove it.
                tagText.id = View.generateViewId()
                tagText.text = binding.root.context.getString(ResourceIds3.noItems)
                tagText.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.noItemsIcon, 0, 0, 0)
                tagText.compoundDrawablePadding = DensityUtils.dpToPx(5).toInt()
                binding.contentLayout.addView(tagText)
                binding.tagFlow.addView(tagText)
            } else {
                for (item in items) {
                    val tagText = LayoutInflater.from(binding.root.context)
                        .inflate(LayoutIds.mealTag, null) as TextView
                    tagText.id = View.generateViewId()
                    // A count of 3 gives "Soup x3"; a count of 1 or less shows the name alone.
                    val count = if (item.count > 1) " x" + item.count else ""
                    tagText.text = String.format("%s%s", item.item, count)
                    tagText.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // Lets a wrap_content tag respect its constraints, so long text is limited
                        // to the available width.
                        constrainedWidth = true
                    }
                    binding.contentLayout.addView(tagText)
                    binding.tagFlow.addView(tagText)
                }
            }
            binding.tagFlow.isVisible = true
            binding.root.background = ContextCompat.getDrawable(binding.root.context, DrawableResources.collapsedBackground)
            binding.labelText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.collapsedText))
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableResources.collapsedIcon))
            ImageViewCompat.setImageTintList(
                binding.iconImage,
                ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, ColorRes.collapsedIconTint))
            )
        }
    }

    fun bindMeal(binding: FlowTagBinding, position: Int) {
        binding.labelText.text = meal.meal
        // Is there anything to be clicked?
        if (!meal.noMeal) {
            val items = meal.categories.flatMap { it.items }
            // Add click listener if meal items are available
            if (items.isNotEmpty()) {
                binding.root.setSafeClickListener {
                    expandableGroup.onToggleExpanded()
                    // Restyles at once after the toggle and before onExpandListener is told.
                    renderState(binding)
                    onExpandListener(expandableGroup)
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        } else {
            binding.root.setOnClickListener(null)
        }
        // Runs on every bind, so a reused view always shows the current state and tags.
        renderState(binding)
    }

    override fun initializeViewBinding(view: View): FlowTagBinding {
        return FlowTagBinding.bind(view)
    }

    fun updateMeal(order: KitchenMeal) {
        meal = order
        // An open group whose new meal has no items is collapsed, because the next bind clears the
        // click handler and the row could not be closed.
        if (expandableGroup.isExpanded()) {
            val items = meal.categories.flatMap { it.items }
            if (items.isEmpty()) {
                expandableGroup.onToggleExpanded()
            }
        }
        // Asks the group to redraw, which rebinds this row through bind.
        expandableGroup.notifyChanged()
    }

    override fun getLayout(): Int {
        return LayoutIds.expandableMealItem
    }

    /**
     * Compares only the flattened item lists, so a change to the title or the noMeal flag alone
     * counts as the same content.
     */
    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        val items = meal.categories.flatMap { it.items }
        if (other is ExpandableMealItem) {
            val otherItems = other.meal.categories.flatMap { it.items }
            if (items == otherItems) {
                return true
            }
        }
        return false
    }

    /**
     * Rows count as the same when their meals share an id, even if the contents differ.
     */
    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        if (other is ExpandableMealItem) {
            if (meal.id == other.meal.id) {
                return true
            }
        }
        return false
    }

    override fun bind(
        binding: FlowTagBinding,
        position: Int
    ) {
        bindMeal(binding, position)
    }
}
