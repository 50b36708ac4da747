/*
 * Renders one service action as a Groupie list row. The bind step fills a header with an avatar, a
 * provider icon, names, a relative time, provider texts and the message. It then picks which of
 * four content views to show from the action's content type, and finally sets a plural comment
 * count and a row click. Document clicks inside the content list go to the DocumentActionListener,
 * while a click anywhere on the row hands the whole action to the onClick callback.
 */
package app.genericservice

import android.view.View
import androidx.core.view.isVisible
import app.databinding.GalleryPlayerBinding
import app.di2.ImageLoader
import app.document.StoryDocument
import app.feed.DocumentAdapter
import app.resources.LayoutIds
import app.resources.QuantityStrings
import app.resources.StringIds
import app.serviceaction.GenericServiceAction
import app.util.RelativeTimeFormatter
import app.util.setSafeClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.image.ImageLoader as ImageRequests

class AttachmentItem(private val genericServiceAction: GenericServiceAction,
                     private val onClick: (GenericServiceAction) -> Unit,
                     private val documentListener: DocumentActionListener)  : BindableItem<GalleryPlayerBinding>() {

    override fun getLayout() = LayoutIds.attachmentItem

    override fun initializeViewBinding(view: View) = GalleryPlayerBinding.bind(view)

    /**
     * Full equality of the action decides whether Groupie must rebind. With isSameAs keyed on
     * actionId, an action that keeps its actionId but changes any other field is treated as the
     * same row with new content, so it is rebound in place rather than removed and reinserted.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is AttachmentItem) {
            genericServiceAction == other.genericServiceAction
        } else false
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is AttachmentItem) {
            genericServiceAction.actionId == other.genericServiceAction.actionId
        } else false
    }

    override fun bind(binding: GalleryPlayerBinding, position: Int) {
        ImageLoader.loadImageOrInitials(binding.root.context, genericServiceAction.relativeName, genericServiceAction.relativePhoto, binding.header.avatar)
        ImageRequests.with(binding.root)
            .load(genericServiceAction.providerCompanyPhoto)
            .into(binding.header.icon)

        // Every branch sets all four visibilities, because row views are recycled and would
        // otherwise keep the state of an earlier action of another type. Unknown content types
        // hide all four views.
        when (genericServiceAction.contentType) {
            "APPLICATION" -> {
                binding.galleryView.isVisible = false
                binding.playerView.isVisible = false
                binding.recyclerView.isVisible = true
                binding.imageView.isVisible = false
                // A new adapter is built on every bind of an APPLICATION action. Open and download
                // clicks from the list reach the DocumentActionListener as the StoryDocument
                // values built below.
                val adapter = DocumentAdapter(true, object: DocumentAdapter.DocumentListener {
                    override fun onMoreClicked() {

                    }

                    override fun onDocumentClicked(document: StoryDocument) {
                        documentListener.onOpen(document)
                    }

                    override fun onDownloadClicked(document: StoryDocument) {
                        documentListener.onDownload(document)
                    }

                })
                binding.recyclerView.adapter = adapter
                // A missing name becomes an empty string instead of being filtered out, so each
                // content entry still yields exactly one document.
                adapter.setDocuments(genericServiceAction.content.map {
                    StoryDocument(it.name ?: "", it.url, it.size)
                })
            }
            "AUDIO" -> {
                binding.galleryView.isVisible = false
                binding.playerView.isVisible = true
                binding.recyclerView.isVisible = false
                binding.imageView.isVisible = false
            }
            "IMAGE" -> {
                binding.galleryView.updateImages(genericServiceAction.content.map { it.url })
                binding.galleryView.isVisible = true
                binding.playerView.isVisible = false
                binding.recyclerView.isVisible = false
                binding.imageView.isVisible = false
            }
            "VIDEO" -> {
                // Videos reuse the gallery with thumbnail URLs. An entry without a thumbnail is
                // mapped to an empty string rather than dropped, so gallery positions stay aligned
                // with the content entries.
                binding.galleryView.updateImages(genericServiceAction.content.map { it.thumbnailUrl ?: "" })
                binding.galleryView.isVisible = true
                binding.playerView.isVisible = false
                binding.recyclerView.isVisible = false
                binding.imageView.isVisible = true
            }
            else -> {
                binding.galleryView.isVisible = false
                binding.playerView.isVisible = false
                binding.recyclerView.isVisible = false
                binding.imageView.isVisible = false
            }
        }
        binding.header.primaryText.text = genericServiceAction.relativeName
        binding.header.secondText.text = binding.root.context.getString(StringIds.residentName, genericServiceAction.residentName)

        binding.header.thirdText.text = RelativeTimeFormatter.formatRelative(binding.root.context, genericServiceAction.messageCreated)
        binding.header.fourthText.text = genericServiceAction.providerCompany
        // providerType is passed straight to getString, so it must hold a valid string resource id
        // or the lookup throws.
        binding.header.fifthText.text = binding.root.context.getString(genericServiceAction.providerType)
        binding.header.sixthText.text = genericServiceAction.message


        // commentSize both selects the plural form and fills the placeholder. For example, 1 picks
        // the singular text, while 5 picks the plural text and shows 5.
        binding.titleView.text = binding.root.context.resources.getQuantityString(QuantityStrings.commentCount, genericServiceAction.commentSize, genericServiceAction.commentSize)

        binding.root.setSafeClickListener {
            onClick.invoke(genericServiceAction)
        }
    }
}
