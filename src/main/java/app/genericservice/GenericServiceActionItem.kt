/*
 * A feed card for one service action. It shows the provider and resident avatars, a company
 * thumbnail, the message with its relative time, a pluralised comment count, and a media area
 * chosen by the action's content type. When Groupie compares cards, it uses actionId for identity
 * and full equality of the action for content. Tapping the card passes the action to onClick. In
 * the APPLICATION case, opening or downloading a document is handed to documentListener.
 */
package app.genericservice

import android.view.View
import androidx.core.view.isVisible
import app.databinding.GalleryPageBinding
import app.di2.ImageLoader
import app.document.StoryDocument
import app.feed.DocumentAdapter
import de.elridor.R
import app.serviceaction.GenericServiceAction
import app.util.RelativeTimeFormatter
import app.util.setSafeClickListener
import com.xwray.groupie.Item

class GenericServiceActionItem(
    private val serviceAction: GenericServiceAction,
    private val onClick: (GenericServiceAction) -> Unit,
    private val documentListener: DocumentActionListener
) :
    com.xwray.groupie.viewbinding.BindableItem<GalleryPageBinding>() {

    override fun getLayout() = R.layout.generic_service_action_list_item

    /**
     * Identity rests on actionId alone, so an edited action with the same id counts as the same
     * card and is rebound rather than treated as a new one.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is GenericServiceActionItem &&
            serviceAction.actionId == other.serviceAction.actionId
    }

    /**
     * Compares the whole action with ==, so any changed field returns false even when isSameAs matched.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is GenericServiceActionItem && serviceAction == other.serviceAction
    }

    override fun initializeViewBinding(itemView: View) = GalleryPageBinding.bind(itemView)

    override fun bind(binding: GalleryPageBinding, position: Int) {
        // The provider's name and photo feed the avatar, and the resident's name and photo feed
        // the badge.
        ImageLoader.loadImageOrInitials(
            binding.root.context, serviceAction.providerName,
            serviceAction.providerPhoto, binding.infoSection.avatarImage
        )
        ImageLoader.loadImageOrInitials(
            binding.root.context, serviceAction.residentName,
            serviceAction.residentPhoto, binding.infoSection.badgeImage
        )
        // A separate loader, app.image.ImageLoader, puts the company photo straight into the
        // thumbnail and is given no name.
        app.image.ImageLoader.with(binding.root).load(serviceAction.providerCompanyPhoto)
            .into(binding.infoSection.thumbnailImage)

        // Every branch sets all four media views, so a recycled card never keeps the previous
        // action's layout. The match on contentType is an exact string match, and any other value
        // hides all four views.
        when (serviceAction.contentType) {
            "IMAGE" -> {
                binding.imageGallery.updateImages(serviceAction.content.map { it.url })
                binding.imageGallery.isVisible = true
                binding.frame.isVisible = false
                binding.recyclerView.isVisible = false
                binding.coverImage.isVisible = false
            }
            "VIDEO" -> {
                // Videos show their thumbnails in the gallery with coverImage also visible. A
                // missing thumbnail becomes an empty string, so the list still has one entry per
                // content item.
                binding.imageGallery.updateImages(serviceAction.content.map { it.thumbnailUrl ?: "" })
                binding.imageGallery.isVisible = true
                binding.frame.isVisible = false
                binding.recyclerView.isVisible = false
                binding.coverImage.isVisible = true
            }
            "APPLICATION" -> {
                binding.imageGallery.isVisible = false
                binding.frame.isVisible = false
                binding.recyclerView.isVisible = true
                binding.coverImage.isVisible = false

                // A new adapter is built on every bind. onMoreClicked does nothing, while open and
                // download are passed on to documentListener.
                val adapter = DocumentAdapter(true, object : DocumentAdapter.DocumentListener {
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

                // Each content entry becomes a StoryDocument. A null name turns into an empty
                // string, and url and size pass through unchanged.
                adapter.setDocuments(
                    serviceAction.content.map {
                        StoryDocument(
                            name = it.name ?: "",
                            url = it.url,
                            size = it.size
                        )
                    }
                )
            }
            "AUDIO" -> {
                // For audio only frame is shown, and nothing in this bind puts content into it.
                binding.imageGallery.isVisible = false
                binding.frame.isVisible = true
                binding.recyclerView.isVisible = false
                binding.coverImage.isVisible = false
            }
            else -> {
                binding.imageGallery.isVisible = false
                binding.frame.isVisible = false
                binding.recyclerView.isVisible = false
                binding.coverImage.isVisible = false
            }
        }
        // The info section fields are filled as follows: dateText gets the provider name,
        // titleText the company, countText the relative creation time, footerText the resident and
        // nameText the message.
        binding.infoSection.dateText.text = serviceAction.providerName
        binding.infoSection.titleText.text = serviceAction.providerCompany
        binding.infoSection.countText.text = RelativeTimeFormatter.formatRelative(
            binding.root.context,
            serviceAction.messageCreated
        )
        binding.infoSection.footerText.text = serviceAction.residentName
        binding.infoSection.nameText.text = serviceAction.message
        // commentSize is both the plural quantity and the format argument. In English, 1 selects
        // the singular form, and 5 selects the plural with 5 filled in.
        binding.titleText.text =
            binding.root.context.resources
                .getQuantityString(
                    R.plurals.generic_service_display_comments,
                    serviceAction.commentSize,
                    serviceAction.commentSize
                )
        // The click hands over the whole action, not just its id.
        binding.root.setSafeClickListener {
            onClick(serviceAction)
        }
    }
}
