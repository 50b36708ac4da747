/*
 * Renders one post as a Groupie list item and sends the user's taps to PostDetailsViewModel. A
 * full bind fills the upload banner, author header, media content, approval status and comment row
 * in that order. Like controls and the reaction summary are added only when the post's sync status
 * is not LOCAL, and employees see node names in the footer. Partial rebinds arrive as PostPayload
 * values: Progress stores new upload progress on the shared PostDetails and redraws only the
 * banner, while LikePulse plays a scale animation on the comment row. Permissions and the approval
 * flag are read fresh from the view model state on every bind.
 */
package app.post

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.AnimatedVectorDrawable
import android.text.TextUtils
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.ProfileDetailBinding
import app.di2.ImageLoader
import app.document.StoryDocument
import app.feature.Permission
import app.feed.DocumentAdapter
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import app.imagelist.ImageAdapter
import app.imagelist.ImageListData
import com.xwray.groupie.Item
import app.media.ExoUtil
import app.postdetails.PostDetails
import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.QuantityStrings
import app.resources.ResourceIds
import app.util.KeyboardUtils
import app.util.RelativeTimeFormatter
import app.util.NetworkInfo
import app.util.setSafeClickListener
import dagger.hilt.android.internal.managers.FragmentComponentManager
import de.elridor.data.db.SyncStatus
import de.elridor.dialog.post.actions.PendingPostActionsFragmentDialog
import de.elridor.likedby.PostReactionsActivity
import de.elridor.post.fragment.view.PostDetailsViewModel
import de.elridor.story.zoomable_image.ZoomableImageActivity
import java.io.File

/**
 * Besides being a list item, the class is itself a DocumentAdapter.DocumentListener whose document
 * callbacks forward straight to the view model, the same as the anonymous listener built in
 * bindContent.
 */
