/*
 * Shows an employee's profile screen: avatar and name, location nodes, crown counts from
 * achievements, an optional video-call button, and a three-column grid of posts that loads more as
 * it scrolls. The injected presenter drives it. setupViews attaches the presenter with the user id
 * from the arguments, and the presenter then calls back showEmployee, showAchievements, showPosts,
 * setLoading and refreshPosts. The scroll listener is built once in init, attached to each new
 * list in showPosts, and removed in onDestroyView. Results from the post screen come back through
 * onActivityResult and are passed to the presenter to remove or update a story.
 */
package de.elridor.employeeprofile.fragment.view

import adapter.LocationListAdapter
import ui.media.MediaAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainScreenBinding2
import profile.MediaDataSource
import de.elridor.employeeprofile.fragment.dialog.CrownDialogFragment
import de.elridor.networking.models.Achievement
import de.elridor.post.PostActivity
import de.elridor.videocall.call.view.VideoCallActivity
import app.employee.EmployeePostsView
import app.feature.Permission
import app.di2.ImageLoader
import impression.EndlessScrollListener
import javax.inject.Inject
import ui.media.GridSpacingItemDecoration
import app.model.profile.EmployeeProfileItem
import app.post.PostItem2
import app.profile.ProfileFeedContract
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.ResourceIds3
import app.util.DividerItemDecoration
import app.util.DocumentDownloader
import app.util.setSafeClickListener
import videoroom.VideoRoom

@AndroidEntryPoint
class EmployeeProfileFragment : Hilt_EmployeeProfileFragment(), EmployeePostsView {

    /**
     * Set in onCreateView; every view method below reaches it through binding.
     */
    private var _binding: MainScreenBinding2? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Attached in setupViews with this view and the user id, and detached in onDetach, so it stays
     * attached across view recreation.
     */
    @Inject
    lateinit var presenter: ProfileFeedContract

    @Inject
    lateinit var documentDownloader: DocumentDownloader

    /**
     * Starts the call screen for a room supplied by the presenter, using the host activity as both
     * context and launcher.
     */
    override fun openVideoCall(videoRoom: VideoRoom) {
        requireActivity().startActivity(VideoCallActivity.createIntent(requireActivity(), videoRoom))
    }

    /**
     * Assigned in the init block at construction, so it is already set when onDestroyView removes
     * it.
     */
    private lateinit var scrollListener: EndlessScrollListener

