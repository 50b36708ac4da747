package kitchen4

import app.api2.KitchenRepository
import app.resources.BaseViewModel
import app.state.StateContainer
import app.state.StateHolder
import app.state.StateStore
import de.elridor.networking.models.kitchen.model.KitchenResident

class KitchenResidentNoteViewModel(
    private val kitchenRepository: KitchenRepository, private val resident:
    KitchenResident
): BaseViewModel(), StateHolder {
    /**
     * A null resident note becomes an empty string, so the state's note is never null.
     */
    private val stateHolder = StateStore.create(this,
        KitchenResidentNoteState(resident.note?:""))

    override fun state(): StateContainer = stateHolder
}
