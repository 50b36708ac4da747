/*
 * Returns each concrete argument unchanged under its interface type, so callers get the same
 * instance typed as NotificationTimelineApi or ExternalPresenter.
 */
package app.binding.external

import app.integration.NotificationTimelineApi
import app.integration.ServiceProviderIntegrationRepository
import notifications.timeline.ExternalPresenter
import notifications.timeline.NotificationTimelinePresenter

/**
 * Provides external integration bindings.
 */
class ExternalBindings {

    fun asInteractor(interactor: ServiceProviderIntegrationRepository): NotificationTimelineApi = interactor

    fun asPresenter(presenter: NotificationTimelinePresenter): ExternalPresenter = presenter
}
