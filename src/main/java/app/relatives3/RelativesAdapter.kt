/*
 * Lists relatives as ProfileListItem rows, with an optional first header row that triggers adding
 * a relative. When hasHeader is true, the item count, view type and binding all shift by one, so
 * row position p shows relatives[p - 1]. Each relative row shows an avatar or initials, the name,
 * the relationship and a subtitle for the invite status. When canInvite is true, invited or
 * expired entries also get a chevron that re-invites.
 */
package app.relatives3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileHeaderBinding
import app.databinding.ThreeTextBinding
import app.di2.ImageLoader
import app.model.profile.ProfileListItem
import app.resources.ResourceIds
import app.util.setSafeClickListener

class RelativesAdapter(
    val relatives: List<ProfileListItem>,
    private val hasHeader: Boolean,
    private val canInvite: Boolean,
    val listener: RelativeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface RelativeListener {
        fun onRelativeClicked(relative: ProfileListItem)
        fun onAddClicked()
        fun onReInvite(relative: ProfileListItem)
    }

    /**
     * For example, 3 relatives with a header give 4 rows, and without a header they give 3 rows.
     */
    override fun getItemCount(): Int =
        if (hasHeader) relatives.size + 1 else relatives.size

    /**
     * Only row 0 with a header is TYPE_INVITED. onCreateViewHolder picks the layout by this rule,
     * and the casts in onBindViewHolder depend on it.
     */
    override fun getItemViewType(position: Int): Int =
        if (hasHeader && position == 0) TYPE_INVITED else TYPE_RELATIVE

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // With a header, position 1 binds relatives[0]. Without one, the position is used as the
        // index as it is.
        if (hasHeader) {
            if (position == 0) {
                (holder as InviteViewHolder).bind()
            } else {
                (holder as RelativeViewHolder).bind(position - 1)
            }
        } else {
            (holder as RelativeViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The header row inflates ThreeTextBinding, and every other row inflates
        // ProfileHeaderBinding.
        if (viewType == TYPE_INVITED) {
            val binding = ThreeTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return InviteViewHolder(binding)
        } else {
            val binding = ProfileHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RelativeViewHolder(binding)
        }
    }

    inner class InviteViewHolder(
        private val binding: ThreeTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val root = binding.root

        fun bind() {
            // The header has no data. Binding it only connects its label to the add callback.
            binding.label.setOnClickListener {
                listener.onAddClicked()
            }
        }
    }

    inner class RelativeViewHolder(
        private val binding: ProfileHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val containerView = binding.root

        fun bind(position: Int) {
            val relative = relatives[position]

            ImageLoader.loadImageOrInitials(
                containerView.context,
                relative.name,
                relative.imageUrl,
                binding.avatarView
            )
            binding.nameView.text = relative.name
            // If there is no relationship, the description text is set to null.
            binding.descriptionView.text = relative.relationship?.relationshipName(containerView.context)

            val inviteStatus = relative.inviteStatus

            // The subtitle is hidden for a null, empty or "ACCEPTED" status. "INVITED" shows the
            // invited string, and any other status, such as "EXPIRED", shows the pending string.
            if (inviteStatus.isNullOrEmpty() || inviteStatus == "ACCEPTED") {
                binding.subtitleView.visibility = View.GONE
            } else {
                binding.subtitleView.visibility = View.VISIBLE
                binding.subtitleView.text = when (inviteStatus) {
                    "INVITED" -> containerView.context.getString(ResourceIds.statusInvited)
                    else -> containerView.context.getString(ResourceIds.statusPending)
                }
            }

            // For example, with canInvite true, "INVITED" shows the chevron but "ACCEPTED" hides
            // it.
            if (canInvite && (inviteStatus == "EXPIRED" || inviteStatus == "INVITED")) {
                binding.chevronView.visibility = View.VISIBLE
                binding.chevronView.setSafeClickListener {
                    listener.onReInvite(relative)
                }
            } else {
                binding.chevronView.visibility = View.GONE
                // The listener is cleared so a recycled row does not keep the re-invite action of
                // the relative it showed before.
                binding.chevronView.setOnClickListener(null)
            }

            // The whole row reports the relative captured in this bind.
            binding.root.setOnClickListener {
                listener.onRelativeClicked(relative)
            }
        }
    }

    companion object {

        /**
         * These values only need to differ from each other. The header is 0 and every relative row
         * is 1.
         */
        private const val TYPE_INVITED = 0
        private const val TYPE_RELATIVE = 1
    }
}
