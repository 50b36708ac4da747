/*
 * Renders one post as a Groupie list item for the home feed or the pending-approval list: author
 * header, media, tagged residents or nodes, reactions, comment inputs, upload state and approve
 * buttons. A full bind runs bind(viewHolder, …), then bind(binding, position, payloads), then
 * bindView, which calls the section binders in a fixed order gated by list type and sync status. A
 * bind that carries payloads only updates the upload progress or pulses the comment counter. The
 * view holder attaches one text watcher and one touch listener per comment input, and each bind
 * points them at the current post so typed drafts land in that post's or that resident's
 * sendCommentItem.
 */
package dashboard.homefeed.items

import android.graphics.PorterDuff
import android.graphics.drawable.AnimatedVectorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import app.comments.InputText
import databinding.FeedListCommentBinding
import app.databinding.GalleryDetailBinding
import app.document.StoryDocument
import app.feature.Permission
import app.feed.DocumentAdapter
import app.di2.ImageLoader
import app.model.PostOverview
import app.model.ResidentUserOverviewComment
import resources.ColorResources
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.QuantityStrings
import app.resources.StringResources
import app.resources.ViewIds
import app.feed2.UploadProgress
import app.feed2.UploadStatus
import app.util.KeyboardUtils
import app.util.NetworkInfo
import app.util.RelativeTimeFormatter
import app.util.setSafeClickListener

import de.elridor.dashboard.fragment.homefeed.mvi.HomeFeedAction
import de.elridor.dashboard.fragment.homefeed.mvi.PostFeedViewModel
import de.elridor.data.db.SyncStatus
import de.elridor.events.model.EventLayout
import de.elridor.events.model.ImpressionItem

import java.io.File
import java.time.ZoneOffset

/**
 * The id handed to Groupie is the post time in epoch milliseconds, read as UTC. getId below
 * returns post.id, and isSameAs also matches on time, so two posts with the same time count as the
 * same item.
 */
class StoryFeedItem(private val post: PostOverview, private val viewModel: PostFeedViewModel) : com.xwray.groupie.viewbinding.BindableItem<androidx.viewbinding.ViewBinding>(post.time.toInstant(ZoneOffset.UTC).toEpochMilli()), ImpressionItem {
    /**
     * Read once when the item is built, so later changes to the view model's authenticated user do
     * not reach an item that already exists.
     */
    private val permissions = viewModel.container.stateFlow.value.authenticatedUser

    /**
     * Scales from 1.2× width and 1.4× height back to normal size around the view's centre. One
     * instance is shared by the counter text and its icon when an AnimatePayload arrives.
     */
    private val pulseAnimation = ScaleAnimation(
            1.2f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 400
    }

    /**
     * Shows the comment-counter row only with STORY_COMMENTS_READ. A total of 3 shows the "3
     * comments" quantity string. A null or zero total shows the plain "comment" label, always in
     * the inactive colour.
     */
    private fun bindComments(binding: GalleryDetailBinding) {
        if (permissions.hasPermission(Permission.STORY_COMMENTS_READ)) {
            val totalCounter = post.counts?.commentCounts?.total
            val color: Int
            if (totalCounter != null && totalCounter > 0) {
                binding.textOne.text = binding.root.context.resources.getQuantityString(QuantityStrings.comments_count, totalCounter, totalCounter)
                // The colour is active only when some comment list is loaded, either on the post
                // or on one of the first two tagged residents. A total of 3 with nothing loaded
                // still renders in the inactive colour.
                color = if (post.comments.isEmpty() && (post.taggedResidents.getOrNull(0)?.comments.isNullOrEmpty() && post.taggedResidents.getOrNull(1)?.comments.isNullOrEmpty())) ColorResources.text_inactive else ColorResources.text_active
            } else {
                binding.textOne.text = binding.root.context.resources.getString(StringResources.comment)
                color = ColorResources.text_inactive
            }
            binding.textOne.setTextColor(ContextCompat.getColor(binding.root.context, color))
            binding.imageOne.setColorFilter(ContextCompat.getColor(binding.root.context, color), PorterDuff.Mode.SRC_IN)
            binding.rowOne.visibility = View.VISIBLE
        } else {
            binding.rowOne.visibility = View.GONE
        }
    }

