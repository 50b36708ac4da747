/*
 * Runs the home post feed screen, a two-page pager with a list and a grid that share one view
 * model with the host activity. The view model's state flows into render, which sets the
 * notification banner, the add button, the filter header, the pending-posts row and the empty-feed
 * views. The view model's emitted values also go to dispatchEffect, which starts the filter,
 * invite and story screens. Results from the launched screens go back into the view model as
 * filter, refresh or upload calls, and the next emitted state redraws the screen. Switching pages
 * re-renders the current state so page-dependent hint text follows the visible page.
 */
package de.elridor.dashboard.fragment.homefeed.mvi

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import de.elridor.BaseMVIFragment
import de.elridor.dashboard.fragment.homefeed.filter.nodes.HomeFeedNodesFilterActivity
import de.elridor.dashboard.fragment.homefeed.filter.usertypes.HomeFeedUserTypeFilterActivity
import de.elridor.dashboard.fragment.homefeed.pendingposts.PendingPostsActivity
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.databinding.FragmentPostFeedBinding
import de.elridor.events.model.EventLayout
import de.elridor.inviterelative.InviteRelativeActivity
import de.elridor.storycreate.view.StoryCreateActivity
import app.domain.PostFeedState
import app.filter2.FilterNodeItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import de.elridor.R
import app.util.NetworkInfo

