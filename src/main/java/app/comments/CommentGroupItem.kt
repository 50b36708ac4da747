/*
 * Renders the header row of one resident's comment thread inside a Groupie ExpandableGroup,
 * showing the avatar, the name and a subtitle with either a comment count or an expanded label.
 * Groupie hands over the group through setExpandableGroup, and that must happen before bind,
 * because bind reads the lateinit group. Tapping the avatar or the name opens the resident's
 * profile through the view model. Tapping the row first dismisses an open keyboard; otherwise it
 * reports the new visibility to the view model and redraws the subtitle and divider. Diffing
 * treats two rows as the same item when the resident ids match, and as unchanged when their
 * comment groups are equal.
 */
package app.comments

import android.view.View
import app.databinding.UserRowBinding
import app.di2.ImageLoader
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.QuantityStrings
import app.resources.StringResources
import app.util.KeyboardUtils
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.post.fragment.view.PostDetailsViewModel
import app.comments.PostDetailsCommentGroup as CommentGroup

internal class CommentGroupItem(
    private val commentGroup: CommentGroup,
    private val viewModel: PostDetailsViewModel
) : BindableItem<UserRowBinding>(), ExpandableItem {

    /**
     * Set by setExpandableGroup; reading it in bind or onHeaderClick before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expandableGroup: ExpandableGroup

    private fun onAvatarClick(view: View) {
        // Avatar and name taps do the same thing: both open this resident's profile with the same
        // fixed type string.
        viewModel.openProfile(userId = commentGroup.resident!!.id, type = "SENIOR")
    }

    private fun onNameClick(view: View) {
        viewModel.openProfile(userId = commentGroup.resident!!.id, type = "SENIOR")
    }

    private fun onHeaderClick(binding: UserRowBinding, view: View) {
        val isKeyboardShown = KeyboardUtils.isShown(binding.root.context)
        // While the keyboard is open, a tap only hides it and leaves the thread's expansion alone,
        // so a second tap is needed to toggle.
        if (isKeyboardShown) {
            KeyboardUtils.hide(binding.root)
            return
        } else {
            // With no comments there is nothing to expand, so the tap is ignored.
            if (commentGroup.comments.isEmpty()) return
            val residentId = commentGroup.resident!!.id
            // Reports the opposite of the group's current expansion as this resident's requested
            // visibility.
            viewModel.setCommentsVisible(residentId, !expandableGroup.isExpanded())
            if (expandableGroup.isExpanded()) {
                binding.subtitleText.text = binding.root.context.getString(StringResources.comments_expanded)
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, DrawableResources.ic_comments_expanded, 0
                )
                binding.divider.visibility = View.GONE
            } else {
                // The group's child count includes this header row, so subtracting one gives the
                // number of comments, used both to pick the plural form and as the value; a header
                // plus 3 comments gives 4 - 1 = 3.
                binding.subtitleText.text = binding.root.context.resources
                    .getQuantityString(
                        QuantityStrings.comment_count,
                        expandableGroup.getChildCount() - 1,
                        expandableGroup.getChildCount() - 1
                    )
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, DrawableResources.ic_comments_collapsed, 0
                )
                binding.divider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills in the avatar and name, then decides the subtitle; the header click listener is
     * attached only on the path where the subtitle is shown.
     */
    override fun bind(binding: UserRowBinding, position: Int) = binding.run {
        val context = root.context
        ImageLoader.loadImageOrInitials(
            context, commentGroup.resident!!.fullName,
            commentGroup.resident.profileImage?.preview?.url,
            avatarImage
        )
        titleText.text = commentGroup.resident.fullName
        avatarImage.setOnClickListener(::onAvatarClick)
        titleText.setOnClickListener(::onNameClick)

        if (commentGroup.comments.isNotEmpty()) {
            // The subtitle shows only when this resident has comments and the post tags more than
            // one resident; a missing post or tag list counts as 0 and hides it.
            val taggedResidentsSize = viewModel.container.stateFlow
                .value.postDetails?.taggedResidents?.size ?: 0
            if (taggedResidentsSize > 1) {
                subtitleText.visibility = View.VISIBLE
                if (expandableGroup.isExpanded()) {
                    subtitleText.text = binding.root.context.getString(StringResources.comments_expanded)
                    subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, DrawableResources.ic_comments_expanded, 0
                    )
                } else {
                    subtitleText.text = binding.root.context.resources
                        .getQuantityString(
                            QuantityStrings.comment_count,
                            expandableGroup.getChildCount() - 1,
                            expandableGroup.getChildCount() - 1
                        )
                    subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, DrawableResources.ic_comments_collapsed, 0
                    )
                }
                root.setOnClickListener { view -> onHeaderClick(binding, view) }
            } else {
                subtitleText.visibility = View.GONE
            }
        } else {
            subtitleText.visibility = View.GONE
        }

        // The divider follows the expansion state: hidden when expanded and visible when
        // collapsed, as a header tap also sets it.
        if (expandableGroup.isExpanded()) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
    }

    override fun initializeViewBinding(p0: View): UserRowBinding = UserRowBinding.bind(p0)

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
        // The group's starting expansion comes from the comment group's expandedByDefault.
        onToggleListener.setExpanded(commentGroup.expandedByDefault)
    }

    override fun getLayout(): Int = LayoutIds.item_comment_group

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Content equality uses the comment group's equals, so any change in it makes the diff
        // rebind this row.
        return other is CommentGroupItem && commentGroup == other.commentGroup
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is the resident id, so the row stays the same item while its comments change.
        return other is CommentGroupItem && commentGroup.resident!!.id == other.commentGroup.resident!!.id
    }
}
