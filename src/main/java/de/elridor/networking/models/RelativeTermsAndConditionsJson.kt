/*
 * Holds a relative's consent flags and acceptance date, each null when absent.
 */
package de.elridor.networking.models

import java.util.Date

class RelativeTermsAndConditionsJson {
    val isLegalGuardian: Boolean? = null
    val termsAndConditions: Boolean? = null
    val declarationOfConsent: Boolean? = null
    val acceptedOn: Date? = null
    val allowContact: Boolean? = null
}