class PostFeedFragment : BaseMVIFragment<FragmentPostFeedBinding,
        PostFeedViewModel>() {

    companion object Factory {
        /**
         * Takes no arguments, so a new fragment has nothing to restore beyond what the view model
         * holds.
         */
        fun newInstance(): PostFeedFragment {
            val fragment = PostFeedFragment()
            return fragment
        }
    }

    override val bindingInflater:
            (LayoutInflater, ViewGroup?, Boolean) -> FragmentPostFeedBinding
        get() = FragmentPostFeedBinding::inflate

    // Shared with the hosting activity.
    override val viewModel: PostFeedViewModel by activityViewModel {
        // Koin resolves one instance scoped to the host activity, and these parameters only take
        // effect when that instance is first created, not on each fragment attach.
        parametersOf(PostFeedViewModel.ListType.SIMPLE, 0L)
    }

    /**
     * The result launchers are field initializers so they are registered while the fragment is
     * being created, which the Activity Result API requires to happen before the fragment reaches
     * STARTED.
     */
    private val storyCreateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onStoryCreated(result) }

    private val pendingPostsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onRefreshResult(it) }

    private val nodeFilterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onNodeSelected(result) }

    private val userTypeFilterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onUserTypeResult(result) }

    override fun initViews() {
        // The callback registered next runs on page selection, and its re-render depends on the
        // pager already having its adapter.
        binding.pager.adapter = PagerAdapter(this)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.backButton.setOnClickListener(::onListTabClick)
        binding.menuButton.setOnClickListener(::onGridTabClick)
        // State rendering follows the fragment view's lifecycle, so it stops when the view is
        // destroyed.
        viewModel.observe(viewLifecycleOwner, state = ::render)
        // Each value from viewModel.state goes to dispatchEffect only while the view is at least
        // STARTED; collection stops below STARTED and starts again when the view returns to
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { dispatchEffect(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from any screen this fragment launched, so
        // the banner count is re-fetched each time the feed is visible again.
        viewModel.refreshUnseenCount()
    }

    fun refreshFeed() { viewModel.refresh() }
    fun onItemOpened(id: Long) { viewModel.openStory(id) }
    fun onItemSelected(id: Long) { viewModel.updateUploadState(id) }
    fun onPullToRefresh() { viewModel.refresh() }

    /**
     * Action types not listed in the branches are ignored. The transition override is called right
     * after each start so that it applies to the screen just opened.
     */
    private fun dispatchEffect(action: HomeFeedAction) {
        when (action) {
            is HomeFeedAction.ShowNodeFilter -> nodeFilterLauncher.launch(
                HomeFeedNodesFilterActivity.createIntent(requireContext(), action.selectedNode)
            )

            is HomeFeedAction.ShowUserTypeFilter -> userTypeFilterLauncher.launch(
                HomeFeedUserTypeFilterActivity.createIntent(requireContext(), action.selectedUserType)
            )

            is HomeFeedAction.InviteRelative -> {
                startActivity(InviteRelativeActivity.createIntent(requireContext(), action.resident.userId))
                requireActivity().overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit)
            }

            is HomeFeedAction.CreatePost -> {
                val intent = StoryCreateActivity.newIntent(
                    requireContext(),
                    residentId = action.residentId
                )
                storyCreateLauncher.launch(intent)
                requireActivity().overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit)
            }

            else -> Unit
        }
    }

    /**
     * The hint text depends on the visible page: page 0 gets the list hint and any other page the
     * grid hint. Because page changes re-render, the text switches when the user swipes.
     */
    private fun showEmptyHint() {
        binding.statusText.visibility = View.VISIBLE
        binding.linearBar.visibility = View.GONE

        if (binding.pager.currentItem == 0) {
            binding.statusText.text = HtmlCompat.fromHtml(getString(R.string.feed_hint_list), HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            binding.statusText.text = HtmlCompat.fromHtml(getString(R.string.feed_hint_grid), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    private fun render(state: PostFeedState) {
        // The cast requires the host to be HomeScreenActivity and throws if any other activity
        // hosts this fragment.
        val screen = requireActivity() as HomeScreenActivity
        // A null unseen count means the banner is not expandable and shows 0. A count of 5 makes
        // it expandable and shows 5.
        screen.updateNotificationBanner(
            isExpandable = state.unseenNotificationsCount != null,
            count        = state.unseenNotificationsCount ?: 0
        )
        // The add button is hidden only for a non-employee who may not create posts. Employees
        // always see it.
        if (!state.authenticatedUser.isEmployee() && !state.canRelativeCreatePost) {
            binding.fab.hide()
        } else {
            binding.fab.show()
            binding.fab.setOnClickListener(::onRetryClick)
        }

        // countText is set first inside this branch, and then renderNodeHeader or
        // renderUserTypeHeader runs after it and overwrites it. The header text therefore always
        // comes from the filter, not from the earlier assignment.
        if (state.authenticatedUser.isEmployee()) {
            when {
                state.hasMultiLocations -> {
                    binding.countText.text = getString(R.string.filter_all_nodes)
                    showRetryButton(state)
                }

                else -> showEmptyHint()
            }
            renderNodeHeader(state.selectedNodeFilter)
        } else {
            binding.countText.text = getString(R.string.filter_all_user_types)
            if (state.canRelativeCreatePost) {
                showRetryButton(state)
            } else {
                showEmptyHint()
            }
            renderUserTypeHeader(state.selectedUserTypeFilter)
        }

        // A null pending count is treated as 0, which hides the pending-posts row.
        showPendingPosts(state.pendingPostsCount ?: 0)

        // When items is null the pager and empty views keep their previous visibility. Only a
        // loaded list, empty or not, switches between them.
        state.items?.let { items ->
            if (items.isEmpty()) {
                showStateViews(state)
            } else {
                binding.contentLayout.visibility = View.GONE
                binding.tooltip.visibility = View.GONE
                binding.pager.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The branch order matters: the employee check comes first, so canRelativeCreatePost only
     * decides between the two relative layouts.
     */
    private fun showStateViews(state: PostFeedState) {
        binding.pager.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE

        when {
            state.authenticatedUser.isEmployee() -> {
                binding.tooltip.visibility      = View.VISIBLE
                binding.captionText.visibility  = View.GONE
                binding.subtitleText.visibility = View.GONE

                binding.tooltip.text = getString(R.string.empty_feed_tooltip)
                binding.badgeText.text = getString(R.string.empty_feed_title)
                binding.footerText.text = getString(R.string.empty_feed_message_resident)
            }

            !state.canRelativeCreatePost -> {
                binding.tooltip.visibility = View.GONE
                binding.captionText.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.GONE

                binding.badgeText.text = getString(R.string.empty_feed_title)
                binding.footerText.text = getString(R.string.empty_feed_message_relative)
                binding.captionText.text = getString(R.string.empty_feed_action)

                binding.captionText.setOnClickListener { onEmptyCreateClick() }
            }

            else -> {
                binding.tooltip.visibility = View.GONE
                binding.captionText.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE

                binding.badgeText.text = getString(R.string.empty_feed_title)
                // The resident's full name is passed as the single format argument of the message.
                binding.footerText.text = getString(R.string.empty_feed_message_with_name, state.relativeResident?.fullName)
                binding.captionText.text = getString(R.string.empty_feed_alternative_action)
                binding.subtitleText.text = getString(R.string.empty_feed_action)

                binding.captionText.setOnClickListener { onEmptyRetryClick() }
                binding.subtitleText.setOnClickListener { onCreatePostClick() }
            }
        }
    }

    /**
     * The click listener captures the state passed here. onStateActionClick therefore decides
     * between the node filter and the user-type filter from that render's state, and the next
     * render replaces the listener.
     */
    private fun showRetryButton(state: PostFeedState) {
        binding.statusText.visibility = View.GONE
        binding.linearBar.visibility = View.VISIBLE
        binding.linearBar.setOnClickListener { onStateActionClick(state) }
    }

    /**
     * The count is passed twice: once to pick the plural form and once as the format argument. For
     * example, 3 selects the plural quantity for 3 and shows the number 3.
     */
    private fun showPendingPosts(count: Int) {
        if (count > 0) {
            binding.tabContent.root.visibility = View.VISIBLE
            binding.tabContent.pendingPostsText.text =
                    resources.getQuantityString(R.plurals.pending_posts, count, count)
            binding.tabContent.root.setOnClickListener { onPendingPostsClick() }
        } else {
            binding.tabContent.root.visibility = View.GONE
        }
    }

    /**
     * A non-null node shows its filterName with the active color and icons. A null node means no
     * filter is set, and the header falls back to all nodes with the default look.
     */
    private fun renderNodeHeader(node: FilterNodeItem?) {
        when {
            node != null -> {
                binding.countText.text = node.filterName
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_header_active))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_active))
                binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_trailing_active))
            }
            else -> {
                binding.countText.text = getString(R.string.filter_all_nodes)
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_header_default))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_inactive))
                binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_trailing_inactive))
            }
        }
    }

    /**
     * A null type means no user-type filter is set, so the header shows all user types with the
     * default color and icons.
     */
    private fun renderUserTypeHeader(type: String?) {
        when {
            type == null -> {
                binding.countText.text = getString(R.string.filter_all_user_types)
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_header_default))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_inactive))
                binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_trailing_inactive))
            }
            // Only "CAREGIVERS" gets its own label, and any other non-null type is shown as
            // others. Non-null types use the active color and icons.
            type == "CAREGIVERS" -> {
                binding.countText.text = getString(R.string.filter_user_type_format, getString(R.string.user_type_caregivers))
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_header_active))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_active))
                binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_trailing_active))
            }
            else -> {
                binding.countText.text = getString(R.string.filter_user_type_format, getString(R.string.user_type_others))
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_header_active))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_active))
                binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_trailing_active))
            }
        }
    }

    /**
     * On RESULT_OK the created story's id is read from the result and handed to updateUploadState.
     * Any other result code leaves the view model untouched.
     */
    private fun onStoryCreated(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val storyId = result.data
                ?.getLongExtra("RESPONSE_STORY_ID", -1L)
            viewModel.updateUploadState(storyId!!)
        }
    }

    /**
     * A missing intent, or an extra that is not a FilterNodeItem, yields null. updateFilter is
     * still called in that case, which clears the node filter, and the header then shows all
     * nodes.
     */
    private fun onNodeSelected(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The typed lookup is only available from API 33 on.
            val selectedNode = result.data?.let { data ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("SELECTED_NODE", FilterNodeItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>("SELECTED_NODE") as? FilterNodeItem
                }
            }
            // Only RESULT_OK reaches this point, so cancelling the filter screen keeps the current
            // filter.
            viewModel.updateFilter(selectedNode)
        }
    }

    private fun onRefreshResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Returning from the pending-posts screen reloads the feed only when that screen
            // reports RESULT_OK.
            viewModel.refresh()
        }
    }

    private fun onUserTypeResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // The value "ALL_TYPES" is mapped to null, so picking it clears the filter. For example,
        // "ALL_TYPES" becomes null and the header shows all user types, while "CAREGIVERS" stays
        // as it is and gets the caregivers label.
        val type = result.data?.getStringExtra("SELECTED_USER_TYPE")
            .takeUnless { it == "ALL_TYPES" }
        viewModel.updateUserTypeFilter(type)
    }

    private fun onListTabClick(view: View) {
        // The second argument false switches pages without the scroll animation. onPageSelected
        // still fires and updates the tab icons.
        binding.pager.setCurrentItem(0, false)
    }

    private fun onGridTabClick(view: View) {
        binding.pager.setCurrentItem(1, false)
    }

    /**
     * Bound to the add button by render; it does not check connectivity before asking the view
     * model to create a post.
     */
    private fun onRetryClick(view: View) {
        viewModel.createPost()
    }

    private fun onEmptyRetryClick() {
        // Bound to captionText in the empty layout for a relative who can create posts.
        viewModel.openProfile()
    }

    /**
     * Bound to subtitleText in that same empty layout. Without an active transport it shows the
     * no-connection snackbar and stops before createPost.
     */
    private fun onCreatePostClick() {
        if (!NetworkInfo.hasActiveTransport(context)) {
            showSnackbar(R.string.error_no_connection)
            return
        }
        viewModel.createPost()
    }

    /**
     * Bound to captionText in the empty layout for a relative who may not create posts, with the
     * same connectivity check as onCreatePostClick.
     */
    private fun onEmptyCreateClick() {
        if (!NetworkInfo.hasActiveTransport(context)) {
            showSnackbar(R.string.error_no_connection)
            return
        }
        viewModel.createPost()
    }

    /**
     * Employees get the node filter and everyone else the user-type filter. The view model answers
     * through dispatchEffect, which starts the matching filter screen.
     */
    private fun onStateActionClick(state: PostFeedState) {
        when {
            state.authenticatedUser.isEmployee() -> viewModel.showNodeFilter()
            else -> viewModel.showUserTypeFilter()
        }
    }

    /**
     * This uses the launcher, not startActivity, so a RESULT_OK from the pending-posts screen
     * triggers a refresh.
     */
    private fun onPendingPostsClick() {
        pendingPostsLauncher.launch(
            PendingPostsActivity.createIntent(requireContext())
        )
    }

    /**
     * The property is initialized when the fragment is constructed, so it already exists when
     * initViews registers it, even though it is declared further down.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Page 1 tracks the grid layout, and every other position tracks the feed layout. Each
            // branch also swaps which tab icon is active.
            if (position == 1) {
                eventTracker.trackEntityEvent(
                    "home.shown",
                    extraParams = EventLayout.EventLayoutGrid
                )
                binding.backButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_tab_inactive)
                )
                binding.menuButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_grid_tab_active)
                )
            } else {
                eventTracker.trackEntityEvent(
                    "home.shown",
                    extraParams = EventLayout.EventLayoutFeed
                )
                binding.backButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_tab_active)
                )
                binding.menuButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_grid_tab_inactive)
                )
            }
            // The current state is read directly from the container instead of waiting for a new
            // emission, so the page-dependent hint updates as soon as the page changes.
            render(viewModel.container.stateFlow.value)
        }
    }

    // Page 0 shows the list, page 1 the grid.
    class PagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        /**
         * Fixed at two pages, matching the two tab buttons, which select positions 0 and 1.
         */
        override fun getItemCount(): Int = 2

        /**
         * Any position other than 1 yields the list fragment.
         */
        override fun createFragment(position: Int): Fragment =
            if (position == 1) {
                PostFeedGridFragment.create()
            } else {
                PostFeedListFragment.newInstance()
            }
    }
}
