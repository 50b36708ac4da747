/*
 * Shows a three-column grid feed of newsletter cards and post items, driven by a view model shared
 * with the host activity. Each state from the view model's container is mapped to Groupie items
 * and diffed into a single adapter. A separate stream of one-off actions drives the refresh
 * spinner and scroll-to-top. Pagination and impression scroll listeners are attached in initViews
 * and detached in onDestroyView, so both calls must stay paired.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import app.domain.PostFeedState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import analytics.track
import app.model.PostOverview
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dashboard.homefeed.items.ImageCardItem
import dashboard.homefeed.items.PostItem
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentPostFeedGridBinding
import impression.EndlessScrollListener
import impression.ImpressionScrollListener
import kotlinx.coroutines.launch
import newsletter.model.NewsletterItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import ui.media.GridSpacingItemDecoration

class PostFeedGridFragment : BaseMVIFragment<FragmentPostFeedGridBinding, PostFeedViewModel>()

{

    override val bindingInflater: (
            LayoutInflater,
            ViewGroup?,
            Boolean
    ) -> FragmentPostFeedGridBinding = FragmentPostFeedGridBinding::inflate

    /**
     * Koin's sharedViewModel keeps the instance in the activity's store, so the SIMPLE list type
     * and 0L are used only when the view model is first created.
     */
    override val viewModel: PostFeedViewModel
            by sharedViewModel {
                parametersOf(
                    PostFeedViewModel.ListType.SIMPLE,
                    0L
                )
            }
    private val adapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

    private val scrollListener: ImpressionScrollListener = ImpressionScrollListener()

    private fun render(state: PostFeedState) {
        // A null list and an empty list both clear the adapter, so cards from an earlier state are
        // not left on screen.
        val items = state.items ?: run {
            adapter.clear()
            return
        }

        if (items.isEmpty()) {
            adapter.clear()
            return
        }

        // Items of any other type are dropped; for example, a list of a newsletter, a post and one
        // unknown item yields two grid cells.
        val grid = items.mapNotNull { item ->
            when (item) {
                is NewsletterItem -> {
                    ImageCardItem(
                        item,
                        viewModel
                    )
                }

                is PostOverview -> {
                    PostItem(
                        item,
                        viewModel
                    )
                }

                else -> null
            }

        }
        // update diffs the new groups against the current ones instead of rebuilding the whole
        // list.
        adapter.update(grid)
    }

    private val paginationListener = object : EndlessScrollListener() {
        // Reads the latest state value synchronously, so the scroll callback needs no coroutine of
        // its own.
        override fun canLoadMore(): Boolean = viewModel.container.stateFlow.value.canLoadMore

        override fun loadMore() {
            viewModel.loadNextPage()
        }
    }

    /**
     * Both listeners are fields that outlive the view, so they are detached before the base class
     * tears the view down.
     */
    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(paginationListener)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun initViews() {


        // The span count is set before the layout manager is built, so the manager, the adapter's
        // span lookup and the three-column spacing decoration agree.
        adapter.spanCount = 3
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addOnScrollListener(paginationListener)
        binding.recyclerView.addOnScrollListener(scrollListener)
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        val manager = GridLayoutManager(
            requireContext(),
            adapter.spanCount
        )
        manager.setSpanSizeLookup(adapter.spanSizeLookup)
        binding.recyclerView.setLayoutManager(manager)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 1))

        binding.refreshLayout.setOnRefreshListener {
            eventTracker.track("home.refreshed")
            viewModel.refresh()
        }


        // Rendering is bound to the view lifecycle, so no state is drawn while the view does not
        // exist.
        viewModel.observe(viewLifecycleOwner, state = ::render)


        // One-off actions from the view model, collected while the fragment is started
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {

                    renderState(it)
                }
            }
        }

    }

    private fun renderState(action: HomeFeedAction) {
        when (action) {
            is HomeFeedAction.ListLoading -> binding.refreshLayout.setRefreshing(action.inProgress)
            // Posting defers the scroll until pending layout has run, so position 0 refers to the
            // refreshed list.
            HomeFeedAction.Refresh -> {
                binding.recyclerView.post {
                    binding.recyclerView.scrollToPosition(0)
                }
            }

            else -> {}
        }
    }

    companion object {
        fun create(): PostFeedGridFragment {
            val args = Bundle()
            val fragment = PostFeedGridFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
