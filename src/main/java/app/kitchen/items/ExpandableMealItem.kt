/*
 * Renders one meal as the header row of a Groupie expandable group: a caption, an expand or
 * collapse icon and, while collapsed, a flow of tags summarising the chosen items or a single
 * no-meal tag. Tapping the row toggles the group, restyles the row at once and then passes the
 * group to onExpandListener. The look depends on two inputs: whether anything is selected and
 * whether the group is expanded. Groupie must call setExpandableGroup before bind or updateMeal
 * runs, because both read the lateinit group.
 */
package app.kitchen.items

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import app.databinding.FlowLayoutBinding
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.ResourceIds3
import app.util.setSafeClickListener
import ui.common.DensityUtils
import de.elridor.networking.models.kitchen.model.KitchenMeal

/**
 * meal is a var so updateMeal can replace it; isSameAs compares only meal.id while
 * hasSameContentAs compares the whole meal, so a changed meal with the same id is diffed as a
 * content change of the same row.
 */
class ExpandableMealItem(
    private var meal: KitchenMeal,
    private val onExpandListener: (ExpandableGroup) -> Unit,
) : BindableItem<ViewBinding>(), ExpandableItem {

    override fun getLayout() = LayoutIds.item_kitchen_meal

    /**
     * The cast relies on item_kitchen_meal binding to FlowLayoutBinding, as initializeViewBinding
     * returns; any other binding type would throw ClassCastException.
     */
    override fun bind(binding: ViewBinding, position: Int) {
        (binding as FlowLayoutBinding).bindMeal(position)
    }

    /**
     * Reading this before setExpandableGroup has run throws UninitializedPropertyAccessException;
     * bind, the click handler and updateMeal all read it.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    /**
     * A noMeal meal counts as selected, so it gets the selected styling; otherwise true only when
     * some item in some category has a positive count, and false when there are no categories.
     */
    private fun hasAnyItemSelected(): Boolean {
        if (meal.noMeal) {
            return true
        }

        return meal.categories.any { category ->
            category.items.any { it.count > 0 }
        }
    }

    private fun FlowLayoutBinding.renderSelectedItems() {
        // The tag flow is hidden only when every item's count is zero and the meal is not noMeal.
        val hasItemsSelected = meal.categories.flatMap { it.items }.any { it.count != 0 }
        if (!hasItemsSelected && !meal.noMeal) {
            tagFlow.visibility = View.GONE
        } else {
            tagFlow.visibility = View.VISIBLE

            // Removes the tags added by the previous bind from both the Flow helper and the
            // container, using the generated ids it references; without this, every rebind would
            // stack duplicate tags.
            tagFlow.referencedIds.forEach {
                val view = container.findViewById<TextView>(it)
                tagFlow.removeView(view)
                container.removeView(view)
            }

            val items = meal.categories.flatMap { it.items }
            // Items can only be empty here when noMeal is set, since otherwise the flow would have
            // been hidden above, so this branch in practice shows the single no-meal tag.
            if (items.isEmpty() || meal.noMeal) {
                // no meal
                val mealView = LayoutInflater.from(root.context)
                    .inflate(LayoutIds.item_kitchen_order_tag, null) as TextView
                // The generated id is what tagFlow references and what the cleanup loop above
                // later uses to remove the view.
                mealView.id = View.generateViewId()
                mealView.text = root.context.getString(ResourceIds3.kitchen_no_meal)

                mealView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableResources.ic_no_meal, 0, 0, 0
                )
                // Converts 5 dp to pixels for the gap between the icon and the text.
                mealView.compoundDrawablePadding =
                    DensityUtils.dpToPx(5).toInt()

                // A tag has to be a child of the container before the Flow helper, which only
                // references views by id, can lay it out.
                container.addView(mealView)
                tagFlow.addView(mealView)
            } else {
                // we have some meals
                val selectedItems = items.filter { it.count > 0 }
                selectedItems.forEach {
                    val mealView = LayoutInflater.from(root.context)
                        .inflate(LayoutIds.item_kitchen_order_tag, null) as TextView
                    mealView.id = View.generateViewId()
                    // For example, count 1 shows just the item name, while count 3 shows the name
                    // followed by " x3".
                    val count = if (it.count > 1) " x${it.count}" else ""
                    mealView.text = "%s%s".format(
                        it.item,
                        count,
                    )
                    mealView.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Lets a long tag stay within its constraints and wrap instead of growing
                        // past them.
                        constrainedWidth = true
                    }
                    container.addView(mealView)
                    tagFlow.addView(mealView)
                }
            }
        }
    }

    /**
     * Picks one of four looks from the selection flag and isExpanded. Expanded hides the tags and
     * uses the expanded background, the collapse icon and the meal_expanded colour; collapsed
     * rebuilds the tags and uses the expand icon. The selection flag only changes the caption
     * drawable and the collapsed background.
     */
    private fun FlowLayoutBinding.applyExpandedStyle() {
        val hasSelectedItems = hasAnyItemSelected()
        if (hasSelectedItems) {
            if (expandableGroup.isExpanded) {
                tagFlow.visibility = View.GONE
                root.background = ContextCompat.getDrawable(root.context, DrawableResources.bg_meal_expanded)
                captionView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableResources.ic_meal_selected_expanded,
                    0, 0, 0
                )
                captionView.setTextColor(ContextCompat.getColor(root.context, ColorRes.meal_expanded))
                iconView.setImageDrawable(ContextCompat.getDrawable(
                    root.context, DrawableResources.ic_collapse))
                ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(
                    ContextCompat.getColor(root.context, ColorRes.meal_expanded)
                ))
            } else {
                // Rebuilds the tags from the current meal each time the row is shown collapsed.
                renderSelectedItems()
                root.background = ContextCompat.getDrawable(root.context, DrawableResources.bg_meal_collapsed_selected)
                captionView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableResources.ic_meal_selected,
                    0, 0, 0
                )
                captionView.setTextColor(ContextCompat.getColor(root.context, ColorRes.meal_caption))
                iconView.setImageDrawable(ContextCompat.getDrawable(
                    root.context, DrawableResources.ic_expand))
                ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(
                    ContextCompat.getColor(root.context, ColorRes.meal_icon)
                ))
            }
        } else {
            if (expandableGroup.isExpanded) {
                tagFlow.visibility = View.GONE
                root.background = ContextCompat.getDrawable(root.context, DrawableResources.bg_meal_expanded)
                captionView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableResources.ic_meal_expanded,
                    0,
                    0,
                    0
                )
                captionView.setTextColor(ContextCompat.getColor(root.context, ColorRes.meal_expanded))
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context, DrawableResources.ic_collapse))
                ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(
                    ContextCompat.getColor(root.context, ColorRes.meal_expanded)
                ))
            } else {
                renderSelectedItems()
                root.background = ContextCompat.getDrawable(root.context, DrawableResources.bg_meal_collapsed)
                captionView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableResources.ic_meal,
                    0,
                    0,
                    0
                )
                captionView.setTextColor(ContextCompat.getColor(root.context, ColorRes.meal_caption))
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context, DrawableResources.ic_expand))
                ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(
                    ContextCompat.getColor(root.context, ColorRes.meal_icon)
                ))
            }
        }
    }

    private fun FlowLayoutBinding.bindMeal(position: Int) {
        captionView.text = meal.meal

        // The group is toggled first, so that applyExpandedStyle reads the new isExpanded and the
        // listener receives the group already in its new state.
        root.setSafeClickListener {
            expandableGroup.onToggleExpanded()
            applyExpandedStyle()
            onExpandListener(expandableGroup)
        }

        // Styles the row for the current state on every bind, not only after a tap.
        applyExpandedStyle()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ExpandableMealItem && meal == other.meal
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ExpandableMealItem && meal.id == other.meal.id
    }

    override fun initializeViewBinding(view: View): FlowLayoutBinding {
        return FlowLayoutBinding.bind(view)
    }

    /**
     * Needs setExpandableGroup to have run first; notifyChanged asks the group's observers to
     * refresh, so bind runs again and reads the new meal.
     */
    fun updateMeal(meal: KitchenMeal) {
        this.meal = meal
        expandableGroup.notifyChanged()
    }
}
