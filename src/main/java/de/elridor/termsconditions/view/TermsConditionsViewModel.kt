/*
 * Drives a terms-and-conditions screen through an Orbit container. When the container is created
 * it loads the registration details, then the document summary for the company's default language,
 * and stores both in TermsState. setAccepted records the checkbox choice, PDF documents open
 * through a side effect, and submitTerms sends the acceptance back with the stored summary. Each
 * request takes its token from the session first, then from the stored profile's invitation, and
 * shows the progress bar while it runs. Failures go to handleError and appear as a message side
 * effect, and submitTerms does nothing until loading has stored a document summary.
 */
package de.elridor.termsconditions.view

import app.resources.BaseViewModel
import de.elridor.R

import kotlinx.coroutines.delay

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

import app.registration2.RegistrationRepository as TermsRepository
import app.registration2.TermsState
import auth.repository.ApiOutcome
import deeplink.DeepLink as UserSession

class TermsConditionsViewModel(
    private val userSession: UserSession?,
    private val termsRepository: TermsRepository
) : BaseViewModel(), ContainerHost<TermsState, TermsSideEffect> {

    /**
     * onCreate runs loadTerms when the container is created, so loading starts without a call from
     * the view.
     */
    override val container: Container<TermsState, TermsSideEffect> = container(
        TermsState(),
        onCreate = { loadTerms() },
    )

    /**
     * Unchecking sets the validation error flag and checking clears it: false gives
     * legalGuardianChecked=false and showValidationErrorMessage=true.
     */
    fun setAccepted(isAccepted: Boolean) = intent {
        reduce {
            state.copy(
                legalGuardianChecked = isAccepted,
                showValidationErrorMessage = !isAccepted
            )
        }
    }

    private fun loadTerms() = intent {
        reduce { state.copy(showProgressBar = true) }

        // The document summary request below depends on this result, because its language id comes
        // from the company's default language.
        val registrationResult = termsRepository.fetchRegistrationDetails(
            userSession?.token
                ?: termsRepository.getUserProfile()?.invitation?.token
                ?: ""
        )

        when (registrationResult) {
            is ApiOutcome.Success -> {
                val languageId = registrationResult.data.company.defaultLanguage.id
                val token = userSession?.token
                    ?: termsRepository.getUserProfile()?.invitation?.token
                    ?: ""

                when (val documentResult = termsRepository.fetchRegistrationDocumentSummary(languageId, token)) {
                    is ApiOutcome.Success -> {
                        val registrationInfo = registrationResult.data
                        // Only "RELATIVE" users need an active resident; every other user type
                        // stores the data straight away.
                        if (registrationInfo.userType == "RELATIVE") {
                            val residents = registrationInfo.relative?.residents
                            // Passes when at least one resident is not deleted: two residents with
                            // one deleted continues, while an empty list or all-deleted residents
                            // fall to the hint branch.
                            if (!residents.isNullOrEmpty() &&
                                registrationInfo.relative?.residents?.all { it.isDeleted } != true
                            ) {
                                // Taken from the first resident in the list.
                                val isLegalGuardian =
                                    registrationInfo.relative?.residents?.firstOrNull()?.isLegalGuardian == true
                                reduce {
                                    state.copy(
                                        isLegalGuardian = isLegalGuardian,
                                        registrationDetails = registrationInfo,
                                        documentSummary = documentResult.data
                                    )
                                }
                            } else {
                                // A relative without any active resident cannot continue: show a hint, then leave
                                reduce {
                                    // Hides the progress bar before the hint is posted, so it is
                                    // not shown during the three-second wait.
                                    state.copy(
                                        showProgressBar = false,
                                        registrationDetails = registrationInfo,
                                        documentSummary = documentResult.data
                                    )
                                }
                                postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.terms_no_active_resident))
                                // Keeps the message up for three seconds before the screen is
                                // left.
                                delay(3000L)
                                postSideEffect(TermsConditionsSideEffect.NavigateBack)
                            }
                        } else {
                            reduce {
                                state.copy(
                                    registrationDetails = registrationInfo,
                                    documentSummary = documentResult.data
                                )
                            }
                        }
                    }

                    is ApiOutcome.Failure -> {
                        handleError(documentResult.exception)
                        postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.error_generic))
                    }
                }
            }

            is ApiOutcome.Failure -> {
                handleError(registrationResult.exception)
                postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.error_generic))
            }
        }

        // Runs after every branch, including failures and the delayed navigate-back, so the
        // progress bar set at the start is cleared.
        reduce { state.copy(showProgressBar = false) }
    }

    /**
     * Only PDFs with a file are opened; any other type or a null file is ignored without feedback.
     */
    fun openDocument(mime: String?, file: String?) = intent {
        if (mime == "application/pdf" && file != null) {
            postSideEffect(TermsConditionsSideEffect.OpenPdf(file))
        }
    }

    fun submitTerms() = intent {
        // Without a summary from a successful load there is nothing to accept, so the call returns
        // before the progress bar is shown.
        if (state.documentSummary == null) return@intent
        reduce { state.copy(showProgressBar = true) }

        val token = userSession?.token
            ?: termsRepository.getUserProfile()?.invitation?.token
            ?: ""

        // Sends the stored summary together with the current checkbox value.
        when (val result = termsRepository.acceptRegistrationDocuments(token, state.documentSummary!!, state.legalGuardianChecked)) {
            is ApiOutcome.Success -> {
                // With a session the flow passes it on to the next step; without one it posts
                // Finish.
                if (userSession != null) {
                    postSideEffect(TermsConditionsSideEffect.NavigateNext(userSession))
                } else {
                    postSideEffect(TermsSideEffect.Finish)
                }
            }

            is ApiOutcome.Failure -> {
                handleError(result.exception)
                // Only a 400 response listing error code 2004 gets its own message; any other
                // failure, including a 400 without that code, shows the generic one.
                if (result.errorCode == 400) {
                    if (result.errorCodes.contains(2004)) {
                        postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.error_code_2004))
                    } else {
                        postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.error_generic))
                    }
                } else {
                    postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.error_generic))
                }
            }
        }

        // Clears the progress bar after either outcome.
        reduce { state.copy(showProgressBar = false) }
    }
}
