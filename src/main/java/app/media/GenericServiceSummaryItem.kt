/*
 * Fills the contact detail layout with a summary of one service action. It shows the provider's
 * avatar or initials, the resident's badge, the company photo, names, and a relative time of the
 * message. When compact is true, the message body is not written.
 */
package app.media

import android.view.View
import app.databinding.ContactDetailBinding
import app.di2.ImageLoader
import app.resources.LayoutIds
import app.serviceaction.GenericServiceAction
import app.util.RelativeTimeFormatter

class GenericServiceSummaryItem(
    private val genericServiceAction: GenericServiceAction,
    private val compact: Boolean = false
) : com.xwray.groupie.viewbinding.BindableItem<ContactDetailBinding>() {

    override fun initializeViewBinding(p0: View): ContactDetailBinding {
        return ContactDetailBinding.bind(p0)
    }

    override fun getLayout(): Int {
        return LayoutIds.contact_detail
    }

    override fun bind(binding: ContactDetailBinding, position: Int) {
        bindSummary(binding, position)
    }

    fun bindSummary(binding: ContactDetailBinding, position: Int) {
        // Shows the provider photo, or initials built from the provider name, in the large avatar.
        ImageLoader.loadImageOrInitials(binding.root.context,
            genericServiceAction.providerName,
            genericServiceAction.providerPhoto,
            binding.avatarImage
        )

        // The resident gets the same photo-or-initials treatment, but in the smaller badge view.
        ImageLoader.loadImageOrInitials(binding.root.context,
            genericServiceAction.residentName,
            genericServiceAction.residentPhoto,
            binding.badgeImage
        )

        app.image.ImageLoader.with(binding.root)
            .load(genericServiceAction.providerCompanyPhoto)
            .into(binding.thumbnailImage)

        // View names do not match their contents here. dateText shows the provider name, titleText
        // the company, countText the relative message time, and footerText the resident.
        binding.dateText.text = genericServiceAction.providerName

        binding.titleText.text = genericServiceAction.providerCompany

        binding.countText.text = RelativeTimeFormatter.formatRelative(
            binding.root.context, genericServiceAction.messageCreated
        )

        binding.footerText.text = genericServiceAction.residentName

        // In compact mode nameText is left untouched, so the message is shown only in the full
        // layout.
        if (!compact) {
            binding.nameText.text = genericServiceAction.message
        }
    }
}
