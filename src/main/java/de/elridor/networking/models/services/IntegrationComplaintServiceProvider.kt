/*
 * Provider reference with two nullable ids, parcelable for Android Bundles and Intents.
 */
package de.elridor.networking.models.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntegrationComplaintServiceProvider(
    val id: Long?,
    val nodeId: Long?
): Parcelable
