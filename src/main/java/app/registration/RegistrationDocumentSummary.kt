package app.registration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The documents of a registration.
 *
 * @property declarationOfConsent The declaration of consent.
 * @property guidelines The guidelines.
 * @property privacyPolicy The privacy policy.
 * @property termsOfUse The terms of use.
 */
@Parcelize
data class RegistrationDocumentSummary(
    val declarationOfConsent: RegistrationDocument?,
    val guidelines: RegistrationDocument,
    val privacyPolicy: RegistrationDocument,
    val termsOfUse: RegistrationDocument,
) : Parcelable