    /**
     * Needs STORY_COMMENTS_CREATE. INTERNAL posts get one input that is not tied to a resident.
     * Other posts get one input for each of the first two tagged residents, and an input with no
     * resident behind it is hidden. textTen appears only beyond two residents; with 3 residents,
     * both inputs and textTen are shown.
     */
    private fun bindResidentComments(binding: GalleryDetailBinding) {
        if (permissions.hasPermission(Permission.STORY_COMMENTS_CREATE)) {
            if (post.type == "INTERNAL") {
                binding.residentCommentPrimary.root.visibility = View.VISIBLE
                binding.residentCommentSecondary.root.visibility = View.GONE
                bindComment(binding.residentCommentPrimary, null)
            } else {
                post.taggedResidents.getOrNull(0)?.let { resident ->
                    binding.residentCommentPrimary.root.visibility = View.VISIBLE
                    bindComment(binding.residentCommentPrimary, resident)
                } ?: run {
                    binding.residentCommentPrimary.root.visibility = View.GONE
                }

                post.taggedResidents.getOrNull(1)?.let { resident ->
                    binding.residentCommentSecondary.root.visibility = View.VISIBLE
                    bindComment(binding.residentCommentSecondary, resident)
                } ?: run {
                    binding.residentCommentSecondary.root.visibility = View.GONE
                }
            }

            binding.textTen.visibility = if (post.taggedResidents.size > 2) View.VISIBLE else View.GONE
        } else {
            binding.residentCommentPrimary.root.visibility = View.GONE
            binding.residentCommentSecondary.root.visibility = View.GONE
        }
    }

    /**
     * Picks the media container from the content type string. Every branch sets all four
     * containers (recycler, player, gallery, imageSix), so a recycled row never keeps the
     * container of the post it showed before.
     */
    private fun bindMedia(binding: GalleryDetailBinding, position: Int) {
        when (post.content.type) {
            "DOCUMENT" -> {
                binding.recycler.visibility = View.VISIBLE
                binding.player.visibility = View.GONE
                binding.gallery.visibility = View.GONE
                binding.imageSix.visibility = View.GONE

                // A new adapter is built on each bind. "More" opens the post at this adapter
                // position, while a tap and a download route a single document to the view model.
                val adapter = DocumentAdapter(true, object : DocumentAdapter.DocumentListener {
                    override fun onMoreClicked() {
                        viewModel.onPostClick(post, position)
                    }

                    override fun onDocumentClicked(document: StoryDocument) {
                        viewModel.showDocument(document)
                    }

                    override fun onDownloadClicked(document: StoryDocument) {
                        viewModel.showDocumentPreview(document)
                    }
                })
                binding.recycler.adapter = adapter
                val documents = post.content.media.map {
                    val file = it.full
                    // When the reported size is zero or negative, the size is read as the length
                    // of a local file at the URL; java.io.File.length() gives 0 when no such file
                    // exists. The name falls back to "File".
                    val size = if (file.sizeInBytes > 0) file.sizeInBytes else File(file.url).length()
                    StoryDocument(name = file.originalFileName ?: "File", url = file.url, size = size,
                            type = file.contentType)
                }
                adapter.setDocuments(documents)
            }
            "IMAGE" -> {
                binding.player.visibility = View.GONE
                binding.imageSix.visibility = View.GONE
                binding.recycler.visibility = View.GONE
                binding.gallery.visibility = View.VISIBLE
                // Each media item contributes its first preview URL, and items without previews
                // are skipped. For example, three media whose second has no previews give two
                // gallery URLs.
                binding.gallery.updateImages(post.content.media.mapNotNull { media ->
                    val preview = media.previews.firstOrNull()
                    if (preview != null) return@mapNotNull preview
                    else return@mapNotNull null
                }.map{ it.url})
            }
            "AUDIO" -> {
                binding.player.visibility = View.VISIBLE
                binding.gallery.visibility = View.GONE
                binding.imageSix.visibility = View.GONE
                binding.recycler.visibility = View.GONE
                // The feed does not play audio; the play control is made unclickable and only the
                // duration is shown. For example, 125 seconds is formatted by
                // DateUtils.formatElapsedTime as "2:05".
                binding.player.findViewById<View>(ViewIds.audio_play).setOnClickListener(null)
                binding.player.findViewById<View>(ViewIds.audio_play).isClickable = false
                post.content.media.firstOrNull()?.full?.metadata?.audio?.durationInSeconds?.let { durationSeconds ->
                    binding.player.findViewById<TextView>(ViewIds.audio_duration).text =
                            DateUtils.formatElapsedTime(durationSeconds.toInt().toLong())
                }
            }
            "VIDEO" -> {
                binding.player.visibility = View.GONE
                binding.gallery.visibility = View.VISIBLE
                binding.imageSix.visibility = View.VISIBLE
                binding.recycler.visibility = View.GONE
                // The first media's previews feed the gallery with imageSix drawn over it. The
                // gallery is hidden when there is no media or no preview list.
                post.content.media.firstOrNull()?.previews?.let { fileList ->
                    Log.d("CONTENT VIDEO2", "${fileList.joinToString { it.url }}")
                    binding.gallery.updateImages(fileList.map { it.url })
                } ?: run {
                    binding.gallery.visibility = View.GONE
                }
            }
            else -> {
                binding.player.visibility = View.GONE
                binding.gallery.visibility = View.GONE
                binding.imageSix.visibility = View.GONE
                binding.recycler.visibility = View.GONE
            }
        }
        val text = post.content.description
        // A description that holds only whitespace hides the text view, just like an empty one.
        if (text.isNotBlank()) {
            binding.textSeven.text = text
            binding.textSeven.visibility = View.VISIBLE
        } else {
            binding.textSeven.visibility = View.GONE
        }
    }

