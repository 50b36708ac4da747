package resident.activity

import app.resources.BaseViewModel
import org.orbitmvi.orbit.Container as a_2
import org.orbitmvi.orbit.ContainerHost as b_2
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class ResidentPostsViewModel(
    private val residentPostsRepository: NotificationRepository,
    private val residentId: Long
): BaseViewModel(), b_2<ResidentPostsState, Any> {
    // On creation the resident is loaded and their notifications are marked as seen.
    override val container: a_2<ResidentPostsState, Any> = container(ResidentPostsState()) {
        // Both need only residentId, so marking as seen does not wait for the resident to load.
        loadResident()
        markSeen()
    }


    private fun loadResident() = intent {
        val resident = residentPostsRepository.getResidentUserOverview(residentId)
        // The copy keeps every other state field. A null resident is stored as it is.
        reduce { state.copy(resident = resident) }
    }

    private fun markSeen() = intent {
        residentPostsRepository.markNotificationsAsSeen(residentId)
    }
}
