/*
 * Shows a resident's profile screen: a header, relatives, kitchen shortcuts and a three-column
 * grid of the resident's posts. All of it is driven by an injected ResidentProfileContract
 * presenter, which calls back into the ResidentPostsView methods here. setupViews attaches the
 * presenter with the user_id argument. After that the presenter pushes data in through showDialog,
 * showPosts, showIntegrationDetails, showError, showEmptyState and refreshResidentPosts. Four
 * activity-result launchers route results from the kitchen, story-create, profile-edit and post
 * screens back into the presenter. The view binding exists only between onCreateView and
 * onDestroyView, and every binding access assumes that window.
 */
package de.elridor.residentprofile.fragment.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import de.elridor.events.model.EventResponseCount
import de.elridor.inviterelative.InviteRelativeActivity
import de.elridor.kitchen.residentorder.notes.KitchenEditResidentNoteFragment
import de.elridor.networking.models.kitchen.model.KitchenResident
import de.elridor.networking.models.kitchen.model.KitchenServiceProviderIntegration
import de.elridor.post.PostActivity
import de.elridor.residentprofile.kitchen.KitchenResidentActivity
import de.elridor.residentprofile.view.ResidentProfileActivity
import de.elridor.storycreate.view.StoryCreateActivity
import de.elridor.usereditprofile.view.UserEditProfileActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import app.databinding.CollapsingProfileBinding
import app.di2.ImageLoader
import ui.media.GridSpacingItemDecoration
import ui.media.MediaAdapter
import impression.EndlessScrollListener
import app.feature.Permission
import app.post.PostItem2 as PostItem
import app.feed3.ResidentProfileContract
import profile.MediaDataSource
import profile.ProfileData
import de.elridor.R
import sj.ResidentPostsView
import app.util.DocumentDownloader
import app.util.setSafeClickListener
import javax.inject.Inject

class ResidentProfileFragment : Hilt_ResidentProfileFragment(), ResidentPostsView {

    /**
     * Nullable backing field for the view binding. It is set in onCreateView and cleared in
     * onDestroyView, so the fragment holds no views once its view is destroyed.
     */
    private var _binding: CollapsingProfileBinding? = null

    @Inject
    lateinit var presenter: ResidentProfileContract