    /**
     * ACCEPTED and DECLINED clear the click actions of both buttons, so a decided post cannot be
     * acted on from this row again, nor an earlier post that the recycled row showed. Each of those
     * branches restyles only one button.
     */
    private fun bindPendingStatus(binding: GalleryDetailBinding) {
        // The status row is always shown in the pending list; which buttons look active depends on
        // post.status.
        binding.rowSix.visibility = View.VISIBLE
        val context = binding.root.context
        // Any status other than ACCEPTED or DECLINED counts as undecided. It restyles both buttons
        // and wires "more options" to open the post and "approve" to accept it.
        when (post.status) {
            "ACCEPTED" -> {
                binding.pendingApproveOptions.background =
                        ContextCompat.getDrawable(context, DrawableResources.bg_approved)
                binding.imageThree.setImageResource(DrawableResources.ic_approved)
                binding.textFour.setTextColor(ContextCompat.getColor(context, ColorResources.status_text))
                binding.textFour.text = context.getString(StringResources.approved)
                binding.pendingApproveOptions.setOnClickListener(null)
                binding.pendingMoreOptions.setOnClickListener(null)
            }
            "DECLINED" -> {
                binding.pendingMoreOptions.background =
                        ContextCompat.getDrawable(context, DrawableResources.bg_declined)
                binding.imageFour.setImageResource(DrawableResources.ic_declined)
                binding.textFive.setTextColor(ContextCompat.getColor(context, ColorResources.status_text))
                binding.textFive.text = context.getString(StringResources.declined)
                binding.pendingMoreOptions.setOnClickListener(null)
                binding.pendingApproveOptions.setOnClickListener(null)
            }
            else -> {
                binding.pendingMoreOptions.background =
                        ContextCompat.getDrawable(context, DrawableResources.bg_more_options)
                binding.imageFour.setImageResource(DrawableResources.ic_more_options)
                binding.textFive.setTextColor(ContextCompat.getColor(context, ColorResources.text_inactive))
                binding.textFive.text = context.getString(StringResources.more_options)
                binding.pendingMoreOptions.setSafeClickListener {
                    viewModel.onPostOpened(post.id)
                }

                binding.pendingApproveOptions.background =
                        ContextCompat.getDrawable(context, DrawableResources.bg_approve)
                binding.imageThree.setImageResource(DrawableResources.ic_approve)
                binding.textFour.setTextColor(ContextCompat.getColor(context, ColorResources.approve_text))
                binding.textFour.text = context.getString(StringResources.approve)
                binding.pendingApproveOptions.setSafeClickListener {
                    viewModel.acceptPost(post.id)
                }
            }
        }
    }