    companion object {
        /**
         * The two keys written here are the ones setupViews reads back; a null backArrowText is
         * stored as a null string value.
         */
        fun newInstance(
            userId: Long,
            backArrowText: String?
        ): EmployeeProfileFragment {
            val bundle = bundleOf(
                "user_id" to userId,
                "back_arrow_text" to backArrowText
            )

            return EmployeeProfileFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainScreenBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // This pairs with addOnScrollListener in showPosts, because the listener outlives the view.
        binding.itemList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    /**
     * Detaching here, rather than in onDestroyView, keeps the presenter bound while only the view
     * is torn down.
     */
    override fun onDetach() {
        presenter.detach()
        super.onDetach()
    }

    /**
     * Crowns appear only when the user is not restricted and both achievement flags are on;
     * otherwise the container is hidden. Each achievement is bucketed by its count, so counts 25,
     * 12, 7 and 3 give 1, 1 and 1, and the 3 falls in no bucket. A null list still shows the
     * container, with all three values at 0.
     */
    override fun showAchievements(achievements: List<Achievement>?) {
        val shouldShowCrowns =
            !presenter.isRestricted() && presenter.isAchievementsEnabled() && presenter.isStoryAchievementsEnabled()
        if (shouldShowCrowns) {
            val firstLevelCount =
                achievements?.count { achievement -> achievement.count > 19 } ?: 0
            val secondLevelCount =
                achievements?.count { achievement -> achievement.count in 10..19 } ?: 0
            val thirdLevelCount =
                achievements?.count { achievement -> achievement.count in 5..9 } ?: 0
            with(binding) {
                detailText.text = firstLevelCount.toString()
                valueText.text = secondLevelCount.toString()
                dateText.text = thirdLevelCount.toString()
                container.setOnClickListener { view ->
                    showCrownDialog(view)
                }
                container.isVisible = true
            }
        } else {
            binding.container.isVisible = false
        }
    }

    /**
     * Loading shows the post list on the posts background and hides the icon, status, name and
     * submit views; false does the reverse and hides the list. onActivityResult also calls this
     * with false after the last post is deleted.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.scrollView
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        ColorRes.postsBackground
                    )
                )
            binding.icon.isVisible = false
            binding.statusText.isVisible = false
            binding.nameText.isVisible = false
            binding.submitButton.isVisible = false
            binding.itemList.isVisible = true
        } else {
            binding.icon.isVisible = true
            binding.statusText.isVisible = true
            binding.nameText.isVisible = true
            binding.submitButton.isVisible = true
            binding.itemList.isVisible = false
        }
    }

    /**
     * A null employee leaves every view as it was.
     */
    override fun showEmployee(employee: EmployeeProfileItem?) {
        if (employee != null) {
            val context = requireContext()
            ImageLoader.loadImageOrInitials(
                context,
                employee.getFullName(),
                employee.imageUrl,
                binding.avatar
            )
            binding.errorText.text = employee.getFullName()
            binding.labelText.text = getString(ResourceIds3.employeeLabel)

            // Nodes whose name is null are dropped. If none remain, the node header and list keep
            // their layout visibility.
            val mEmployeeProfileNodes: List<String>? = employee.nodes?.mapNotNull { it.name }
            if (!mEmployeeProfileNodes.isNullOrEmpty()) {
                binding.countText.isVisible = true
                binding.recyclerList.isVisible = true
                with(binding.recyclerList) {
                    layoutManager = LinearLayoutManager(context)
                    addItemDecoration(
                        DividerItemDecoration(
                            context, DrawableResources.locationDivider
                        )
                    )
                    adapter = LocationListAdapter()
                    (adapter as LocationListAdapter).setItems(
                        mEmployeeProfileNodes
                    )
                }
            }
            // The call button needs all four: not restricted, video calls enabled, a profile other
            // than the current user's, and achievements enabled. If getUser returns null the ids
            // cannot match, so the profile counts as another user's.
            if (!presenter.isRestricted() && presenter.isVideoCallEnabled()) {
                val isCurrentUser = presenter.getUser()?.id == employee.id
                if (!isCurrentUser && presenter.isAchievementsEnabled()) {
                    showCallButton(employee)
                }
            }
        }
    }

    /**
     * The footnote always shows. A callable employee gets a clickable hint while the header and
     * subtitle go invisible but keep their space. Otherwise the arrow, header and subtitle show,
     * and no click handler is set.
     */
    private fun showCallButton(employee: EmployeeProfileItem) {
        binding.footnoteText.isVisible = true
        if (employee.isCallable) {
            with(binding) {
                hintText.isVisible = true
                headerText.isInvisible = true
                subtitleText.isInvisible = true
                hintText.setOnClickListener { view ->
                    onVideoCallClicked(employee, view)
                }
            }
        } else {
            with(binding) {
                arrowIcon.isVisible = true
                headerText.isVisible = true
                subtitleText.isVisible = true
            }
        }
    }

    override fun setupViews() {
        // The !! throws when the fragment has no arguments; if the key alone is missing, getLong
        // yields 0.
        val userId = arguments?.getLong("user_id")!!
        val backArrowText = arguments?.getString("back_arrow_text")

        // Attaching first lets the presenter start loading while the back label is set up.
        presenter.attachView(this, userId)
        binding.titleText.text = backArrowText
        binding.titleText.setSafeClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Passes the position through unchanged: null means a full refresh, a number means one item.
     */
    override fun loadPosts(updatedPosition: Int?) {
        refreshPosts(updatedPosition)
    }

    /**
     * Nothing is shown unless the user has STORIES_READ permission and is not restricted. With no
     * posts the count title still shows, the background switches to the empty color, and the
     * status names the employee's first name.
     */
    override fun showPosts() {
        if (presenter.hasPermissions(Permission.STORIES_READ) && !presenter.isRestricted()) {
            if (presenter.getPosts().isNotEmpty()) {
                binding.apply {
                    priceText.isVisible = true
                    itemList.isVisible = true
                }
            } else {
                binding.apply {
                    priceText.isVisible = true
                    scrollView
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                ColorRes.emptyPostsBackground
                            )
                        )
                    statusText.text = getString(
                        ResourceIds3.noPostsMessage,
                        presenter.getEmployee()?.firstName
                    )
                    icon.isVisible = true
                    statusText.isVisible = true
                }
            }
            binding.priceText.text =
                getString(ResourceIds3.postCountTitle, presenter.getPostCount())
            // The grid and adapter are set up in both branches. The data source calls
            // presenter.copyStories() on every get and count, so the adapter always reflects the
            // presenter's current list, and refreshPosts only has to notify it.
            binding.itemList.apply {
                layoutManager = GridLayoutManager(context, 3)
                addItemDecoration(GridSpacingItemDecoration(3, 1))
                adapter = MediaAdapter(
                    object : MediaDataSource {
                        override fun get(position: Int): PostItem2 =
                            presenter.copyStories()[position]

                        override val count: Int
                            get() = presenter.copyStories().size
                    },
                    object : MediaAdapter.OnItemClickListener {
                        override fun onItemClick(
                            mediaItem: PostItem2,
                            position: Int
                        ) {
                            openPost(mediaItem.storyId, position)
                        }
                    }
                )
            }
            // Removed again in onDestroyView; the listener's callbacks go to the presenter.
            binding.itemList.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Request code 299 is matched in onActivityResult; the grid position is passed on as
     * postOrder.
     */
    fun openPost(storyId: Long, position: Int) {
        startActivityForResult(
            PostActivity.createIntent(
                requireContext(),
                storyId,
                backArrowText = getString(ResourceIds3.postScreenTitle),
                postOrder = position
            ),
            299
        )
    }

    /**
     * When updatedPosition is null, the whole list of posts needs to be refreshed.
     * Otherwise only the updated item needs to be refreshed.
     */
    override fun refreshPosts(updatedPosition: Int?) {
        // Both branches do nothing while the list has no adapter, that is, before showPosts has
        // run.
        if (updatedPosition != null)
            binding.itemList.adapter?.notifyItemChanged(updatedPosition)
        else
            binding.itemList.adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // From openPost. A deleted post is removed by its id, which is 0 if the extra is
                // missing. If that empties the list, setLoading(false) brings back the icon and
                // status views and hides the list. Otherwise the returned id is passed to
                // updateStoryId; with null data nothing happens.
                299 -> {
                    val isPostDeleted: Boolean =
                        data?.getBooleanExtra("EXTRA_POST_DELETED", false) ?: false
                    if (isPostDeleted) {
                        val storyId =
                            data!!.getLongExtra("response_story_id_update", 0)
                        presenter.removePost(storyId)
                        if (presenter.getPosts().isEmpty()) {
                            setLoading(false)
                        }
                    } else
                        data?.getLongExtra("response_story_id_update", 0)
                            ?.let { presenter.updateStoryId(it) }
                }
                // Reads RESPONSE_STORY_ID, with 0 as the default when the extra is absent, and
                // hands it to updateStoryId.
                203 -> {
                    val storyId: Long? = data?.getLongExtra("RESPONSE_STORY_ID", 0L)
                    presenter.updateStoryId(storyId!!)
                }
            }
        }
    }

    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment rather than to the
     * activity.
     */
    private fun showCrownDialog(view: View) {
        val dialog = CrownDialogFragment.newInstance()
        dialog.showIn(childFragmentManager)
    }

    /**
     * The event is tracked with the employee id before the presenter is asked to start the call.
     */
    private fun onVideoCallClicked(employee: EmployeeProfileItem, view: View) {
        events.trackEntityEvent(
            "employee.video-call-pushed",
            "user.employee",
            employee.id
        )
        presenter.startVideoCall(employee)
    }

    init {
        // The listener is built once per fragment, before any view exists. It asks the presenter
        // at scroll time, so it can be attached to each new list in showPosts.
        scrollListener = object : EndlessScrollListener() {
            // Both overrides read presenter only when the list scrolls, so it needs to be injected
            // by then, not when init runs during construction.
            override fun canLoadMore(): Boolean {
                return presenter.canLoadMore()
            }

            override fun onLoadMore() {
                presenter.loadMore()
            }
        }
    }
}