    @Inject
    lateinit var viewHelper: DocumentDownloader
    /**
     * Non-null accessor over _binding. It throws a NullPointerException if read before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Registered during construction, as registerForActivityResult requires. It is shared by the
     * order, food-preferences, note-edit and past-orders screens, so every one of their results
     * goes through onKitchenResult.
     */
    private val kitchenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResultContract()) { result -> onKitchenResult(result) }

    /**
     * Used by both create-post entry points: the empty-state button set up in showError and
     * createPost set up in showDialog.
     */
    private val storyCreateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResultContract()) { result -> onStoryCreateResult(result) }

    /**
     * Launched only from the add-photo button in showDialog.
     */
    private val profileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResultContract()) { result -> onProfileResult(result) }

    /**
     * Launched only from openPost, when a grid cell is tapped.
     */
    private val postLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResultContract()) { result -> onPostResult(result) }

    /**
     * Only RESULT_OK triggers a reload, so a cancelled edit leaves the shown profile unchanged.
     */
    private fun onProfileResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.refreshProfile()
        }
    }

    private fun onPostResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or a missing extra both count as "not deleted", so such a result
            // goes to the update branch.
            val isDeleted = result.data?.getBooleanExtra("EXTRA_POST_DELETED", false) ?: false
            if (isDeleted) {
                // The delete and update branches read the same extra key for the story id. An
                // absent extra yields 0.
                val deletedStoryId = result.data!!.getLongExtra("response_story_id_update", 0)
                presenter.removePost(deletedStoryId)
                // After the last post is removed, the layout switches to the placeholders:
                // setEmptyState(false) shows the cover, texts and create button and hides
                // recyclerList.
                if (presenter.getPosts().isEmpty()) {
                    setEmptyState(false)
                }
            } else {
                val updatedStoryId = result.data!!.getLongExtra("response_story_id_update", 0)
                // Hands the edited post's id to the presenter. The adapter reads the presenter's
                // list live, so refreshing is left to refreshResidentPosts.
                presenter.updatePost(updatedStoryId)
            }
        }
    }

    private fun onStoryCreateResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // storyId is null when the result carries no intent. It is passed to the presenter as
            // is.
            val storyId = result.data?.getLongExtra("RESPONSE_STORY_ID", 0L)
            presenter.onStoryCreated(storyId)
        }
    }

    private fun onKitchenResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Result string from the kitchen screen, read under the key owned by
            // KitchenEditResidentNoteFragment. It is null when the extra is absent.
            val fragmentKeyDes = result.data?.getStringExtra(KitchenEditResidentNoteFragment.resultKey())
            presenter.onKitchenUpdated(fragmentKeyDes)
            // The same string is forwarded as the hosting activity's result under the key
            // "ResidentProfileFragment". Whatever opened the profile therefore also receives
            // RESULT_OK.
            val intent = Intent().apply {
                putExtra("ResidentProfileFragment", fragmentKeyDes)
            }
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }
        // Runs for every kitchen result, cancelled ones included, unlike the calls above it.
        presenter.onResultHandled()
    }


    override fun showEmptyState() {
        // setEmptyState(true) takes the branch that hides the placeholders and shows recyclerList.
        setEmptyState(true)
    }

    /**
     * Builds the whole posts section: the count label, the relative-posts button state, the empty
     * placeholders and the grid adapter with its paging listener. Nothing is set up without
     * STORIES_READ.
     */
    override fun showError() {
        if (presenter.hasPermission(Permission.STORIES_READ)) {
            binding.infoFive.visibility = View.VISIBLE

            val posts = presenter.getPosts()
            // A post counts as a relative's when its deviceId equals the literal "RELATIVE". A
            // single such post is enough to enable the button at full opacity.
            val hasRelativePost = posts.any { it.deviceId == "RELATIVE" }

            if (hasRelativePost) {
                binding.relativePostsButton.isEnabled = true
                binding.relativePostsButton.alpha = 1.0f
            } else {
                // With no relative post, the button is relabelled, disabled and faded to 13%
                // opacity.
                binding.relativePostsButton.text = getString(R.string.relative_posts_unavailable)
                binding.relativePostsButton.isEnabled = false
                binding.relativePostsButton.alpha = 0.13f
            }

            if (presenter.getPosts().isNotEmpty()) {
                binding.recyclerList.visibility = View.VISIBLE
            } else {
                binding.scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.empty_background))
                binding.coverImage.visibility = View.VISIBLE
                binding.likesView.visibility = View.VISIBLE
                binding.likesView.text =
                    getString(R.string.empty_posts_title, presenter.profile?.firstName)

                // The description and the create button need STORIES_CREATE. The likesView title
                // is shown either way.
                if (presenter.hasPermission(Permission.STORIES_CREATE)) {
                    binding.postsView.visibility = View.VISIBLE
                    binding.postsView.text =
                        getString(R.string.empty_posts_description, presenter.profile?.firstName)
                    binding.emptyPostListCreatePost.visibility = View.VISIBLE
                    binding.emptyPostListCreatePost.setSafeClickListener {
                        storyCreateLauncher.launch(
                            StoryCreateActivity.newIntent(
                                requireContext(),
                                residentId = presenter.profile?.userId,
                            ),
                        )
                        // The custom transition is requested right after launching. The ?. skips
                        // it when baseActivity is null.
                        baseActivity?.overridePendingTransition(
                            R.anim.story_create_enter,
                            R.anim.story_create_exit,
                        )
                    }
                }
            }

            // The label uses presenter.getPostCount() rather than the size of the loaded list.
            binding.infoFive.text = getString(R.string.resident_posts_count, presenter.getPostCount())

            // The data source reads presenter.getFeedItems() on every call, so the adapter always
            // shows the presenter's current list; refreshResidentPosts only has to notify it.
            val adapter = MediaAdapter(
                object : MediaDataSource {
                    override val count: Int
                        get() = presenter.getPosts().size

                    // Indexes the presenter's list directly, so position must be below the current
                    // count when a cell binds.
                    override fun get(position: Int): PostItem {
                        return presenter.getPosts()[position]
                    }
                },
                object : MediaAdapter.OnItemClickListener {
                    override fun onItemClick(item: PostItem, position: Int) {
                        // Uses the server storyId when present, otherwise the local id widened to
                        // Long. The grid position is passed along as the post order.
                        openPost(item.storyId ?: item.localStoryId.toLong(), position)
                    }
                },
            )
            binding.recyclerList.adapter = adapter
            binding.recyclerList.run {
                // Three columns, matching the span count of 3 given to GridSpacingItemDecoration
                // with a spacing of 1.
                layoutManager = GridLayoutManager(context, 3)
                // Item animations are off, so notifyItemChanged from refreshResidentPosts redraws
                // the cell in place.
                itemAnimator = null
                addItemDecoration(GridSpacingItemDecoration(3, 1))
            }

            // Attaches paging to the grid. onDestroyView removes this same listener instance.
            binding.recyclerList.addOnScrollListener(scrollListener)
        }
    }


    /**
     * true hides the cover, title, description and create button and shows the grid on the content
     * background. false does the reverse on the empty background and refills both texts with the
     * profile's first name.
     */
    private fun setEmptyState(hasContent: Boolean) {
        if (hasContent) {
            binding.scrollView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.content_background,
                ),
            )
            binding.coverImage.visibility = View.GONE
            binding.likesView.visibility = View.GONE
            binding.postsView.visibility = View.GONE
            binding.emptyPostListCreatePost.visibility = View.GONE
            binding.recyclerList.visibility = View.VISIBLE
        } else {
            binding.scrollView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.empty_background,
                ),
            )

            binding.likesView.text =
                getString(R.string.empty_posts_title, presenter.profile?.firstName)
            binding.postsView.text =
                getString(R.string.empty_posts_description, presenter.profile?.firstName)

            binding.coverImage.visibility = View.VISIBLE
            binding.likesView.visibility = View.VISIBLE
            binding.postsView.visibility = View.VISIBLE
            binding.emptyPostListCreatePost.visibility = View.VISIBLE
            binding.recyclerList.visibility = View.GONE
        }
    }

    /**
     * A non-null index redraws only that cell, as after updatePost. null rebinds every cell, which
     * inserts and removals need. No data is passed, because the adapter reads the presenter's list
     * on each bind.
     */
    override fun refreshResidentPosts(index: Int?) {
        if(index != null){
            binding.recyclerList.adapter?.notifyItemChanged(index)
        }else{
            binding.recyclerList.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Delegates both paging decisions, whether more can load and the actual loading, to the
     * presenter.
     */
    private val scrollListener = object : EndlessScrollListener() {
        override fun canLoadMore(): Boolean {
            return presenter.canLoadMore()
        }

        override fun loadMore() {
            presenter.loadMore()
        }
    }

    /**
     * Sets up the kitchen section. Each entry opens KitchenResidentActivity in a different
     * pageMode, with a KitchenResident built from the current profile at click time.
     */
    override fun showIntegrationDetails(
        kitchenProviderIntegration: KitchenServiceProviderIntegration,
        canMakeOrder: Boolean,
        hasKitchenPreferences: Boolean,
        hasPastOrders: Boolean,
        nextWeekOrderId: Long?,
        nextWeekOrderComplete: Boolean,
        hasResidentNote: Boolean,
    ) {
        // infoThree is shown when any of the four entries applies but is never hidden here.
        if (canMakeOrder || hasKitchenPreferences || hasPastOrders || hasResidentNote) {
            binding.infoThree.visibility = View.VISIBLE
        }

        if (canMakeOrder) {
            binding.kitchenCompleteKitchenOrder.apply {
                // The label switches to the edit wording once next week's order is complete, and
                // uses the complete wording otherwise.
                text = resources.getString(if (nextWeekOrderComplete) R.string.kitchen_edit_order else R.string.kitchen_complete_order)
                visibility = View.VISIBLE
                // The divider under the order button shows only when another kitchen entry follows
                // it.
                binding.dividerBottom.visibility = if (hasKitchenPreferences || hasPastOrders || hasResidentNote) View.VISIBLE else View.GONE
            }.setSafeClickListener {
                // The profile and its userId are read when clicked and must be non-null by then,
                // or the !! throws.
                val profile = presenter.profile!!

                // nextWeekOrderId may be null and is passed through unchanged.
                kitchenLauncher.launch(
                    KitchenResidentActivity.createIntent(
                        requireContext(),
                        R.id.kitchenOrderFragment,
                        kitchenProviderIntegration,
                        KitchenResident(
                            id = profile.userId!!,
                            profile.fullName ?: "",
                            profile.profileImage?.preview?.url,
                            profile.tags?.firstOrNull(),
                            note = profile.bio,
                        ),
                        nextWeekOrderId,
                    ),
                )
            }
        }

        // Each helper sets the spacer below its own entry from the flags of the entries after it,
        // giving the order preferences, note, past orders.
        showRestrictionsInformation(hasKitchenPreferences, kitchenProviderIntegration, hasPastOrders, hasResidentNote)

        showResidentNoteInformation(hasResidentNote, hasPastOrders, kitchenProviderIntegration)

        showPastOrders(hasPastOrders, kitchenProviderIntegration)
    }

    private fun showRestrictionsInformation(hasKitchenPreferences: Boolean, kitchenProviderIntegration: KitchenServiceProviderIntegration, hasPastOrders: Boolean, hasResidentNote: Boolean) {
        if (hasKitchenPreferences) {
            binding.kitchenFoodPreferences.visibility = View.VISIBLE
            binding.kitchenFoodPreferences.setSafeClickListener {
                val profile = presenter.profile!!
                kitchenLauncher.launch(
                    KitchenResidentActivity.createIntent(
                        context = requireContext(),
                        pageMode = R.id.kitchenFoodPreferencesFragment,
                        providerIntegration = kitchenProviderIntegration,
                        resident = KitchenResident(
                            id = profile.userId!!,
                            profile.fullName ?: "",
                            profile.profileImage?.preview?.url,
                            profile.tags?.firstOrNull(),
                            note = profile.bio,
                        ),
                    ),
                )
            }
            // spacerOne separates preferences from the entries below and shows only if the note or
            // past orders follow.
            binding.spacerOne.visibility = if (hasPastOrders || hasResidentNote) View.VISIBLE else View.GONE
        } else {
            binding.kitchenFoodPreferences.visibility = View.GONE
            binding.spacerOne.visibility = View.GONE
        }
    }

    private fun showResidentNoteInformation(hasResidentNote: Boolean, hasPastOrders: Boolean, kitchenProviderIntegration: KitchenServiceProviderIntegration) {
        if (hasResidentNote) {
            binding.kitchenResidentNote.visibility = View.VISIBLE
            // spacerTwo shows only when past orders follow the note.
            binding.spacerTwo.visibility = if (hasPastOrders) View.VISIBLE else View.GONE

            binding.kitchenResidentNote.setSafeClickListener {
                val profile = presenter.profile!!
                val resident = KitchenResident(
                    id = profile.userId!!,
                    profile.fullName ?: "",
                    profile.profileImage?.preview?.url,
                    profile.tags?.firstOrNull(),
                    note = profile.bio,
                )

                // Residents may only edit the note with update permission, otherwise it is read-only
                if (presenter.hasPermission(Permission.RESIDENTS_UPDATE)) {
                    kitchenLauncher.launch(
                        KitchenResidentActivity.createIntent(
                            context = requireContext(),
                            pageMode = R.id.kitchenEditResidentNoteFragment,
                            providerIntegration = kitchenProviderIntegration,
                            resident = resident,
                        ),
                    )
                } else {
                    // Read-only mode uses plain startActivity, so closing that screen does not
                    // reach onKitchenResult.
                    startActivity(
                        KitchenResidentActivity.createIntent(
                            context = requireContext(),
                            pageMode = R.id.kitchenResidentNoteFragment,
                            providerIntegration = kitchenProviderIntegration,
                            resident = resident,
                        ),
                    )
                }
            }
        } else {
            binding.kitchenResidentNote.visibility = View.GONE
            binding.spacerTwo.visibility = View.GONE
        }
    }

    /**
     * There is no else branch, so kitchenPastOrders keeps its previous visibility when
     * hasPastOrders is false.
     */
    private fun showPastOrders(hasPastOrders: Boolean, kitchenProviderIntegration: KitchenServiceProviderIntegration) {
        if (hasPastOrders) {
            binding.kitchenPastOrders.visibility = View.VISIBLE

            binding.kitchenPastOrders.setSafeClickListener {
                val profile = presenter.profile!!

                kitchenLauncher.launch(
                    KitchenResidentActivity.createIntent(
                        context = requireContext(),
                        pageMode = R.id.kitchenPastOrdersFragment,
                        providerIntegration = kitchenProviderIntegration,
                        resident = KitchenResident(
                            id = profile.userId!!,
                            profile.fullName ?: "",
                            profile.profileImage?.preview?.url,
                            profile.tags?.firstOrNull(),
                            note = profile.bio,
                        ),
                    ),
                )
            }

        }
    }


    /**
     * Fills the header from the loaded profile: photo or initials, name texts and the
     * personal-info link. When presenter.canViewContent() allows it, it also sets up the
     * relative-posts and create-post actions in tabTwo.
     */
    override fun showDialog(residentProfileItem: ProfileData) {
        ImageLoader.loadImageOrInitials(
            requireContext(),
            residentProfileItem.fullName,
            residentProfileItem.profileImage?.preview?.url,
            binding.profilePhoto,
        )

        // The add-photo prompt needs both no image and RESIDENTS_UPDATE. A successful edit returns
        // through profileLauncher and leads to refreshProfile.
        if (residentProfileItem.profileImage == null && presenter.hasPermission(Permission.RESIDENTS_UPDATE)) {
            binding.addProfilePhoto.visibility = View.VISIBLE
            binding.dividerTop.visibility = View.VISIBLE
            binding.addProfilePhoto.setSafeClickListener {
                events.trackEntityEvent("resident.add-profile-image-pushed", "resident", residentProfileItem.userId)
                profileLauncher.launch(
                    UserEditProfileActivity.createIntent(
                        context,
                        userId = residentProfileItem.userId ?: -1,
                        userType = "SENIOR",
                    ),
                )
            }
        } else {
            binding.addProfilePhoto.visibility = View.GONE
            binding.dividerTop.visibility = View.GONE
        }

        // The same fullName fills actionFour directly and nameView through a format string.
        binding.actionFour.text = residentProfileItem.fullName
        binding.tabOne.text = getString(R.string.resident_profile_header)
        binding.nameView.text = getString(R.string.resident_profile_name, residentProfileItem.fullName)
        binding.nameView.visibility = View.VISIBLE
        binding.personalInformation.visibility = View.VISIBLE
        binding.personalInformation.setSafeClickListener {
            events.trackEntityEvent("resident.personal-info.shown", "resident", residentProfileItem.userId)
            (requireActivity() as ResidentProfileActivity).showUserProfile(
                userId = residentProfileItem.userId ?: -1,
                userRole = "SENIOR",
            )
        }
        // Without content access, tabTwo and the relative-posts button are hidden. createPost and
        // startVideoCall are left untouched in that branch.
        if (presenter.canViewContent()) {
            if (presenter.canViewRelativePosts()) {
                // The value passed is the profile's age field, or 0 when it is null.
                // updateRelativePostsButton treats 0 as the none state and 1 as singular.
                updateRelativePostsButton(
                    residentProfileItem.age ?: 0,
                )
                binding.relativePostsButton.setSafeClickListener {
                    events.trackEntityEvent("resident.relative-posts.shown", "resident", residentProfileItem.userId)
                    (requireActivity() as ResidentProfileActivity).showResidentPosts(
                        userId = residentProfileItem.userId
                            ?: -1,
                    )
                }
            }

            if (presenter.hasPermission(Permission.STORIES_CREATE)) {
                binding.tabTwo.visibility = View.VISIBLE
                // A non-empty interests list decides whether createPost is offered. Null or empty
                // leaves it hidden.
                val isFollowing = !residentProfileItem.interests.isNullOrEmpty()
                if (isFollowing) {
                    // dividerMid separates createPost from the relative-posts button, so it
                    // appears only when that button is also shown.
                    if (presenter.canViewRelativePosts()) {
                        binding.dividerMid.visibility = View.VISIBLE
                    }
                    binding.createPost.visibility = View.VISIBLE
                    binding.createPost.setSafeClickListener {
                        storyCreateLauncher.launch(
                            StoryCreateActivity.newIntent(
                                requireContext(),
                                residentId = residentProfileItem.userId,
                            ),
                        )
                    }
                }

                val arrowDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right)
                // mutate() gives the drawable its own state, so the tint does not spill onto other
                // users of the same resource.
                arrowDrawable?.mutate()
                arrowDrawable?.setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent,
                    ),
                )

                val drawableLeft = ContextCompat.getDrawable(requireContext(), R.drawable.ic_create_post)
                drawableLeft?.mutate()
                binding.createPost.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, arrowDrawable, null)
            }
        } else {
            binding.tabTwo.visibility = View.GONE
            binding.relativePostsButton.visibility = View.GONE
        }
    }

    /**
     * Styles relativePostsButton by count and always makes it and tabTwo visible. Above 0 the
     * button gets bold accent text and an accent arrow. At 0 or below it gets the muted style with
     * muted icons. For example, 1 gives relative_posts_single, and 5 gives relative_posts_multiple
     * with "5".
     */
    private fun updateRelativePostsButton(
        postCount: Int,
    ) {
        binding.tabTwo.visibility = View.VISIBLE
        binding.relativePostsButton.visibility = View.VISIBLE

        val arrowDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right)

        if (postCount > 0) {
            binding.relativePostsButton.run {
                // Keeps the current font family and adds bold.
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent,
                    ),
                )

                text = if (postCount == 1) {
                    getString(R.string.relative_posts_single)
                } else {
                    getString(R.string.relative_posts_multiple, postCount.toString())
                }
            }

            arrowDrawable?.mutate()
            arrowDrawable?.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.accent,
                ),
            )
            // Only the arrow is tinted in this branch. The left icon keeps its own colours.
            val drawableLeft = ContextCompat.getDrawable(requireContext(), R.drawable.ic_relative_posts)
            drawableLeft?.mutate()
            binding.relativePostsButton.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, arrowDrawable, null)
        } else {
            binding.relativePostsButton.setTextAppearance(R.style.RelativePostsButtonMuted)
            binding.relativePostsButton.text = getString(R.string.relative_posts_none)
            arrowDrawable?.mutate()
            arrowDrawable?.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.muted,
                ),
            )
            val drawableLeft = ContextCompat.getDrawable(requireContext(), R.drawable.ic_relative_posts_empty)
            drawableLeft?.mutate()
            drawableLeft?.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.muted,
                ),
            )
            binding.relativePostsButton.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, arrowDrawable, null)
        }
    }

    /**
     * Hides the activity overlay before opening the post. The post screen's result comes back
     * through onPostResult as either a delete or an update.
     */
    fun openPost(postId: Long, position: Int) {
        (requireActivity() as ResidentProfileActivity).setOverlayVisibility(View.GONE)
        postLauncher.launch(
            PostActivity.createIntent(
                requireContext(),
                postId,
                backArrowText = getString(R.string.post_back_text),
                postOrder = position
            ),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = CollapsingProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, since the binding accessor throws once _binding is
        // null.
        binding.recyclerList.removeOnScrollListener(scrollListener)
        _binding = null
    }

    override fun onDetach() {
        // The presenter is detached when the fragment leaves its activity, before super runs.
        presenter.detachView()
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Bundle.getLong returns 0 when the key is missing. The event gets null only when there
        // are no arguments at all.
        events.trackEntityEvent("resident.shown", "resident", arguments?.getLong("user_id"))
    }

    override fun setupViews() {
        // Links the presenter to this view with the resident id, or -1 without arguments. The
        // presenter then drives the show callbacks, which touch binding, so this runs only once
        // the view exists.
        presenter.attachToResident(this, arguments?.getLong("user_id") ?: -1)
        binding.residentBackButton.text = arguments?.getString("back_arrow_text")
        binding.residentBackButton.setSafeClickListener {
            (requireActivity() as ResidentProfileActivity).onBackPressed()
        }
    }

    /**
     * With relatives, shows a count link to the relative list and, if allowed, the video-call
     * action. With none and RELATIVES_CREATE, shows the invite button instead.
     */
    override fun showPosts(relatives: List<*>?) {
        if (relatives.isNullOrEmpty().not() == true) {
            binding.residentProfileRelatives.visibility = View.VISIBLE
            binding.emptyDivider.visibility = View.VISIBLE

            // One relative uses the singular text. Three would give relatives_multiple with "3".
            if (relatives!!.size == 1) {
                binding.residentProfileRelatives.text = getString(R.string.relatives_single)
            } else {
                binding.residentProfileRelatives.text = getString(
                    R.string.relatives_multiple,
                    relatives!!.size.toString(),
                )
            }
            binding.residentProfileRelatives.setSafeClickListener {
                // The tracked event carries the number of relatives.
                events.trackEntityEvent("resident.relatives.shown", "resident", presenter.profile?.userId, EventResponseCount(relatives.size))
                (requireActivity() as ResidentProfileActivity).showRelativeList(
                    presenter.profile?.userId ?: -1,
                )
            }

            // The video-call action needs both content access and call permission from the
            // presenter.
            if (presenter.canViewContent() && presenter.canStartVideoCall()) {
                binding.tabTwo.visibility = View.VISIBLE
                binding.startVideoCall.visibility = View.VISIBLE
                binding.actionDivider.visibility = View.VISIBLE
                binding.startVideoCall.setSafeClickListener {
                    events.trackEntityEvent("resident.video-call-pushed", "resident", presenter.profile?.userId)
                    (requireActivity() as ResidentProfileActivity).startVideoCall(
                        presenter.profile?.userId
                            ?: -1,
                    )
                }
            }
        } else if (presenter.hasPermission(Permission.RELATIVES_CREATE)) {
            binding.residentInviteRelative.visibility = View.VISIBLE
            binding.dividerThree.visibility = View.VISIBLE
            binding.residentInviteRelative.setSafeClickListener {
                // A missing userId is sent as -1.
                val intent = InviteRelativeActivity.createIntent(
                    context = requireContext(),
                    residents = presenter.profile?.userId ?: -1,
                )
                (requireActivity() as ResidentProfileActivity).startActivityForResult(intent, 10)
            }
        }
    }

    /**
     * Puts the relative-posts button into its none state. This also makes tabTwo and the button
     * visible.
     */
    fun resetRelativePostsButton() {
        updateRelativePostsButton(0)
    }

    companion object {
        /**
         * Stores user_id and back_arrow_text in the arguments Bundle, where setupViews and onStart
         * read them back. Arguments survive fragment recreation, unlike constructor parameters.
         */
        fun newInstance(
            userId: Long,
            backArrowText: String,
        ): ResidentProfileFragment {
            val args = Bundle()
            args.putLong("user_id", userId)
            args.putString("back_arrow_text", backArrowText)

            val fragment = ResidentProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