    private fun bindActionButton(binding: GalleryDetailBinding) {
        // The action button is offered to the post's creator (matching ids) or to anyone holding
        // STORIES_UPDATE or STORIES_DELETE.
        if (post.createdBy?.let { permissions.getId() == it.id } == true || permissions.hasAnyPermission(Permission.STORIES_UPDATE, Permission.STORIES_DELETE)) {
            // Even then, an employee is refused when the post has nodes and none of them is
            // accessible. An employee with STORIES_UPDATE on a post whose two nodes are both
            // inaccessible sees no button. The click listener is set only when the button is
            // shown.
            if (post.nodes.isNotEmpty() && permissions.isEmployee() && post.nodes.any { it.isAccessible }.not()) {
                binding.textTwo.visibility = View.GONE
            } else {
                binding.textTwo.visibility = View.VISIBLE
                binding.textTwo.setOnClickListener {
                    openPost(it)
                }
            }
        } else {
            binding.textTwo.visibility = View.GONE
        }
    }

    /**
     * Reports the bound post as viewed; the clicked view is not consulted.
     */
    private fun openPost(view: View?) {
        viewModel.onPostViewed(post)
    }

    /**
     * Falls back to the inactive-user string when the post has no creator; the avatar loader
     * receives the creator's name along with the URL. The timestamp is shown relative to now.
     */
    private fun bindHeader(binding: GalleryDetailBinding) {
        val context = binding.root.context

        val avatarUrl = post.createdBy?.profileImage?.preview?.url
        ImageLoader.loadImageOrInitials(context, post.createdBy?.fullName, avatarUrl, binding.profileImage)

        binding.textNine.text = post.createdBy?.fullName ?: context.getString(StringResources.inactive_user)
        binding.textEight.text = RelativeTimeFormatter.formatRelative(context, post.time)
    }

