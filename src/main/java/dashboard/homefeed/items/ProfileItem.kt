/*
 * Binds a comment overview into a profile card: the author's image or initials, the author's name,
 * the relative creation time and the message. It has no tap handling or diffing overrides, and its
 * item id comes from the comment's id.
 */
package dashboard.homefeed.items

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.ProfileCardBinding
import app.di2.ImageLoader
import app.model.CommentOverview
import app.resources.LayoutIds
import app.util.RelativeTimeFormatter

class ProfileItem(
    private val item: CommentOverview
) : BindableItem<ProfileCardBinding>(item.getId()) {

    override fun getLayout() = LayoutIds.profileCard

    override fun initializeViewBinding(view: View) = ProfileCardBinding.bind(view)

    override fun bind(binding: ProfileCardBinding, position: Int) = binding.run {
        // A missing author gives an empty name for the initials and a null image url.
        ImageLoader.loadImageOrInitials(
            binding.root.context, item.getAuthor()?.fullName.orEmpty(),
            item.getAuthor()?.profileImage?.preview?.url, profileImage
        )
        nameText.text = item.getAuthor()?.fullName
        timeText.text = RelativeTimeFormatter.formatRelative(
            root.context,
            item.getCreatedOn()
        )
        messageText.text = item.getMessage()
    }

}
