package resident.activity

import app.resources.BaseViewModel
import qr.a_2
import qr.b_2
import ur.e
import ur.g
import vr.b

class ResidentPostsViewModel(
    private val residentPostsRepository: NotificationRepository,
    private val residentId: Long
): BaseViewModel(), b_2<ResidentPostsState, Any> {
    // On creation the resident is loaded and their notifications are marked as seen.
    private val container: a_2<ResidentPostsState, Any> = b(ResidentPostsState()) {
        // Both need only residentId, so marking as seen does not wait for the resident to load.
        loadResident()
        markSeen()
    }

    override fun b(): a_2<ResidentPostsState, Any> = container

    private fun loadResident() = e {
        val resident = residentPostsRepository.getResidentUserOverview(residentId)
        // The copy keeps every other state field. A null resident is stored as it is.
        g { a().copy(resident = resident) }
    }

    private fun markSeen() = e {
        residentPostsRepository.markNotificationsAsSeen(residentId)
    }
}
