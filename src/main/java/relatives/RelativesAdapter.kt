package relatives

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileHeaderBinding
import app.di2.ImageLoader
import app.model.profile.ProfileListItem

/**
 * The people listed on a profile (a relative's residents): photo and name; a tap goes to the
 * listener. In edit mode the rows are not clickable.
 */
class RelativesAdapter(
    private val context: Context,
    private val isEditable: Boolean,
    private val items: List<ProfileListItem>,
    private val listener: Listener
) : RecyclerView.Adapter<RelativesAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClick(item: ProfileListItem)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ProfileHeaderBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            ImageLoader.loadImageOrInitials(context, item.name, item.imageUrl, avatarView)
            nameView.text = item.name
            descriptionView.text = item.relationship?.relationshipName(context)
            subtitleView.visibility = View.GONE
            root.setOnClickListener { listener.onItemClick(item) }
            // After the listener, which makes the row clickable again.
            root.isClickable = !isEditable
        }
    }

    class ViewHolder(val binding: ProfileHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
