/*
 * Saves a resident's note through the repository and reports the outcome as NoteEffect side
 * effects from an Orbit container. Each save posts Dismiss first. It then posts Finish with the
 * returned data on success or a Toast on error, and ends with Close whatever the result.
 */
package de.elridor.kitchen.residentorder.notes

import auth.repository.ApiState
import app.resources.BaseViewModel
import de.elridor.R
import de.elridor.networking.models.kitchen.model.KitchenResident
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container
import app.api2.KitchenRepository
import kitchen4.EmptyParcelable

class ResidentNoteViewModel(
    private val kitchenRepository: KitchenRepository,
    private val resident: KitchenResident
) : BaseViewModel(), ContainerHost<EmptyParcelable, NoteEffect> {

    /**
     * The state is an empty placeholder, so side effects carry all the information.
     */
    override val container: Container<EmptyParcelable, NoteEffect> = container(EmptyParcelable())

    /**
     * Saves an empty note for the resident.
     */
    fun save() {
        // The null becomes an empty string, and the returned Job is discarded.
        saveNote(null)
    }

    /**
     * Persists note [value] for the resident.
     */
    fun saveNote(value: String?): Job = intent {
        postSideEffect(NoteEffect.Dismiss)
        // A null value is sent as "".
        when (val result = kitchenRepository.updateResidentProfile(resident.id, value.orEmpty())) {
            is ApiState.Success -> postSideEffect(NoteEffect.Finish(result.data))
            is ApiState.Error -> postSideEffect(NoteEffect.Toast(R.string.resident_note_save_error))
            // Loading posts nothing and falls through to Close.
            ApiState.Loading -> {}
        }
        postSideEffect(NoteEffect.Close)
    }
}
