/*
 * Maps a registration details response onto the RegistrationDetails model, converting each nested
 * profile with its own mapper.
 */
@file:JvmName("RegistrationDetailsResponseKt")

package de.elridor.networking.models.registration

import de.elridor.networking.models.toCompany
import de.elridor.networking.models.toEmployeeProfile
import de.elridor.networking.models.toRelativeProfile
import registration2.RegistrationDetails

/**
 * The flags and userType are copied as they are, and a null employee or relative stays null rather
 * than being converted.
 */
fun RegistrationDetailsResponse.toRegistrationDetails(): RegistrationDetails =
    RegistrationDetails(
        isAccepted = isAccepted,
        isExpired = isExpired,
        userType = userType,
        company = company.toCompany(),
        employee = employee?.toEmployeeProfile(),
        relative = relative?.toRelativeProfile(),
    )
