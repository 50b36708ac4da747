/*
 * Binding model for one integration-type filter row. It holds the type's localized name as
 * LiveData and hands the type to the listener on click.
 */
package app.ui.filter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.elridor.networking.models.services.IntegrationType
import de.elridor.networking.models.services.getName

class ServiceItem(
    private val context: Context,
    private val serviceType: IntegrationType,
    val selected: Boolean,
    private val listener: (IntegrationType) -> Unit
) {
    /**
     * Computed once from the context at construction; a changed name needs a new ServiceItem.
     */
    val label = MutableLiveData(
        serviceType.getName(context)
    )

    fun onClick() {
        listener(serviceType)
    }
}
