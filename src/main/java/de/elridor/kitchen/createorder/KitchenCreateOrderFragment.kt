package de.elridor.kitchen.createorder

import de.elridor.kitchen.createorder.CreateOrderState as KitchenCreateOrderSideEffect
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.databinding.FragmentKitchenCreateOrderBinding
import de.elridor.BaseMVIFragment
import de.elridor.kitchen.KitchenActivity
import de.elridor.networking.models.kitchen.model.KitchenMeal
import app.kitchen.items.KitchenCategoryItem
import app.kitchen.items.ExpandableMealItem as KitchenCreateOrderMealExpandableGroupItem
import app.kitchen.items.KitchenPreferencesItem
import app.kitchen.items.MealItemCountItem
import app.kitchen.items.NoMealItem
import app.kitchen.items.NoOrderItem
import app.kitchen.items.SectionSpacingDecoration
import java.time.format.TextStyle
import java.util.Locale
import kitchen.KitchenCreateOrderFragmentArgs
import kitchen.KitchenCreateOrderState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import app.resources.DrawableResources
import app.resources.IdResources
import app.resources.StringResources
import app.utils.observeResult
import de.elridor.R
import app.util.setSafeClickListener

class KitchenCreateOrderFragment : BaseMVIFragment<FragmentKitchenCreateOrderBinding, CreateOrderViewModel>() {

    /**
     * Set once the meal groups exist. Later renders find each meal's group by its position, so the
     * meal list must keep the size and order it had on the first non-empty render.
     */
    private var sectionsBuilt = false

    private val resultTag = "DIALOG_RESULT_TAG"

    val args: KitchenCreateOrderFragmentArgs by navArgs()
    /**
     * These parameters are passed by position, so this order is the one the ViewModel receives.
     */
    override val viewModel: CreateOrderViewModel by viewModel {
        parametersOf(
            args.kitchenServiceProviderIntegration,
            args.resident,
            args.startDate,
            args.workingDate,
            args.isSingleEdit
        )
    }

    override val bindingInflater = FragmentKitchenCreateOrderBinding::inflate

    private val mealsSection = Section()

    // True when "no order" is set, or every meal is either skipped or has at least one item ordered.
    private fun hasOrderableItems(meals: List<KitchenMeal>, noOrder: Boolean): Boolean {
        // With "no order" set, the controls show whatever the meals contain.
        if (noOrder) return true
        // An empty meal list counts as not orderable, so the controls stay hidden.
        return meals.isNotEmpty() && meals.all { meal ->
            meal.noMeal || meal.categories.any { category ->
                category.items.any { it.count > 0 }
            }
        }
    }