    /**
     * The checks run in order and the first match wins: synced or completed hides every upload
     * view; then offline; then no progress or FAILED; then COMPRESSING; then UPLOADING. A status
     * matched by none of these leaves the views as they were.
     */
    private fun bindUploadProgress(binding: GalleryDetailBinding) {
        val uploadProgress = post.uploadProgress
        val context = binding.root.context
        if (post.syncStatus == SyncStatus.SYNCED || uploadProgress?.status == UploadStatus.COMPLETED) {
            binding.uploadProgress.visibility = View.GONE
            binding.textEleven.visibility = View.GONE
            binding.uploadProgressRetryIcon.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
            binding.textEleven.setOnClickListener(null)
            binding.imageSeven.visibility = View.GONE
            binding.textThirteen.visibility = View.GONE
        } else if (!NetworkInfo.hasActiveTransport(context)) {
            binding.textThirteen.setText(HtmlCompat.fromHtml(context.resources.getString(StringResources.upload_offline), HtmlCompat.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE)
            binding.uploadProgress.visibility = View.GONE
            binding.textEleven.visibility = View.GONE
            binding.uploadProgressRetryIcon.visibility = View.GONE
            binding.dividerView.visibility = View.VISIBLE
            binding.imageSeven.visibility = View.VISIBLE
            binding.textThirteen.visibility = View.VISIBLE
        } else if (uploadProgress == null || uploadProgress.status == UploadStatus.FAILED) {
            binding.textEleven.setText(HtmlCompat.fromHtml(context.resources.getString(StringResources.upload_failed), HtmlCompat.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE)
            binding.uploadProgress.visibility = View.GONE
            binding.textEleven.visibility = View.VISIBLE
            binding.uploadProgressRetryIcon.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
            binding.uploadProgress.setSafeClickListener {
                viewModel.startUpload(post.id)
            }
            binding.uploadProgressRetryIcon.setSafeClickListener {
                viewModel.startUpload(post.id)
            }
            binding.imageSeven.visibility = View.GONE
            binding.textThirteen.visibility = View.GONE
        } else if (uploadProgress.status == UploadStatus.COMPRESSING) {
            binding.textEleven.text = context.resources.getString(StringResources.compressing)
            binding.textEleven.visibility = View.VISIBLE
            binding.uploadProgressRetryIcon.visibility = View.GONE
            binding.uploadProgress.visibility = View.GONE
            binding.dividerView.visibility = View.VISIBLE
            binding.textEleven.setOnClickListener(null)
            binding.imageSeven.visibility = View.GONE
            binding.textThirteen.visibility = View.GONE
        } else if (uploadProgress.status == UploadStatus.UPLOADING) {
            binding.textEleven.text = context.resources.getString(StringResources.uploading)
            binding.textEleven.visibility = View.VISIBLE
            binding.uploadProgressRetryIcon.visibility = View.GONE
            binding.uploadProgress.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
            binding.textEleven.setOnClickListener(null)
            binding.imageSeven.visibility = View.GONE
            binding.textThirteen.visibility = View.GONE
            // The progress data must be an Int here; any other type makes the cast throw.
            uploadProgress.data?.let { binding.uploadProgress.progress = it as Int }
        }
    }

    /**
     * Reading reactions needs STORY_REACTIONS_READ, and tapping needs STORY_REACTIONS_CREATE as
     * well.
     */
    private fun bindReactions(binding: GalleryDetailBinding, position: Int) {
        if (permissions.hasPermission(Permission.STORY_REACTIONS_READ)) {
            val context = binding.root.context
            binding.likeView.visibility = View.VISIBLE
            if (permissions.hasPermission(Permission.STORY_REACTIONS_CREATE)) {
                binding.likeView.setSafeClickListener {
                    // hasReacted is true when this user has not hearted yet (createdByMe is 0), so
                    // the tap is adding a like. The colour is set and the heart animated at once,
                    // before the model answers. Missing counts make hasReacted false.
                    val hasReacted = post.counts?.reactionCounts?.hearts?.createdByMe == 0
                    binding.textThree.setTextColor(ContextCompat.getColor(context, if (hasReacted) ColorResources.liked else ColorResources.text_inactive))
                    val drawable = binding.imageTwo.drawable
                    if (drawable is AnimatedVectorDrawable) {
                        drawable.start()
                    } else if (drawable is AnimatedVectorDrawableCompat) {
                        drawable.start()
                    }
                    viewModel.trackPostVisibility(post, hasReacted, position)
                }
            }
            // The icon and colour follow createdByMe == 1. Setting the resource gives a fresh
            // drawable, and a platform AnimatedVectorDrawable is then reset to its first frame.
            if (post.counts?.reactionCounts?.hearts?.createdByMe == 1) {
                binding.textThree.setTextColor(ContextCompat.getColor(context, ColorResources.liked))
                binding.imageTwo.setImageResource(DrawableResources.ic_heart_filled)
            } else {
                binding.textThree.setTextColor(ContextCompat.getColor(context, ColorResources.text_inactive))
                binding.imageTwo.setImageResource(DrawableResources.ic_heart)
            }
            (binding.imageTwo.drawable as? AnimatedVectorDrawable)?.reset()
            // Only employees see a count, and only when the total is above zero; for example, a
            // total of 4 shows the "4 likes" quantity string. The early return skips the generic
            // "like" label, which everyone else always gets.
            if (permissions.isEmployee()) {
                post.counts?.reactionCounts?.total?.let {
                    if (it > 0) {
                        binding.textThree.text = context.resources.getQuantityString(QuantityStrings.likes_count, it, it)
                        return
                    }
                }
            }
            binding.textThree.text = context.getString(StringResources.like)
        } else {
            binding.likeView.visibility = View.GONE
        }
    }

    /**
     * Binds one comment input and its loaded comments. A null resident means the input belongs to
     * the post itself.
     */
    private fun bindComment(commentBinding: FeedListCommentBinding, resident: ResidentUserOverviewComment?) {
        val context = commentBinding.root.context
        // Name and avatar appear only for a resident on a post whose tagged-resident count is not
        // exactly one, so a single tagged resident is not named again above the input.
        if (resident != null && post.taggedResidents.size != 1) {
            commentBinding.residentImage.visibility = View.VISIBLE
            commentBinding.nameText.visibility = View.VISIBLE
            val avatarUrl = resident.profileImage?.preview?.url
            ImageLoader.loadImageOrInitials(context, resident.fullName, avatarUrl, commentBinding.residentImage)
            commentBinding.nameText.text = resident.fullName
        } else {
            commentBinding.residentImage.visibility = View.GONE
            commentBinding.nameText.visibility = View.GONE
        }

        val searchBar = commentBinding.commentSection
        searchBar.input.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onCommentFocusChanged(view, hasFocus) }
        val sendButton = searchBar.postComment
        // Send comment
        sendButton.setSafeClickListener {
            searchBar.input.clearFocus()
            viewModel.addComment(post.id, searchBar.input.text.toString(), resident?.id)
        }
        // Prefers the resident's loaded comments and falls back to the post's when the resident
        // has none.
        val comments = if (resident?.comments.isNullOrEmpty().not()) resident?.comments else post.comments
        if (!comments.isNullOrEmpty()) {
            val groupAdapter = com.xwray.groupie.GroupieAdapter()
            groupAdapter.update(comments.map {
                ProfileItem(it)
            })
            searchBar.commentList.adapter = groupAdapter
            searchBar.commentList.visibility = View.VISIBLE
        } else {
            searchBar.commentList.visibility = View.GONE
        }
        val comment = if (resident != null) resident.sendCommentItem else post.sendCommentItem
        // The field is rewritten only when it differs from the stored draft, so a bind during
        // typing keeps the caret in place. setText also fires the CommentTextWatcher, which stores
        // the trimmed text back into the draft.
        if (searchBar.input.text.toString() != (comment?.text ?: "")) {
            searchBar.input.setText(
                comment?.text
            )
            searchBar.input.setSelection(searchBar.input.text.length)
        }
        // A blank draft hides the send button. A non-blank draft whose flag is set keeps the
        // button's space but makes it invisible.
        if (comment?.text.isNullOrBlank()) {
            sendButton.visibility = View.GONE
        } else {
            if (comment?.flag == true) {
                sendButton.visibility = View.INVISIBLE
            } else {
                sendButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Swaps the input background between the focused and the normal drawable.
     */
    private fun onCommentFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.setBackgroundResource(DrawableResources.bg_comment_input_focused)
        } else {
            view.setBackgroundResource(DrawableResources.bg_comment_input)
        }
    }

    /**
     * Fills textSix with one label and icon. INTERNAL posts get the internal label. Otherwise
     * tagged residents are named, and for employees only the nodes. With none of these, the label
     * is hidden.
     */
    private fun bindReactorNames(binding: GalleryDetailBinding) {
        val context = binding.root.context
        if (post.type == "INTERNAL") {
            binding.textSix.text = context.getText(StringResources.internal)
            binding.textSix.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.ic_internal, 0, 0, 0)
            binding.textSix.visibility = View.VISIBLE
        } else if (post.taggedResidents.isNotEmpty()) {
            // Only the first two residents are named, with deleted ones shown as the inactive-user
            // string. With 5 residents, two names are followed by the more_residents quantity
            // string for 3.
            binding.textSix.text =
                    post.taggedResidents.take(2).joinToString(", ") { if (it.isDeleted) context.getString(StringResources.inactive_user) else it.fullName }
            if (post.taggedResidents.size > 2) {
                binding.textSix.append(context.resources.getQuantityString(QuantityStrings.more_residents, post.taggedResidents.size - 2, post.taggedResidents.size - 2))
            }
            binding.textSix.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.ic_residents, 0, 0, 0)
            binding.textSix.visibility = View.VISIBLE
        } else if (post.nodes.isNotEmpty() && permissions.isEmployee()) {
            // More than three nodes show three names plus the remainder; 5 nodes give three names
            // and 2.
            if (post.nodes.size > 3) {
                binding.textSix.text = context.getString(StringResources.nodes_and_more, post.nodes.take(3).map { it.name }.joinToString(", "), post.nodes.size - 3)
            } else {
                binding.textSix.text = post.nodes.map { it.name }.joinToString(", ")
            }
            binding.textSix.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.ic_nodes, 0, 0, 0)
            binding.textSix.visibility = View.VISIBLE
        } else {
            binding.textSix.visibility = View.GONE
        }
    }

    /**
     * The holder is created once per view, which is where the comment watchers and touch listeners
     * get attached.
     */
    override fun createViewHolder(itemView: View) =
            StoryViewHolder(initializeViewBinding(itemView))

    override fun initializeViewBinding(view: View) = GalleryDetailBinding.bind(view)

    override fun getLayout(): Int = LayoutIds.item_story_feed
    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is StoryFeedItem && post.time == other.post.time
    }

    /**
     * Content equality is whole-post equality, so any changed field makes Groupie rebind the row.
     */
    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is StoryFeedItem && post == other.post
    }

    override fun getId() = post.id

    /**
     * Visibility events are reported only for posts already synced to the server.
     */
    override fun visibilityChanged(visible: Boolean) {
        if (post.syncStatus == SyncStatus.SYNCED) {
            viewModel.onPostVisibilityChanged(visible, post, EventLayout.EventLayoutFeed)
        }
    }

    /**
     * bindPost must run before super.bind. The watchers' lateinit post is read when bindComment's
     * setText fires afterTextChanged, and without it the first bind throws while later binds write
     * drafts into the previous post.
     */
    override fun bind(viewHolder: com.xwray.groupie.viewbinding.GroupieViewHolder<androidx.viewbinding.ViewBinding>, position: Int, payloads: List<Any>) {
        (viewHolder as StoryViewHolder).bindPost(post)
        super.bind(viewHolder, position, payloads)
    }

    override fun bind(binding: androidx.viewbinding.ViewBinding, position: Int, payloads: List<Any>) {
        bindPayloads(binding as GalleryDetailBinding, position, payloads)
    }

    /**
     * Payloads are applied in order. Progress stores the new progress on the post itself and
     * rebinds only the upload section, AnimatePayload pulses the comment counter, and unknown
     * payloads are ignored. With no payloads, Groupie's super.bind falls through to the full
     * bind(binding, position).
     */
    fun bindPayloads(binding: GalleryDetailBinding, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when (payload) {
                    is Payload.Progress -> {
                        post.uploadProgress = payload.uploadProgress
                        bindUploadProgress(binding)
                    }
                    Payload.AnimatePayload -> {
                        binding.textOne.startAnimation(pulseAnimation)
                        binding.imageOne.startAnimation(pulseAnimation)
                    }
                    else -> {
                    }
                }
            }
        } else {
            super.bind(binding, position, payloads)
        }
    }

    override fun bind(binding: androidx.viewbinding.ViewBinding, position: Int) {
        bindView(binding as GalleryDetailBinding, position)
    }

    fun bindView(binding: GalleryDetailBinding, position: Int) {
        // While the keyboard can be hidden, the first tap on the row only dismisses it; the tap
        // after that opens the post.
        binding.root.setSafeClickListener {
            if (KeyboardUtils.KeyboardHider.canHide(binding.root.context)) {
                KeyboardUtils.KeyboardHider.hide(binding.root)
            } else {
                viewModel.onPostClick(post, position)
            }
        }
        // The pending list shows approve controls in place of the action button.
        if (viewModel.listType != PostFeedViewModel.ListType.PENDING) {
            bindActionButton(binding)
        }
        bindUploadProgress(binding)
        bindHeader(binding)
        bindMedia(binding, position)
        bindReactorNames(binding)
        // LOCAL posts skip reactions and comments.
        if (post.syncStatus != SyncStatus.LOCAL) {
            bindReactions(binding, position)
            bindComments(binding)
            bindResidentComments(binding)
        }
        if (viewModel.listType == PostFeedViewModel.ListType.PENDING) {
            bindPendingStatus(binding)
        }
    }

    /**
     * Partial-update payloads for notifyItemChanged, so a progress tick or a counter pulse avoids
     * a full rebind.
     */
    sealed class Payload {
        data class Progress(val uploadProgress: UploadProgress) : Payload()
        object AnimatePayload : Payload()
    }

    /**
     * Each comment input gets its own watcher and touch listener, attached once in init.
     * addTextChangedListener adds rather than replaces, so attaching them in bind would stack
     * watchers.
     */
    inner class StoryViewHolder(binding: GalleryDetailBinding) : com.xwray.groupie.viewbinding.GroupieViewHolder<androidx.viewbinding.ViewBinding>(binding) {

        private val textWatcherBottom = CommentTextWatcher(binding.residentCommentPrimary)
        private val textWatcherTop = CommentTextWatcher(binding.residentCommentSecondary)
        private val editOnTouchListenerBottom = EditTouchListener()
        private val editOnTouchListenerTop = EditTouchListener()

        init {
            binding.residentCommentPrimary.commentSection.input.addTextChangedListener(textWatcherBottom)
            binding.residentCommentSecondary.commentSection.input.addTextChangedListener(textWatcherTop)

            binding.residentCommentPrimary.commentSection.input.setOnTouchListener(editOnTouchListenerBottom)
            binding.residentCommentSecondary.commentSection.input.setOnTouchListener(editOnTouchListenerTop)
        }

        /**
         * Points all four listeners at the post now shown by this recycled view.
         */
        fun bindPost(postOverview: PostOverview) {
            textWatcherTop.postOverview = postOverview
            textWatcherBottom.postOverview = postOverview
            editOnTouchListenerTop.postOverview = postOverview
            editOnTouchListenerBottom.postOverview = postOverview
        }
    }

    /**
     * Mirrors the typed text, trimmed, into the draft of the post or of the matching tagged
     * resident, and shows the send button only for non-blank text.
     */
    inner class CommentTextWatcher(private val feedListCommentBinding: FeedListCommentBinding) : TextWatcher {

        lateinit var postOverview: PostOverview

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            // Strips leading and trailing characters up to and including the space character
            fun String.trim(): String {
                // Being local, this extension is what the call below resolves to. For example, "
                // hi \n" becomes "hi". For an all-blank or empty string, first ends one past last
                // and subSequence yields "".
                var first = 0
                var last = this.length - 1
                var atStart = true
                while (first <= last) {
                    if (atStart) {
                        if (this[first] > ' ') {
                            atStart = false
                        } else {
                            first++
                        }
                    } else {
                        if (this[last] > ' ') {
                            break
                        } else {
                            last--
                        }
                    }
                }
                return this.subSequence(first, (last + 1)).toString()
            }

            val text = editable.toString().trim()
            // INTERNAL drafts live on the post. Other drafts live on resident 1 for the secondary
            // view and on resident 0 otherwise, with the InputText created on first use. The
            // secondary input is shown only when a second resident exists.
            if (postOverview.type == "INTERNAL") {
                (postOverview.sendCommentItem ?: InputText().also { postOverview.sendCommentItem = it }).text = text
            } else {
                // The secondary comment view belongs to the second tagged resident
                (if (feedListCommentBinding.root.id == ViewIds.resident_comment_secondary) postOverview.taggedResidents[1] else postOverview.taggedResidents[0]).let {
                    (it.sendCommentItem ?: InputText().also { message -> it.sendCommentItem = message }).text = text
                }
            }
            // Unlike bindComment, this toggle ignores the draft's flag and only checks for blank
            // text.
            if (text.isBlank()) {
                feedListCommentBinding.commentSection.postComment.visibility = View.GONE
            } else {
                feedListCommentBinding.commentSection.postComment.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Lets a focused comment field keep touch gestures from the scrolling list. It also reports
     * when a user taps into an empty field to start a comment.
     */
    inner class EditTouchListener : View.OnTouchListener {

        lateinit var postOverview: PostOverview

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (v is EditText) {
                if (v.hasFocus()) {
                    // While focused, the parent may not intercept touches, so drags inside the
                    // field are not taken over by the list. ACTION_SCROLL hands interception back
                    // and consumes the event.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                } else if (event.action == MotionEvent.ACTION_UP && TextUtils.isEmpty(v.text)) {
                    viewModel.sendSideEffect(HomeFeedAction.SendEvent(
                            "post.comment.started",
                            "post",
                            postOverview.id, null
                    ))
                }

            }
            // Returning false lets the EditText handle the touch as usual, so it still takes focus
            // and places the caret.
            return false
        }
    }
}
