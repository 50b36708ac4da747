/*
 * Keeps the note-editing screen's state in an Orbit container. The state starts from the
 * resident's note.
 */
package kitchen4

import app.api2.KitchenRepository
import app.resources.BaseViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import de.elridor.networking.models.kitchen.model.KitchenResident

class KitchenResidentNoteViewModel(
    private val kitchenRepository: KitchenRepository, private val resident:
    KitchenResident
): BaseViewModel(), ContainerHost<KitchenResidentNoteState, Nothing> {
    /**
     * A null note starts the state as an empty string. With Nothing as the side-effect type, no
     * side effects can be posted.
     */
    override val container: Container<KitchenResidentNoteState, Nothing> = container(
        KitchenResidentNoteState(resident.note?:""))
}