    private fun handleSideEffects(effect: KitchenCreateOrderSideEffect) {
        when (effect) {
            KitchenCreateOrderSideEffect.Loading -> {
                // Opens this screen again for the day after args.workingDate, keeping the same
                // resident and start date.
                val newDate = args.workingDate.plusDays(1)
                findNavController().navigate(
                    CreateOrderActions.createSelf(
                        kitchenServiceProviderIntegration = args.kitchenServiceProviderIntegration,
                        resident = args.resident,
                        startDate = args.startDate,
                        workingDate = newDate
                    )
                )
            }

            KitchenCreateOrderSideEffect.Idle -> {
                findNavController().popBackStack()
            }

            KitchenCreateOrderSideEffect.Done -> {
                Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun render(state: KitchenCreateOrderState) {
        binding.titleText.text = state.workingDate.format(KitchenActivity.ShortDateFormatter)
        binding.subtitleText.text =
            state.workingDate.dayOfWeek?.getDisplayName(TextStyle.FULL, Locale.getDefault())

        // Days run from startDate to startDate + 6, a seven-day window. For example, with
        // startDate on a Monday, the previous button hides on Monday and the next button hides on
        // Sunday. INVISIBLE keeps the buttons' space in the layout.
        binding.previousDay.visibility =
            if (!args.isSingleEdit && state.workingDate > state.startDate) View.VISIBLE else View.INVISIBLE
        binding.nextDay.visibility =
            if (!args.isSingleEdit && state.workingDate < state.startDate.plusDays(6)) View.VISIBLE else View.INVISIBLE

        // Groups are built only from the first non-empty meal list. An empty first state leaves
        // nothing built until meals arrive.
        if (!sectionsBuilt && state.meals.isNotEmpty()) {
            sectionsBuilt = true
            state.meals.forEach { meal ->
                val mealItem = KitchenCreateOrderMealExpandableGroupItem(meal) { toggledGroup ->
                    // Only one meal group stays expanded at a time
                    if (toggledGroup.isExpanded) {
                        // Collapses every other expanded meal group, so only the one just expanded
                        // stays open.
                        mealsSection.groups.forEach { other ->
                            if (other is ExpandableGroup && other != toggledGroup && other.isExpanded) {
                                other.isExpanded = false
                                other.notifyChanged()
                            }
                        }
                    }
                }

                // Each meal group holds the header item at position 0 and the detail Section at
                // position 1. The render loop below reads both by those positions.
                val mealSection = ExpandableGroup(mealItem)
                val detailSection = Section()
                mealSection.add(detailSection)
                mealsSection.add(mealSection)
            }
        }

        // Refreshes the already-built groups in place, matching state.meals to groups by index.
        state.meals.forEachIndexed { index, meal ->
            val mealSection = mealsSection.getGroup(index) as ExpandableGroup
            val mealItem = mealSection.getItem(0) as KitchenCreateOrderMealExpandableGroupItem
            mealItem.updateMeal(meal)

            val detailSection = mealSection.getGroup(1) as Section
            detailSection.setHeader(
                NoMealItem(
                    date = state.workingDate,
                    meal = meal,
                    listener = { checked ->
                        viewModel.setMealNoMeal(meal, checked)
                    }
                )
            )
            detailSection.setFooter(KitchenPreferencesItem(meal) {
                viewModel.applyMealPreferences(meal)
            })

            if (!meal.noMeal) {
                val updatedSections = meal.categories.map { category ->
                    Section().apply {
                        setHeader(KitchenCategoryItem(category))
                        update(category.items.map { item ->
                            MealItemCountItem(item) { newCount ->
                                viewModel.updateItemCount(meal, category, item, newCount)
                            }
                        })
                    }
                }
                detailSection.update(updatedSections)
            } else {
                detailSection.clear()
            }
        }
        mealsSection.setFooter(
            NoOrderItem(
                date = state.workingDate,
                noOrder = state.noOrder,
                listener = { checked ->
                    if (checked) {
                        // Checking "no order" only opens a confirmation. Meals are changed when
                        // the dialog reports true under the same resultTag. Unchecking applies at
                        // once without a dialog.
                        val dialog = CreateOrderActions.createConfirmationDialog(
                            tag = resultTag,
                            imageRes = DrawableResources.noOrderDialogIcon,
                            title = getString(
                                StringResources.noOrderDialogPrimaryText,
                                args.resident.fullName,
                                args.workingDate.dayOfWeek.getDisplayName(
                                    TextStyle.FULL,
                                    Locale.getDefault()
                                )
                            ),
                            message = getString(
                                StringResources.noOrderDialogSecondaryText,
                                args.workingDate.dayOfWeek.getDisplayName(
                                    TextStyle.FULL,
                                    Locale.getDefault()
                                )
                            )
                        )
                        findNavController().navigate(dialog)
                    } else {
                        viewModel.setAllMealsNoMeal(false)
                    }
                }
            )
        )

        binding.controlGroup.visibility =
            if (hasOrderableItems(state.meals, state.noOrder)) View.VISIBLE else View.GONE
    }

    override fun initViews() {
        val adapter = GroupieAdapter().apply {
            add(mealsSection)
        }

        binding.itemList.adapter = adapter
        binding.itemList.itemAnimator = null

        val spacingDecoration = SectionSpacingDecoration()
        binding.itemList.addItemDecoration(spacingDecoration)

        // Matches results by both request key and resultTag, the tag passed to the dialog above.
        // Only a confirmed result marks all meals as no meal.
        observeResult<Boolean>(
            R.id.CreateOrderFragment, resultTag
        ) { confirmed ->
            if (confirmed) {
                viewModel.setAllMealsNoMeal(true)
            }
        }

        binding.previousDay.setSafeClickListener {
            // The day step counts from args.workingDate, the date this screen was opened with.
            val newDate = args.workingDate.minusDays(1)
            findNavController().navigate(
                CreateOrderActions.createSelf(
                    kitchenServiceProviderIntegration = args.kitchenServiceProviderIntegration,
                    resident = args.resident,
                    startDate = args.startDate,
                    workingDate = newDate
                )
            )
        }

        binding.nextDay.setSafeClickListener {
            val newDate = args.workingDate.plusDays(1)
            findNavController().navigate(
                CreateOrderActions.createSelf(
                    kitchenServiceProviderIntegration = args.kitchenServiceProviderIntegration,
                    resident = args.resident,
                    startDate = args.startDate,
                    workingDate = newDate
                )
            )
        }

        // A null or blank resident note hides the text view entirely.
        if (args.resident.note.isNullOrBlank()) {
            binding.pageText.visibility = View.GONE
        } else {
            binding.pageText.visibility = View.VISIBLE
            binding.pageText.text = args.resident.note
        }

        // On the last day of the window (startDate + 6), the button shows the last-day text
        // instead of the name of the next weekday. Single edit overrides both.
        binding.next.text = when {
            args.isSingleEdit -> getString(StringResources.nextButtonSingleEdit)
            args.workingDate < args.startDate.plusDays(6) -> getString(
                StringResources.nextButtonNextDay,
                args.workingDate
                    .plusDays(1)
                    .dayOfWeek
                    .getDisplayName(TextStyle.FULL, Locale.getDefault())
            )

            else -> getString(StringResources.nextButtonLastDay)
        }

        binding.next.setSafeClickListener {
            viewModel.refreshOrderState()
        }

        // Bound to viewLifecycleOwner, so render, which touches binding, runs only while the view
        // exists.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::handleSideEffects
        )
    }
}
