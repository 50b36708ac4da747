/*
 * Binds NewsletterItem entries into gallery post rows and reports each tap with the item and its
 * position to the listener lambda. The count and every item are read from dataSource at bind time,
 * so the adapter keeps no list of its own. onCreateViewHolder always returns a
 * NewsletterViewHolder, which the cast in onBindViewHolder relies on.
 */
package app.feed

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGalleryPostBinding
import app.util.RelativeTimeFormatter
import app.util.setSafeClickListener
import newsletter.model.NewsletterItem

class NewsletterAdapter(
    private val dataSource: ImageLoadObserver,
    private val listener: (NewsletterItem, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = dataSource.count

    fun bindNewsletter(holder: NewsletterViewHolder, position: Int) {
        val feedItem = dataSource.get(position)
        // If dataSource.get returns anything other than a NewsletterItem, this cast throws
        // ClassCastException.
        holder.bind(feedItem as NewsletterItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsletterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemGalleryPostBinding.inflate(layoutInflater, parent, false)
        return NewsletterViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = bindNewsletter(holder as NewsletterViewHolder, position)

    inner class NewsletterViewHolder(private val binding: ItemGalleryPostBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var countDownTimer: CountDownTimer? = null

        fun bind(feedItem: NewsletterItem) {
            countDownTimer?.cancel()
            countDownTimer = null
            // Items without images hide the gallery with GONE so it takes no space. Otherwise the
            // gallery gets a List copy of the images.
            if (feedItem.images.isNotEmpty()) {
                binding.galleryView.visibility = View.VISIBLE
                binding.galleryView.updateImages(feedItem.images.toList())
            } else {
                binding.galleryView.visibility = View.GONE
            }
            // The date is shown relative to now, formatted from feedItem.time.
            binding.dateText.text = RelativeTimeFormatter.formatRelative(
                binding.root.context,
                feedItem.time
            )

            binding.countText.text = feedItem.title
            binding.titleText.text = feedItem.description

            binding.root.setSafeClickListener {
                // The item is captured at bind time, but bindingAdapterPosition is read when the
                // tap happens, so it reports the holder's current position.
                listener(feedItem, bindingAdapterPosition)
            }
        }
    }

    companion object
}
