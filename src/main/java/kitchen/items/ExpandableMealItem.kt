/*
 * Shows a meal as an expandable Groupie header whose collapsed form lists the meal's items as tags
 * arranged by a ConstraintLayout Flow. The lateinit group must be set through setExpandableGroup,
 * which ExpandableGroup does when built with the item, before bind, a click or updateMeal touch
 * it. A row click toggles the group, redraws the header and reports the group to onExpandListener,
 * but only while the expanded flag is true. setExpanded changes that flag and redraws through a
 * ToggleChange payload, while updateMeal swaps the meal and refreshes the whole group.
 */
package kitchen.items

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.databinding.FlowTagBinding as TagFlowBinding
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.StringIds
import app.util.setSafeClickListener as setSafeOnClickListener
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.networking.models.kitchen.model.KitchenMeal
import ui.common.DensityUtils

/**
 * The meal id passed to BindableItem becomes this item's Groupie id.
 */
class ExpandableMealItem(
    preferenceMeal: KitchenMeal,
    private val onExpandListener: ((ExpandableGroup) -> Unit)
) : BindableItem<TagFlowBinding>(preferenceMeal.id), ExpandableItem {

    // Payload that only redraws the expand state
    sealed class Payload {
        object ToggleChange: Payload()
    }

    private lateinit var expandableGroup: ExpandableGroup
    private var meal = preferenceMeal
    /**
     * This flag only gates the click toggle and the icon visibility. It is separate from the
     * group's own state, which renderItems reads through isExpanded.
     */
    private var expanded = true

    override fun initializeViewBinding(view: View) = TagFlowBinding.bind(view)

    override fun getLayout() = LayoutIds.expandableMealItem

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }

    /**
     * Only the flattened item lists are compared, so a meal whose name alone changed counts as the
     * same content and is not rebound through diffing.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is ExpandableMealItem) {
            meal.categories.flatMap { it.items } == other.meal.categories.flatMap { it.items }
        } else false
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is ExpandableMealItem) {
            meal.id == other.meal.id
        } else false
    }

    // While the group is collapsed, the meal's items are shown as tags in the flow
    private fun renderItems(binding: TagFlowBinding) {
        // In the open state the tag flow is hidden, and the background, label color, icon and icon
        // tint switch to their expanded resources.
        if (expandableGroup.isExpanded()) {
            binding.tagFlow.visibility = View.GONE
            binding.root.background = ContextCompat.getDrawable(binding.root.context, DrawableResources.expandedBackground)
            binding.labelText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.expandedColor))
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableResources.expandedIcon))
            ImageViewCompat.setImageTintList(binding.iconImage, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, ColorRes.expandedColor)))
        } else {
            // Tags from an earlier render are removed from both the Flow and the parent layout
            // first. Without this, each collapse or rebind would append another full set of tags.
            binding.tagFlow.referencedIds.forEach {
                val view = binding.contentLayout.findViewById<TextView>(it)
                binding.tagFlow.removeView(view)
                binding.contentLayout.removeView(view)
            }

            val items = meal.categories.flatMap { it.items }
            // An empty item list yields a single tag built from the noMeal string and the meal
            // name, with a leading icon padded by 5 dp converted to pixels.
            if (items.isEmpty()) {
                val textView = LayoutInflater.from(binding.root.context).inflate(
                    LayoutIds.mealTag, null) as TextView
                // A generated id lets the Flow reference the tag. The view is added to
                // contentLayout before the Flow because a Flow can only arrange children of its
                // own ConstraintLayout.
                textView.id = View.generateViewId()

                textView.text = binding.root.context.getString(StringIds.noMeal, meal.meal)
                textView.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.noMealIcon, 0, 0, 0)
                textView.compoundDrawablePadding = DensityUtils.dpToPx(5).toInt()
                binding.contentLayout.addView(textView)
                binding.tagFlow.addView(textView)
            } else {
                items.forEach { item ->
                    val mealItemView = LayoutInflater.from(binding.root.context).inflate(
                        LayoutIds.mealTag, null) as TextView

                    mealItemView.id = View.generateViewId()
                    // Counts above 1 are appended, so an item "Soup" with count 3 reads "Soup x3",
                    // while count 1 reads just "Soup".
                    val countText = if (item.count > 1) {
                        " x" + item.count
                    } else ""
                    mealItemView.text = String.format("%s%s", item.item, countText)
                    val params = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // constrainedWidth keeps a long tag within its constraints, so it wraps
                    // instead of running past the row.
                    params.constrainedWidth = true
                    mealItemView.layoutParams = params


                    binding.contentLayout.addView(mealItemView)
                    binding.tagFlow.addView(mealItemView)
                }
            }
            binding.tagFlow.visibility = View.VISIBLE
            binding.root.background = ContextCompat.getDrawable(binding.root.context, DrawableResources.collapsedBackground)
            binding.labelText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.collapsedTextColor))
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableResources.collapsedIcon))
            ImageViewCompat.setImageTintList(binding.iconImage, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, ColorRes.collapsedIconTint)))
        }

        // The icon follows the expanded flag, so with the flag false it stays hidden in both group
        // states.
        binding.iconImage.isVisible = expanded
    }

    override fun bind(binding: TagFlowBinding, position: Int) {
        binding.labelText.text = meal.meal
        // The group is toggled first so that renderItems reads the new isExpanded value, and only
        // then is the listener told about the group.
        binding.root.setSafeOnClickListener {
            if (expanded) {
                expandableGroup.onToggleExpanded()
                renderItems(binding)
                onExpandListener(expandableGroup)
            }
        }
        renderItems(binding)
    }

    override fun bind(binding: TagFlowBinding, position: Int, payloads: List<Any>) {
        // Only a ToggleChange payload in the first position takes the partial path. That path
        // redraws tags and colors but keeps the label and click listener from the last full bind.
        // Any other payload falls back to a full bind.
        if (payloads.isNotEmpty() && payloads[0] is Payload.ToggleChange) {
            renderItems(binding)
        } else {
            super.bind(binding, position, payloads)
        }
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        notifyChanged(Payload.ToggleChange)
    }

    fun updateMeal(meal: KitchenMeal) {
        this.meal = meal
        // The whole group is notified rather than just this header, so the group's children are
        // redrawn along with the header.
        expandableGroup.notifyChanged()
    }

}
