package items

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.R
import de.elridor.dashboard.fragment.services.ServicesViewModel
import de.elridor.databinding.ItemServiceProviderBinding
import de.elridor.networking.models.services.ServiceProvider
import de.elridor.networking.models.services.getReadableName

/**
 * One row of the services tab: the provider's name and its kind of service. A tap hands the
 * provider to the view model, which decides which screen opens.
 */
class ProviderItem(
    private val serviceProvider: ServiceProvider,
    private val viewModel: ServicesViewModel
) : BindableItem<ItemServiceProviderBinding>(serviceProvider.id) {

    override fun getLayout(): Int = R.layout.item_service_provider

    override fun initializeViewBinding(view: View): ItemServiceProviderBinding =
        ItemServiceProviderBinding.bind(view)

    override fun bind(viewBinding: ItemServiceProviderBinding, position: Int) {
        viewBinding.providerName.text = serviceProvider.name
        viewBinding.providerType.setText(serviceProvider.getReadableName())
        viewBinding.root.setOnClickListener { viewModel.selectServiceProvider(serviceProvider) }
    }

}
