/*
 * Shows PostReactionItem entries as rows built from BaseFeedBinding. setReactions replaces the
 * whole list and redraws it. Each bind reads its entry by position, wraps the entry in
 * ReactionItemData for data binding, and loads the creator's avatar or initials.
 */
package app.reactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseFeedBinding
import app.di2.ImageLoader
import de.elridor.networking.models.post.PostReactionItem
import ui.base.BaseMealViewHolder

class PostReactionAdapter : RecyclerView.Adapter<BaseMealViewHolder>() {

    companion object

    /**
     * The list is public, so any change made to it directly is not redrawn until a notify call.
     */
    val reactions: MutableList<PostReactionItem> = mutableListOf()

    override fun getItemCount(): Int {
        return reactions.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseMealViewHolder {
        val binding = BaseFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostReactionViewHolder(binding)

    }

    fun setReactions(postReactions: List<PostReactionItem>) {
        reactions.clear()
        reactions.addAll(postReactions)
        // Redraws every row, because the new list bears no relation to the old one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseMealViewHolder,
        position: Int,
    ) {
        holder.bind(position)
    }


    inner class PostReactionViewHolder(private val binding: BaseFeedBinding) : BaseMealViewHolder(binding.root) {

        private var reaction: ReactionItemData? = null

        override fun bind(position: Int) {
            val reactionItem = reactions[position]
            reaction = ReactionItemData(binding.root.context, reactionItem)
            binding.setModel(reaction)
            // When createdBy or its image chain is null, the safe calls pass null for the name or
            // the URL.
            ImageLoader.loadImageOrInitials(
                binding.root.context,
                reactionItem.createdBy?.fullName,
                reactionItem.createdBy?.profileImage?.preview?.url,
                binding.avatarImage
            )
        }
    }
}
