/*
 * Orbit MVI view model whose container, on creation, loads the resident into ResidentPostsState
 * and asks the repository to mark that resident's notifications as seen.
 */
package resident.activity

import app.resources.BaseViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class ResidentPostsViewModel(
    private val residentPostsRepository: NotificationRepository,
    private val residentId: Long
): BaseViewModel(), ContainerHost<ResidentPostsState, Any> {
    // On creation the resident is loaded and their notifications are marked as seen.
    override val container: Container<ResidentPostsState, Any> = container(ResidentPostsState()) {
        loadResident()
        markSeen()
    }


    private fun loadResident() = intent {
        val resident = residentPostsRepository.getResidentUserOverview(residentId)
        // A null overview leaves the resident as null in state.
        reduce { state.copy(resident = resident) }
    }

    /**
     * Changes no state and posts no side effect; only the repository call matters.
     */
    private fun markSeen() = intent {
        residentPostsRepository.markNotificationsAsSeen(residentId)
    }
}
