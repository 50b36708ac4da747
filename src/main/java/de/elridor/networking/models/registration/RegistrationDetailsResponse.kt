/*
 * Holds registration details as received: company is always present, while the employee and
 * relative profiles default to null when absent.
 */
package de.elridor.networking.models.registration

import de.elridor.networking.models.CompanyJson
import de.elridor.networking.models.EmployeeProfileJson
import de.elridor.networking.models.RelativeProfileJson

data class RegistrationDetailsResponse(
    val isAccepted: Boolean,
    val isExpired: Boolean,
    val userType: String,
    val company: CompanyJson,
    val employee: EmployeeProfileJson? = null,
    val relative: RelativeProfileJson? = null,
)
