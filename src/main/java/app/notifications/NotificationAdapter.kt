/*
 * RecyclerView adapter that lists notifications read by index from a BaseView data source. A full
 * bind sets the relative time, the read state, an optional media image and the click callback. A
 * bind whose first payload is "SEEN" refreshes only the read state. Rows whose item is null are
 * left unbound.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNotificationBinding
import app.image.ImageLoader
import app.notification.model.NotificationItem
import app.resources.ColorRes
import app.utils.toSpanned
import app.ui2.BaseView
import app.util.RelativeTimeFormatter
import app.util.setSafeClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterInside
import java.time.LocalDateTime

class NotificationAdapter(
    private val mDataSource: BaseView,
    private val listener: NotificationListener
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ItemNotificationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloads(holder, position, payloads)
    }

    /**
     * The item count comes straight from the data source, so it must match the positions that
     * bindItem indexes.
     */
    override fun getItemCount(): Int = mDataSource.count

    fun bindItem(holder: NotificationViewHolder, position: Int) {
        // A null entry returns early, which leaves the recycled view showing its previous content.
        val item = mDataSource[position] as NotificationItem? ?: return
        holder.bind(item)
    }

    fun bindPayloads(holder: NotificationViewHolder, position: Int, payloads: MutableList<Any>) {
        // A "SEEN" payload only refreshes the read state of the row
        if (payloads.isNotEmpty()) {
            val firstItem = payloads.first()
            // Only the first payload is checked; any other payload value falls through to a full
            // rebind.
            if (firstItem == "SEEN") {
                holder.updateStatus(
                    (mDataSource[position] as NotificationItem?)?.seenOn,
                    (mDataSource[position] as NotificationItem?)?.message
                )
                return
            }
        }
        // The base implementation calls the two-argument onBindViewHolder, which performs the full
        // bind through bindItem.
        super.onBindViewHolder(holder, position, payloads)
    }

    inner class NotificationViewHolder(private val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(notification: NotificationItem) {
            binding.timeText.text = RelativeTimeFormatter.formatRelative(
                binding.root.context,
                notification.commentTime
            )

            // updateStatus is shared with the SEEN payload path, so both paths set the background,
            // indicator and text the same way.
            updateStatus(notification.seenOn, notification.message)
            if (notification.media != null) {
                binding.mediaImage.visibility = View.VISIBLE
                // The media is loaded centered inside the view, with 15-pixel rounded corners and
                // no animation.
                ImageLoader.with(binding.root.context)
                    .load(notification.media)
                    .transform(CenterInside(), RoundedCorners(15))
                    .dontAnimate()
                    .into(binding.mediaImage)
            } else {
                binding.mediaImage.visibility = View.GONE
            }
            // This replaces any listener left from the row's previous item, so a click reports the
            // notification that is bound now.
            binding.root.setSafeClickListener {
                listener.onNotificationClicked(notification)
            }
        }

        fun updateStatus(seenOn: LocalDateTime?, message: String?) {
            // Seen rows show the message as plain text and hide the indicator while keeping its
            // space. Unseen rows render the message through toSpanned and show the indicator.
            if (seenOn != null) {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, ColorRes.seenBackground)
                )
                binding.seenIndicator.visibility = View.INVISIBLE
                binding.statusText.text = message.orEmpty()
            } else {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorRes.unseenBackground
                    )
                )
                binding.statusText.text = message?.toSpanned()
                binding.seenIndicator.visibility = View.VISIBLE
            }
        }
    }

    interface NotificationListener {
        fun onNotificationClicked(notification: NotificationItem)
    }
}
