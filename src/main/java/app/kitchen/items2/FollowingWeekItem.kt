/*
 * Renders one upcoming week's ordering summary as a Groupie row: deadline text, a week label, a
 * progress bar coloured by completion share, a count text and a start-ordering button. Every value
 * is read from the KitchenFollowingWeekOrder given in the constructor. The button always calls
 * listener when tapped, even in its closed style; showStartOrdering only decides whether it is
 * visible.
 */
package app.kitchen.items2

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.ProgressItemBinding
import app.kitchen3.KitchenFollowingWeekOrder
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ResourceIds3
import app.resources.DrawableResources
import app.resources.ThemeResourceIds
import app.util.setSafeClickListener
import app.utils.isInNextWeek
import app.utils.isInTwoWeeks
import app.utils.isToday
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.kitchen.KitchenActivity

class FollowingWeekItem(
  private val followingWeek: KitchenFollowingWeekOrder,
  private val showStartOrdering: Boolean,
  private val highlighted: Boolean,
  private val listener: () -> Unit,
): BindableItem<ProgressItemBinding>() {

  override fun bind(viewBinding: ProgressItemBinding, position: Int) {
    viewBinding.startOrdering.setSafeClickListener { listener() }
    // With a deadline, title and subtitle are both shown; without one, both are hidden and no
    // deadline text is set.
    followingWeek.orderDeadline?.let {
      viewBinding.subtitle.visibility = View.VISIBLE
      viewBinding.title.visibility = View.VISIBLE

      // Resolves the stored deadline against this week's start date; the result is then checked
      // with isToday and formatted.
      val deadlineForWeek = it.getDeadlineForWeek(followingWeek.startDate)

      // A deadline today shows only the time inside orders_must_be_finish_in with the
      // deadline_today_text style; any other day shows weekday and time in the plain deadline
      // style.
      if (deadlineForWeek.isToday) {
        viewBinding.title.text = viewBinding.root.context.getString(
          ResourceIds3.orders_must_be_finish_in,
          deadlineForWeek.format(KitchenActivity.TimeFormatter),
        )
        viewBinding.title.setTextAppearance(
          ThemeResourceIds.deadline_today_text
        )

      } else {
        viewBinding.title.text = deadlineForWeek.format(KitchenActivity.WeekdayTimeFormatter)
        viewBinding.title.setTextAppearance(
          ThemeResourceIds.deadline_text
        )

      }
    } ?: run {
      viewBinding.subtitle.visibility = View.GONE
      viewBinding.title.visibility = View.GONE
    }

    // Used as the fallback week label and as the prefix of the button text.
    val dateRange = "${KitchenActivity.DotDateFormatter.format(followingWeek.startDate)} - ${KitchenActivity.DotDateFormatter.format(followingWeek.endDate)}"

    when {
      followingWeek.startDate.isInNextWeek -> viewBinding.maxText.text = viewBinding.root.context.getText(ResourceIds3.next_week)
      followingWeek.startDate.isInTwoWeeks -> viewBinding.maxText.text = viewBinding.root.context.getText(ResourceIds3.two_weeks_from_now)
      else -> viewBinding.maxText.text = dateRange
    }
    viewBinding.progress.visibility = View.VISIBLE
    // The bar's maximum is the total order count, so a week with no orders has both max and
    // progress at 0.
    viewBinding.progress.max = followingWeek.completeOrders + followingWeek.incompleteOrders
    viewBinding.progress.progress = followingWeek.completeOrders

    val totalOrders = followingWeek.completeOrders + followingWeek.incompleteOrders
    // Share of complete orders, guarded against division by zero; an empty week counts as 0.
    val progressPercentage = if (totalOrders == 0) 0f else (followingWeek.completeOrders.toFloat()) / totalOrders

    // Colour bands: 0 to 0.4 inclusive is low (2 of 5 = 0.4, or no orders), exactly 1 is completed
    // (5 of 5), anything between is partial (3 of 5 = 0.6).
    when {
      progressPercentage in 0f..0.4f -> viewBinding.progress.setIndicatorColor(ContextCompat.getColor(viewBinding.root.context,
        ColorRes.progress_low))
      progressPercentage == 1f -> viewBinding.progress.setIndicatorColor(ContextCompat.getColor(viewBinding.root.context,
        ColorRes.completed))
      else -> viewBinding.progress.setIndicatorColor(ContextCompat.getColor(viewBinding.root.context,
        ColorRes.progress_partial
      ))
    }

    viewBinding.minText.text = viewBinding.root.context.getString(
      ResourceIds3.xxx_of_total_partial_orders,
      followingWeek.completeOrders,
      followingWeek.completeOrders + followingWeek.incompleteOrders,
    )

    // Closed when no order is incomplete, which includes a week with no orders, or when the
    // deadline is overdue; a null deadline never counts as overdue.
    if (followingWeek.incompleteOrders == 0 || followingWeek.orderDeadline?.isOverdue(followingWeek.startDate) == true) {
      viewBinding.startOrdering.visibility = if (showStartOrdering) View.VISIBLE else View.GONE
      viewBinding.startOrdering.text = String.format("%s  %s", dateRange, viewBinding.root.context.getString(
        ResourceIds3.orders_closed
      ))
      viewBinding.startOrdering.background = ContextCompat.getDrawable(
        viewBinding.root.context,
        DrawableResources.bg_ordering_closed
      )
      viewBinding.startOrdering.setTextColor(ContextCompat.getColor(viewBinding.root.context,
        ColorRes.completed))
    } else {
      viewBinding.startOrdering.visibility = if (showStartOrdering) View.VISIBLE else View.GONE
      // No complete orders yet shows the pending label; at least one shows the edit label.
      if (followingWeek.completeOrders == 0) {
        viewBinding.startOrdering.text = String.format("%s  %s",
          dateRange,
          viewBinding.root.context.getString(ResourceIds3.pending))
      } else {
        viewBinding.startOrdering.text = String.format("%s  %s",
          dateRange,
          viewBinding.root.context.getString(ResourceIds3.edit))
      }
      viewBinding.startOrdering.background = ContextCompat.getDrawable(
        viewBinding.root.context,
        DrawableResources.bg_ordering_open
      )
      viewBinding.startOrdering.setTextColor(ContextCompat.getColor(viewBinding.root.context,
        ColorRes.ordering_open))
    }
  }

  override fun getLayout() = LayoutIds.progress_item

  override fun initializeViewBinding(view: View) = ProgressItemBinding.bind(view)
}
