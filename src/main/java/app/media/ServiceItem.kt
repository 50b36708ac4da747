/*
 * Groupie list row that shows one GenericServiceAction in a ProfileHeaderBinding2 layout. bind
 * fills the avatar from the relative's photo or initials and the icon from the provider company
 * photo. It then sets six text fields: relative name, formatted resident name, message creation
 * time, provider company, provider type and message.
 */
package app.media

import android.view.View
import app.databinding.ProfileHeaderBinding2
import app.di2.ImageLoader
import app.resources.LayoutIds
import app.resources.ResourceIds3
import app.serviceaction.GenericServiceAction
import app.util.RelativeTimeFormatter

class ServiceItem(private val genericServiceAction: GenericServiceAction) : com.xwray.groupie.viewbinding.BindableItem<ProfileHeaderBinding2>() {

    override fun initializeViewBinding(p0: View): ProfileHeaderBinding2 = ProfileHeaderBinding2.bind(p0)

    override fun getLayout(): Int = LayoutIds.serviceItemLayout

    override fun bind(binding: ProfileHeaderBinding2, position: Int) {
        ImageLoader.loadImageOrInitials(binding.root.context, genericServiceAction.relativeName, genericServiceAction.relativePhoto, binding.avatar)
        app.image.ImageLoader.with(binding.root).load(genericServiceAction.providerCompanyPhoto).into(binding.icon)
        binding.primaryText.text = genericServiceAction.relativeName
        // residentName is inserted into the residentNameFormat string resource.
        binding.secondText.text = binding.root.context.getString(ResourceIds3.residentNameFormat, genericServiceAction.residentName)
        // messageCreated is turned into display text by RelativeTimeFormatter using the view's
        // context.
        binding.thirdText.text = RelativeTimeFormatter.formatRelative(binding.root.context, genericServiceAction.messageCreated)
        binding.fourthText.text = genericServiceAction.providerCompany
        // providerType is used as a string resource id, so it must name an existing string
        // resource or getString throws Resources.NotFoundException.
        binding.fifthText.text = binding.root.context.getString(genericServiceAction.providerType)
        binding.sixthText.text = genericServiceAction.message
    }
}
