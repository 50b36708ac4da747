/*
 * Lists residents grouped under header rows for one service provider integration and date, both
 * taken from the navigation arguments. A search field filters the list, and an empty-state footer
 * appears when a search has no hits. initViews wires the list, search field and buttons once and
 * subscribes to the view model, whose states are drawn by render. onResume asks the view model to
 * reload residents each time the screen comes back. Tapping a resident opens its details with the
 * same integration and date.
 */
package de.elridor.kitchen.ordersummary

import app.schedule.KitchenOrderSummaryViewModel
import app.schedule.KitchenOrderSummaryFragmentArgs as KitchenOrderSummaryArgs
import app.schedule.KitchenOrderSummaryState
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.kitchen.residents.ResidentItem
import app.kitchen.residents.TextNodeItem
import app.resources.ResourceIds3
import app.util.SpacingItemDecoration
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentKitchenOrderSummaryBinding
import de.elridor.kitchen.KitchenActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class KitchenOrderSummaryFragment :
    BaseMVIFragment<FragmentKitchenOrderSummaryBinding, KitchenOrderSummaryViewModel>() {

    /**
     * Arguments the screen was opened with; they seed the view model and are passed on when a
     * resident is opened.
     */
    val navArgsLazy: KitchenOrderSummaryArgs by navArgs()

    /**
     * The view model is built with the integration and then the date from the arguments, so the
     * arguments must be present before the view model is first used.
     */
    override val viewModel: KitchenOrderSummaryViewModel by viewModel {
        parametersOf(
            navArgsLazy.kitchenServiceProviderIntegration,
            navArgsLazy.date
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKitchenOrderSummaryBinding =
        FragmentKitchenOrderSummaryBinding::inflate

    /**
     * Reloads on every resume, not only the first, so coming back from another screen fetches the
     * list again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadResidents()
    }

    /**
     * Single section inside the Groupie adapter; render replaces its contents with update rather
     * than building a new adapter.
     */
    private val adapter = Section()

    override fun initViews() {
        binding.recyclerView.adapter = GroupieAdapter().apply {
            add(adapter)
        }
        // Adds spacing between rows, including after the last row.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                1,
                includeLast = true
            )
        )
        binding.searchView.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Reads the field itself rather than s, trims it and sends it to the view model on
            // every edit; e.g. typing "  Ann " searches for "Ann" and shows the clear button,
            // while a field of only spaces counts as blank and hides it.
            override fun afterTextChanged(s: Editable?) {
                val query = binding.searchView.searchText.text.toString().trim()
                viewModel.search(query)

                if (query.isBlank()) {
                    binding.searchView.clearButton.visibility = View.GONE
                } else {
                    binding.searchView.clearButton.visibility = View.VISIBLE
                }
            }
        })

        // Clearing the text fires the watcher above, which sends an empty search and hides this
        // button.
        binding.searchView.clearButton.setOnClickListener {
            clearSearchText(it)
        }

        binding.footerItem.actionButton.setOnClickListener {
            clearSearchFromEmptyState(it)
        }

        // Subscribes against viewLifecycleOwner, so updates are bound to the view's lifecycle
        // rather than the fragment's.
        viewModel.observe(
            viewLifecycleOwner,
            sideEffect = ::handleSideEffects,
            state = ::render
        )
    }

    /**
     * Side effects are received but ignored.
     */
    private fun handleSideEffects(item: KitchenOrderSummarySideEffect) = Unit

    private fun render(
        state: KitchenOrderSummaryState
    ) {
        // The date text is set on every state, whether or not the list is empty.
        binding.emptyText.text = state.date.format(
            KitchenActivity.ShortDateFormatter
        )

        if (state.residents.isNotEmpty()) {
            binding.footerItem.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE

            // Sorts groups by the name of their key and flattens each into a header row followed
            // by its residents; e.g. key B with [x] and key A with [y, z] become A, y, z, B, x.
            adapter.update(
                state.residents
                    .toSortedMap { a, b -> compareValues(a.name, b.name) }
                    .flatMap { (node, residents) ->
                        listOf(
                            TextNodeItem(node)
                        ).plus(
                            residents.map {
                                // Each row's listener navigates to details with this resident plus
                                // the screen's own integration and date.
                                ResidentItem(it, listener = {
                                    findNavController().navigate(
                                        KitchenOrderSummaryFragmentDirections.actionToKitchenOrderSummaryDetails(
                                            navArgsLazy.kitchenServiceProviderIntegration,
                                            it,
                                            navArgsLazy.date
                                        )
                                    )
                                })
                            }
                        )

                    }
            )

            return
        } else {
            // Nothing matches the current search: show the empty state with the query
            if (!binding.searchView.searchText.text.isBlank()) {
                binding.footerItem.root.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                // The query is inserted into a string resource and the result is parsed as HTML,
                // so markup in the resource is rendered.
                binding.footerItem.messageText.text = HtmlCompat.fromHtml(
                    getString(
                        ResourceIds3.kitchen_order_summary_no_search_results,
                        binding.searchView.searchText.text
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }

    }

    /**
     * Clearing the text fires the search watcher with an empty query; dropping focus leaves the
     * field.
     */
    private fun clearSearchText(view: View) {
        binding.searchView.searchText.text.clear()
        binding.searchView.searchText.clearFocus()
    }

    /**
     * Same steps as clearSearchText, triggered from the empty-state action button.
     */
    private fun clearSearchFromEmptyState(view: View) {
        binding.searchView.searchText.text.clear()
        binding.searchView.searchText.clearFocus()
    }
}