class PostItem(
    private val post: PostDetails,
    private val viewModel: PostDetailsViewModel,
    private val exoUtil: ExoUtil,
) : BindableItem<ProfileDetailBinding>(), DocumentAdapter.DocumentListener {
    /**
     * Reused for every LikePulse: each axis starts enlarged (1.2x wide, 1.4x tall) and shrinks
     * back to normal size over 400 ms, pivoting on the centre of the animated view.
     */
    private val likeAnimation =
        ScaleAnimation(1.2f, 1f, 1.4f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f).also {
            it.duration = 400L
        }

    /**
     * Only these two payload types are handled by bindPayloads; any other object in the payload
     * list matches no branch and changes nothing.
     */
    sealed class PostPayload {
        object LikePulse : PostPayload()
        /**
         * Applying this payload overwrites post.uploadProgress, so a later full bind of the same
         * item shows the same upload state.
         */
        data class Progress(val uploadProgress: UploadProgress) : PostPayload()
    }

    /**
     * Payload-aware entry point; all of its work is done in bindPayloads.
     */
    override fun bind(viewBinding: ProfileDetailBinding, position: Int, payloads: MutableList<Any>) {
        bindPayloads(viewBinding, position, payloads)
    }

    /**
     * The sections are bound in a fixed order. bindReactionCount runs after bindStatus, so the
     * approval flag is read again there and the caption is hidden while the post needs approval.
     */
    override fun bind(binding: ProfileDetailBinding, position: Int) {
        bindUploadState(binding)
        bindHeader(binding)
        bindContent(binding)
        bindStatus(binding)
        bindComments(binding)

        binding.root.setOnClickListener {
        }

        // Reactions are only shown for posts that already exist on the server
        if (post.syncStatus != SyncStatus.LOCAL) {
            bindReactionCount(binding)
            bindLikeButton(binding)
            bindReactionSummary(binding)
        }

        // Example: an employee viewing a non-INTERNAL post whose nodes are named A and B sees "A,
        // B" in timeText. Other viewers, INTERNAL posts and posts with no nodes get the footer
        // hidden.
        val user = viewModel.container.stateFlow.value.authenticatedUser
        if (user.isEmployee() && !(post.type == "INTERNAL" || post.nodes.isEmpty())) {
            binding.footerLayout.visibility = View.VISIBLE
            val nodes = post.nodes.map { it.name }
            binding.timeText.text = nodes.joinToString(", ")
        } else {
            binding.footerLayout.visibility = View.GONE
        }
    }

    fun bindPayloads(binding: ProfileDetailBinding, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base class runs the full bind(binding, position) and the loop
        // below has nothing to do. With payloads, the full bind is skipped and only the views each
        // payload touches are redrawn.
        if (payloads.isEmpty()) super.bind(binding, position, payloads)
        for (payload in payloads) {
            when (payload) {
                is PostPayload.Progress -> {
                    // PostDetails is mutated in place, so the stored progress outlives this
                    // rebind.
                    post.uploadProgress = payload.uploadProgress
                    bindUploadState(binding)
                }
                PostPayload.LikePulse -> {
                    binding.subtitleText.startAnimation(likeAnimation)
                    binding.thumbnailImage.startAnimation(likeAnimation)
                }
            }
        }
    }

    private fun bindContent(binding: ProfileDetailBinding) {
        // A null or empty description hides the text view; setText still runs, so a recycled view
        // never keeps the previous post's text.
        binding.nameText.setVisibility(if (!TextUtils.isEmpty(post.content.description)) View.VISIBLE else View.GONE)
        binding.nameText.setText(post.content.description)
        when (post.content.type) {
            "AUDIO" -> {
                binding.avatarBadgeImage.setVisibility(View.GONE)
                binding.secondaryList.setVisibility(View.GONE)
                binding.playerView.setVisibility(View.VISIBLE)
                binding.retryImage.setVisibility(View.GONE)

                // Audio expects at least one media item, because first() throws
                // NoSuchElementException on an empty list.
                val audioUrl = post.content.media.first().full.url
                exoUtil.attachPlayer(binding.playerView, audioUrl)
            }
            "VIDEO" -> {
                binding.secondaryList.setVisibility(View.GONE)
                binding.avatarBadgeImage.setVisibility(View.VISIBLE)
                binding.playerView.setVisibility(View.GONE)
                // Empty media hides the thumbnail. A first item without previews loads no thumbnail.
                if (!post.content.media.isEmpty()) {
                    // videoUrl is null when the first item has no previews, and that null is what
                    // gets passed to the image loader.
                    val videoUrl = post.content.media.first().previews.firstOrNull()?.url
                    app.image.ImageLoader
                        .with(binding.root.context)
                        .load(videoUrl)
                        .into(binding.avatarBadgeImage)
                    binding.retryImage.visibility = View.VISIBLE
                } else {
                    binding.avatarBadgeImage.visibility = View.GONE
                }
                // When the keyboard can be hidden, a tap only dismisses it; the video player opens
                // on a tap made while no keyboard is showing.
                binding.retryImage.setOnClickListener {
                    val keyboard = KeyboardUtils
                    if (keyboard.canHide(binding.root.context)) {
                        keyboard.hide(binding.root)
                    } else {
                        viewModel.openVideoPlayer()
                    }
                }
            }
            "IMAGE" -> {
                binding.avatarBadgeImage.setVisibility(View.GONE)
                binding.secondaryList.setVisibility(View.VISIBLE)
                binding.playerView.setVisibility(View.GONE)
                binding.retryImage.setVisibility(View.GONE)

                // The first preview (or the full URL without one) is the thumbnail, and
                // the full URL is what opens in the zoom screen.
                val imageDatas = post.content.media.map {
                    ImageListData(it.previews.firstOrNull()?.url ?: it.full.url, it.full.url)
                }
                // A new adapter is built on every bind. A tapped image opens ZoomableImageActivity
                // with the tapped URL passed as an intent extra.
                val adapter = ImageAdapter(imageDatas, object : ImageAdapter.ImageAdapterListener {
                    override fun onImageClicked(url: String, position: Int) {
                        val intent = Intent(binding.root.context, ZoomableImageActivity::class.java)
                        intent.putExtra("\u00efmgUrl", url)
                        binding.root.context.startActivity(intent)
                    }

                    override fun onPositionSelected(position: Int) {
                    }
                })
                binding.secondaryList.adapter = adapter
            }
            "DOCUMENT" -> {
                binding.mainList.setVisibility(View.VISIBLE)
                binding.avatarBadgeImage.setVisibility(View.GONE)
                binding.secondaryList.setVisibility(View.GONE)
                binding.playerView.setVisibility(View.GONE)
                binding.retryImage.setVisibility(View.GONE)

                // Document taps and download taps go directly to the view model; onMoreClicked
                // does nothing.
                val adapter = DocumentAdapter(false, object : DocumentAdapter.DocumentListener {
                    override fun onMoreClicked() {
                    }

                    override fun onDocumentClicked(document: StoryDocument) {
                        viewModel.openDocument(document)
                    }

                    override fun onDownloadClicked(document: StoryDocument) {
                        viewModel.downloadDocument(document)
                    }
                })
                binding.mainList.adapter = adapter
                // Local files without a known size fall back to the size on disk
                val documents = post.content.media.map {
                    // A missing originalFileName shows as "File". Example: sizeInBytes 0 with url
                    // "/data/x.pdf" takes File("/data/x.pdf").length(), which java.io.File reports
                    // as 0 if the file does not exist.
                    StoryDocument(
                        it.full.originalFileName ?: "File",
                        it.full.url,
                        if (it.full.sizeInBytes > 0) it.full.sizeInBytes else File(it.full.url).length(),
                        it.full.contentType
                    )
                }
                adapter.setDocuments(documents)
            }
            else -> {
                // Unknown content types hide the media views so that a recycled row shows no
                // leftover audio, video or images.
                binding.avatarBadgeImage.setVisibility(View.GONE)
                binding.secondaryList.setVisibility(View.GONE)
                binding.playerView.setVisibility(View.GONE)
                binding.retryImage.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The like caption appears only when the viewer has STORY_REACTIONS_READ and the post is not
     * awaiting approval. A null counts chain compares unequal to 1, so it is coloured as not
     * liked.
     */
    private fun bindReactionCount(binding: ProfileDetailBinding) {
        val context = binding.root.context
        val user = viewModel.container.stateFlow.value.authenticatedUser
        if (user.hasPermission(Permission.STORY_REACTIONS_READ) && !viewModel.container.stateFlow.value.postNeedsApproval) {
            // Re-enabling here undoes the disabling done in updateLikeState once the item is bound
            // again.
            binding.captionText.setEnabled(true)
            binding.captionText.visibility = View.VISIBLE
            binding.iconImage.visibility = View.VISIBLE
            binding.captionText.text = context.getString(ResourceIds.text_like)
            if (post.counts?.reactionCounts?.hearts?.createdByMe == 1) {
                binding.captionText.setTextColor(ContextCompat.getColor(context, ColorRes.app_accent))
            } else {
                binding.captionText.setTextColor(ContextCompat.getColor(context, ColorRes.text_meta))
            }
        } else {
            binding.captionText.visibility = View.GONE
            binding.iconImage.visibility = View.GONE
        }
    }

    /**
     * Branches are checked in priority order: synced or COMPLETED, then no network, then FAILED or
     * null progress, then COMPRESSING, then UPLOADING. Example: an unsynced post with null
     * progress while online shows the failed banner with retry and cancel. Any other status
     * matches no branch and leaves the views as they were.
     */
    private fun bindUploadState(binding: ProfileDetailBinding) {
        val context = binding.root.context
        val uploadProgress = post.uploadProgress
        if (post.syncStatus == SyncStatus.SYNCED || UploadStatus.COMPLETED == uploadProgress?.status) {
            binding.loadingProgress.visibility = View.GONE
            binding.errorText.visibility = View.GONE
            binding.closeImage.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.errorText.setOnClickListener(null)
            binding.infoImage.visibility = View.GONE
            binding.infoText.visibility = View.GONE
        } else if (!NetworkInfo.hasActiveTransport(context)) {
            val text = HtmlCompat.fromHtml(
                context.resources.getString(ResourceIds.text_upload_no_connection),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.infoText.setText(text, TextView.BufferType.SPANNABLE)
            binding.loadingProgress.visibility = View.GONE
            binding.errorText.visibility = View.GONE
            binding.closeImage.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.infoImage.visibility = View.VISIBLE
            binding.infoText.visibility = View.VISIBLE
        } else if (UploadStatus.FAILED == uploadProgress?.status || uploadProgress == null) {
            val text = HtmlCompat.fromHtml(
                context.resources.getString(ResourceIds.text_upload_failed),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.errorText.setText(text, TextView.BufferType.SPANNABLE)
            binding.loadingProgress.visibility = View.GONE
            binding.errorText.visibility = View.VISIBLE
            binding.closeImage.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            // The retry and cancel listeners are attached only in this branch; the other branches
            // clear errorText's listener.
            binding.errorText.setSafeClickListener {
                viewModel.retryUpload()
            }
            binding.closeImage.setSafeClickListener {
                viewModel.cancelUpload()
            }
            binding.infoImage.visibility = View.GONE
            binding.infoText.visibility = View.GONE
        } else if (UploadStatus.COMPRESSING == uploadProgress.status) {
            binding.errorText.text = context.resources.getString(ResourceIds.text_upload_compressing)
            binding.errorText.visibility = View.VISIBLE
            binding.closeImage.visibility = View.GONE
            binding.loadingProgress.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.errorText.setOnClickListener(null)
            binding.infoImage.visibility = View.GONE
            binding.infoText.visibility = View.GONE
        } else if (UploadStatus.UPLOADING == uploadProgress.status) {
            binding.errorText.text = context.resources.getString(ResourceIds.text_uploading)
            binding.errorText.visibility = View.VISIBLE
            binding.closeImage.visibility = View.GONE
            binding.loadingProgress.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.errorText.setOnClickListener(null)
            binding.infoImage.visibility = View.GONE
            binding.infoText.visibility = View.GONE
            // When data is null, the progress bar keeps whatever value it last had.
            uploadProgress.data?.let {
                binding.loadingProgress.progress = it as Int
            }
        }
    }

    /**
     * The relative time goes in usernameText and the author's name in emailText. A null author
     * shows the unknown-user text.
     */
    private fun bindHeader(binding: ProfileDetailBinding) {
        val context = binding.root.context
        binding.usernameText.text = RelativeTimeFormatter.formatRelative(context, post.time)
        val author = post.createdBy
        binding.emailText.text = author?.fullName ?: context.getString(ResourceIds.text_unknown)
        val preview = author?.profileImage?.preview
        // Name and preview URL may both be null here; the loader receives them as they are.
        ImageLoader.loadImageOrInitials(context, author?.fullName, preview?.url, binding.avatarImage)
        if (author != null) {
            // All three header views open the same profile. The type string is EMPLOYEE or
            // RELATIVE, depending on author.isEmployee.
            binding.avatarImage.setOnClickListener {
                viewModel.openProfile(author.id, if (author.isEmployee) "EMPLOYEE" else "RELATIVE")
            }
            binding.emailText.setOnClickListener {
                viewModel.openProfile(author.id, if (author.isEmployee) "EMPLOYEE" else "RELATIVE")
            }
            binding.usernameText.setOnClickListener {
                viewModel.openProfile(author.id, if (author.isEmployee) "EMPLOYEE" else "RELATIVE")
            }
        }
    }

    /**
     * While the post needs approval, the status bar and approval card are shown and styled by
     * post.status. Otherwise only a PENDING post shows retryText.
     */
    private fun bindStatus(binding: ProfileDetailBinding) {
        val context = binding.root.context
        if (viewModel.container.stateFlow.value.postNeedsApproval) {
            binding.dateText.visibility = View.GONE
            binding.retryText.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
            binding.statusLayout.setOnClickListener {
                // The dialog gets two callbacks. The first cancels the upload. The second reloads
                // the post by the id it passes back, with the author type derived as in the
                // header.
                val fragment = PendingPostActionsFragmentDialog.newInstance(postId = post.id, { viewModel.cancelUpload() }) { viewModel.reloadPost(it, if (post.createdBy?.isEmployee == true) "EMPLOYEE" else "RELATIVE") }
                // The binding's context can be a Hilt fragment context wrapper; findActivity
                // unwraps it so that the dialog can use the activity's supportFragmentManager.
                val activity = FragmentComponentManager.findActivity(binding.root.context) as AppCompatActivity
                fragment.show(activity.supportFragmentManager)
            }
            binding.contentLayout.setOnClickListener { viewModel.markPostSeen() }
            // Statuses other than these three leave the previous styling in place. PENDING and
            // DECLINED share the action-required header but differ in the status bar.
            when (post.status) {
                "PENDING" -> {
                    binding.statusLayout.background = ContextCompat.getDrawable(context, DrawableResources.twopixel_gray)
                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_public))
                    binding.footerText.text = context.getString(ResourceIds.text_invite_pending)
                    binding.footerText.setTextColor(ContextCompat.getColor(context, ColorRes.text_meta))
                    binding.contentLayout.background = ContextCompat.getDrawable(context, DrawableResources.shape_rounded_top)
                    binding.headerImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_announcement))
                    binding.headerText.text = context.getString(ResourceIds.text_action_required)
                    binding.headerText.setTextColor(ContextCompat.getColor(context, ColorRes.text_medium))
                }
                "ACCEPTED" -> {
                    binding.contentLayout.background = ContextCompat.getDrawable(context, DrawableResources.shape_rounded_bottom)
                    binding.headerImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_thumb_up))
                    binding.headerText.text = context.getString(ResourceIds.text_need_approval)
                    binding.headerText.setTextColor(ContextCompat.getColor(context, ColorRes.app_primary_dark))
                    binding.statusLayout.background = ContextCompat.getDrawable(context, DrawableResources.twopixel_gray)
                    binding.footerText.text = context.getString(ResourceIds.text_invite_pending)
                    binding.footerText.setTextColor(ContextCompat.getColor(context, ColorRes.text_meta))
                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_public))
                }
                "DECLINED" -> {
                    binding.statusLayout.background = ContextCompat.getDrawable(context, DrawableResources.lightgray_dark)
                    binding.footerText.setTextColor(ContextCompat.getColor(context, ColorRes.app_primary_dark))
                    binding.footerText.text = context.getString(ResourceIds.text_declined)
                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_close))
                    binding.contentLayout.background = ContextCompat.getDrawable(context, DrawableResources.shape_rounded_top)
                    binding.headerImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_announcement))
                    binding.headerText.text = context.getString(ResourceIds.text_action_required)
                    binding.headerText.setTextColor(ContextCompat.getColor(context, ColorRes.text_medium))
                }
            }
        } else if (post.status == "PENDING") {
            binding.retryText.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.GONE
        } else {
            binding.retryText.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * The comment row is shown only with STORY_COMMENTS_READ. A positive count restores the normal
     * colours; zero or null greys the row and invites a first comment.
     */
    private fun bindComments(binding: ProfileDetailBinding) {
        val context = binding.root.context
        val user = viewModel.container.stateFlow.value.authenticatedUser
        if (user.hasPermission(Permission.STORY_COMMENTS_READ)) {
            val count = post.counts?.commentCounts?.total
            // The original text colours are saved in the view's tag the first time only, so they
            // can be restored after the grey colour has been applied on an earlier bind.
            if (binding.subtitleText.tag == null) binding.subtitleText.tag = binding.subtitleText.textColors
            if (count != null && count > 0) {
                binding.subtitleText.setTextColor(binding.subtitleText.tag as ColorStateList)
                binding.thumbnailImage.clearColorFilter()
                // count is passed twice: once to choose the plural form and once as the format
                // argument. Example: 3 selects the "other" form and prints 3.
                binding.subtitleText.text = context.resources.getQuantityString(QuantityStrings.label_comments_count, count, count)
            } else {
                binding.subtitleText.text = context.resources.getString(ResourceIds.text_add_comment)
                binding.subtitleText.setTextColor(ContextCompat.getColor(context, ColorRes.text_meta))
                binding.thumbnailImage.setColorFilter(ContextCompat.getColor(context, ColorRes.text_meta), PorterDuff.Mode.SRC_IN)
            }
            binding.actionLayout.visibility = View.VISIBLE
        } else {
            binding.actionLayout.visibility = View.GONE
        }
    }

    /**
     * The heart icon reflects createdByMe == 1. Click handling is attached only with
     * STORY_REACTIONS_CREATE.
     */
    private fun bindLikeButton(binding: ProfileDetailBinding) {
        val ctx = binding.root.context
        if (post.counts?.reactionCounts?.hearts?.createdByMe == 1) {
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(ctx, DrawableResources.ic_favorite_liked))
        } else {
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(ctx, DrawableResources.ic_favorite_white))
        }

        val user = viewModel.container.stateFlow.value.authenticatedUser
        if (user.hasPermission(Permission.STORY_REACTIONS_CREATE)) {
            binding.iconImage.isEnabled = true
            binding.iconImage.setSafeClickListener { updateLikeState(binding) }
            binding.captionText.setSafeClickListener { updateLikeState(binding) }
        }
    }

    /**
     * Both controls are disabled until the next bind. The view is switched to the new state at
     * once, but the post object is not changed here, so the like state flips only after the view
     * model supplies updated counts.
     */
    private fun updateLikeState(binding: ProfileDetailBinding) {
        val context = binding.root.context
        binding.iconImage.isEnabled = false
        binding.captionText.isEnabled = false

        if (post.counts?.reactionCounts?.hearts?.createdByMe == 1) {
            viewModel.unlikePost()
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.avd_ic_unliked))
            (binding.iconImage.drawable as AnimatedVectorDrawable).start()
            binding.captionText.setTextColor(ContextCompat.getColor(context, ColorRes.text_meta))
        } else {
            viewModel.likePost()
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.avd_ic_liked))
            (binding.iconImage.drawable as AnimatedVectorDrawable).start()
            binding.captionText.setTextColor(ContextCompat.getColor(context, ColorRes.app_accent))
        }
    }

    /**
     * The summary needs STORY_REACTIONS_READ and a total above zero, with null counts treated as
     * 0. Example: with a total of 5, the post's author sees the count with a chevron that opens
     * the reactions screen, another employee sees the count with no action, and anyone else sees
     * nothing.
     */
    private fun bindReactionSummary(binding: ProfileDetailBinding) {
        val ctx = binding.root.context
        val user = viewModel.container.stateFlow.value.authenticatedUser
        val reactionCounts = post.counts?.reactionCounts
        if (user.hasPermission(Permission.STORY_REACTIONS_READ) && (reactionCounts?.total ?: 0) > 0) {
            if (post.createdBy != null && post.createdBy.id == user.getId()) {
                binding.dateText.visibility = View.VISIBLE
                binding.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.ic_chevron_right, 0)
                val likes = ctx.resources.getString(ResourceIds.text_likes_count, reactionCounts?.total)
                binding.dateText.text = HtmlCompat.fromHtml(likes, HtmlCompat.FROM_HTML_MODE_COMPACT)
                binding.dateText.setOnClickListener {
                    val intent = PostReactionsActivity.createIntent(binding.root.context, post.id)
                    binding.root.context.startActivity(intent)
                }
            } else if (user.isEmployee()) {
                binding.dateText.visibility = View.VISIBLE
                // Clearing drawables and the listener keeps a recycled row from showing the
                // author's chevron or navigation.
                binding.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                val likes = ctx.resources.getString(ResourceIds.text_likes_count, reactionCounts?.total)
                binding.dateText.text = HtmlCompat.fromHtml(likes, HtmlCompat.FROM_HTML_MODE_COMPACT)
                binding.dateText.setOnClickListener(null)
            } else {
                binding.dateText.visibility = View.GONE
            }
        } else {
            binding.dateText.visibility = View.GONE
        }
    }

    /**
     * This layout is inflated for the item, and the view binding is built on top of it.
     */
    override fun getLayout(): Int = LayoutIds.post_view

    /**
     * Identity uses PostDetails equality. hasSameContentAs reports equal content for any other
     * PostItem.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is PostItem && post == other.post

    override fun hasSameContentAs(other: Item<*>): Boolean = other is PostItem

    /**
     * This is the DocumentListener hook for the more action; it does nothing in this item.
     */
    override fun onMoreClicked() {

    }

    override fun onDocumentClicked(document: StoryDocument) {
        viewModel.openDocument(document)
    }

    override fun onDownloadClicked(document: StoryDocument) {
        viewModel.downloadDocument(document)
    }

    /**
     * Binds the generated ProfileDetailBinding onto the inflated view that Groupie hands to the
     * item.
     */
    override fun initializeViewBinding(view: View): ProfileDetailBinding = ProfileDetailBinding.bind(view)


}
