/*
 * Binds a fixed list of relatives into rows inflated from item_video_call_relative. Each row shows
 * the name and an image or initials from ImageLoader. The list is read by index and never changed
 * here. Whether a relative is callable decides both the row's alpha and its click handler.
 */
package relativelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di2.ImageLoader
import app.model.profile.ProfileListItem
import app.util.setSafeClickListener
import de.elridor.R

/**
 * The relatives in the video-call popup: avatar and name; only callable relatives react to a
 * tap, the others are dimmed.
 */
class RelativesAdapter(
    private val relatives: List<ProfileListItem>,
    private val listener: OnRelativeClickListener,
) : RecyclerView.Adapter<RelativesAdapter.RelativeViewHolder>() {

    /**
     * The callback receives the bound item itself, not its position.
     */
    interface OnRelativeClickListener {
        fun onRelativeClick(relative: ProfileListItem)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelativeViewHolder =
        RelativeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_call_relative, parent, false)
        )

    override fun onBindViewHolder(holder: RelativeViewHolder, position: Int) = holder.bind(relatives[position])

    override fun getItemCount(): Int = relatives.size

    /**
     * Inner, so that bind can reach the adapter's listener.
     */
    inner class RelativeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused on every rebind.
         */
        private val avatar: ImageView = view.findViewById(R.id.video_call_relative_avatar)
        private val name: TextView = view.findViewById(R.id.video_call_relative_name)

        fun bind(relative: ProfileListItem) {
            name.text = relative.name
            ImageLoader.loadImageOrInitials(itemView.context, relative.name, relative.imageUrl, avatar)
            // Full opacity when callable, 0.4 when not.
            itemView.alpha = if (relative.isCallable) 1f else 0.4f
            if (relative.isCallable) {
                itemView.setSafeClickListener { listener.onRelativeClick(relative) }
            } else {
                // Rows are recycled, so a holder once bound to a callable relative keeps its
                // listener unless it is cleared here, and a dimmed row would still react to a tap.
                itemView.setOnClickListener(null)
            }
        }
    }
}
