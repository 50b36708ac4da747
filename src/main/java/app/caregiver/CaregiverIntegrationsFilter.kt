/*
 * Parcelable pair of optional feedback status and integration type filter criteria, both null by
 * default.
 */
package app.caregiver

import android.os.Parcelable
import de.elridor.networking.models.services.FeedbackStatus
import de.elridor.networking.models.services.IntegrationType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaregiverIntegrationsFilter(
    val status: FeedbackStatus? = null,
    val serviceType: IntegrationType? = null,
) : Parcelable
