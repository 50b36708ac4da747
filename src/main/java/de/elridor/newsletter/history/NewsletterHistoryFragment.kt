package de.elridor.newsletter.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.ImageLoadObserver
import app.newsletter.NewsletterHistoryState
import app.newsletter.NewsletterHistoryViewModel
import app.feed.NewsletterAdapter
import app.util.SpacingItemDecoration
import de.elridor.BaseMVIFragment
import de.elridor.R
import de.elridor.databinding.FragmentNewsletterHistoryBinding
import de.elridor.newsletter.NewsletterDetailsActivity
import newsletter.model.FeedItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Fragment showing the newsletter history in a RecyclerView.
 * Shows the empty state when there are no items.
 */
internal class NewsletterHistoryFragment : BaseMVIFragment<FragmentNewsletterHistoryBinding, NewsletterHistoryViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNewsletterHistoryBinding =
        FragmentNewsletterHistoryBinding::inflate
    
    override val viewModel: NewsletterHistoryViewModel by viewModel()
    
    private lateinit var historyAdapter: NewsletterAdapter

    override fun initViews() {
        // Initialize adapter with dynamic observer that always reads current state
        historyAdapter = NewsletterAdapter(
            dataSource = object : ImageLoadObserver {
                // Reads the live state on every call, so a null list gives null, while a position
                // past the end of the list throws.
                override fun get(position: Int): FeedItem? {
                    // Get from current state instead of using captured items
                    return viewModel.container.stateFlow.value.newsletterItems?.get(position)
                }
                
                // Zero while the state holds no list.
                override fun getCount(): Int {
                    // Get from current state instead of using captured items
                    return viewModel.container.stateFlow.value.newsletterItems?.size ?: 0
                }
            }
        ) { newsletterItem, _ ->
            // Open the details screen for the selected newsletter
            startActivity(
                NewsletterDetailsActivity.newIntent(
                    requireContext(),
                    newsletterItem.id,
                    getString(R.string.newsletter_title)
                )
            )
        }

        binding.listView.adapter = historyAdapter
        binding.listView.addItemDecoration(
            SpacingItemDecoration(requireContext(), RecyclerView.VERTICAL, 40).apply {
                // The !! throws if the divider drawable cannot be resolved.
                setDrawable(ContextCompat.getDrawable(requireContext(), 
                    R.drawable.abc_list_divider_mtrl_alpha)!!)
            }
        )

        // Bound to viewLifecycleOwner, so states stop arriving once the view is destroyed and
        // render does not touch a dead binding.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::handleSideEffects
        )
    }

    private fun render(state: NewsletterHistoryState) {
        // A null list renders nothing: there is no refresh and no empty state.
        state.newsletterItems?.let { items ->
            if (items.isNotEmpty()) {
                // The adapter reads the current state, so a full refresh is enough
                historyAdapter.notifyDataSetChanged()
                binding.group.visibility = View.GONE
            } else {
                // Show empty state
                binding.group.visibility = View.VISIBLE
            }
        }
    }

    private fun handleSideEffects(sideEffect: NewsletterHistorySideEffect) {
        // Side effects can be handled here when needed
    }
    
    companion object {
        /**
         * No arguments are set, so the fragment needs no bundle to restore.
         */
        fun newInstance(): NewsletterHistoryFragment {
            return NewsletterHistoryFragment()
        }
    }
}
