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

import result.ApiResult
import session.UserSession
import terms.TermsConditionsState
import terms.TermsRepository

class TermsConditionsViewModel(
    private val userSession: UserSession?,
    private val termsRepository: TermsRepository
) : BaseViewModel(), ContainerHost<TermsConditionsState, TermsConditionsSideEffect> {

    override val container: Container<TermsConditionsState, TermsConditionsSideEffect> = container(
        TermsConditionsState(),
        onCreate = { loadTerms() },
    )

    fun setAccepted(isAccepted: Boolean) = intent {
        reduce {
            // Declined is always kept as the inverse of accepted.
            state.copy(
                isAccepted = isAccepted,
                isDeclined = !isAccepted
            )
        }
    }

    private fun loadTerms() = intent {
        reduce { state.copy(isLoading = true) }

        // The token falls back from the session to the profile's invitation token, then to an
        // empty string; the same order is used in each request.
        val registrationResult = termsRepository.getRegistrationInfo(
            userSession?.token
                ?: termsRepository.userProfile?.invitation?.token
                ?: ""
        )

        when (registrationResult) {
            is ApiResult.Success -> {
                val languageId = registrationResult.data.organization.defaultLanguage.id
                val token = userSession?.token
                    ?: termsRepository.userProfile?.invitation?.token
                    ?: ""

                when (val documentResult = termsRepository.getTermsDocument(languageId, token)) {
                    is ApiResult.Success -> {
                        val registrationInfo = registrationResult.data
                        if (registrationInfo.userType == "RELATIVE") {
                            val residents = registrationInfo.relativeProfile?.residents
                            // Only a relative with at least one resident not marked deleted
                            // continues; a null or empty list, or all residents deleted, falls
                            // through to the hint-and-leave branch.
                            if (!residents.isNullOrEmpty() &&
                                registrationInfo.relativeProfile?.residents?.all { it.isDeleted } != true
                            ) {
                                val isLegalGuardian =
                                    registrationInfo.relativeProfile?.residents?.firstOrNull()?.isLegalGuardian == true
                                reduce {
                                    state.copy(
                                        isLegalGuardian = isLegalGuardian,
                                        registrationInfo = registrationInfo,
                                        document = documentResult.data
                                    )
                                }
                            } else {
                                // A relative without any active resident cannot continue: show a hint, then leave
                                reduce {
                                    state.copy(
                                        isLoading = false,
                                        registrationInfo = registrationInfo,
                                        document = documentResult.data
                                    )
                                }
                                postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.terms_no_active_resident))
                                // Keeps the hint visible for three seconds before navigating back.
                                delay(3000L)
                                postSideEffect(TermsConditionsSideEffect.NavigateBack)
                            }
                        } else {
                            reduce {
                                state.copy(
                                    registrationInfo = registrationInfo,
                                    document = documentResult.data
                                )
                            }
                        }
                    }

                    is ApiResult.Error -> {
                        handleError(documentResult.error)
                        postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.error_generic))
                    }
                }
            }

            is ApiResult.Error -> {
                handleError(registrationResult.error)
                postSideEffect(TermsConditionsSideEffect.ShowMessage(R.string.error_generic))
            }
        }

        // Runs after every branch, including errors and the no-resident path after its delay, so
        // loading always ends here.
        reduce { state.copy(isLoading = false) }
    }

    fun openDocument(mime: String?, file: String?) = intent {
        // Only PDFs with a file are opened; any other type is ignored without a message.
        if (mime == "application/pdf" && file != null) {
            postSideEffect(TermsConditionsSideEffect.OpenPdf(file))
        }
    }

    fun submitTerms() = intent {
        // Nothing is submitted until a document has loaded, which is what makes the non-null
        // assertion below hold.
        if (state.document == null) return@intent
        reduce { state.copy(isLoading = true) }

        val token = userSession?.token
            ?: termsRepository.userProfile?.invitation?.token
            ?: ""

        // The current acceptance flag is sent as is, so a declined state is submitted too.
        when (val result = termsRepository.acceptTerms(token, state.document!!, state.isAccepted)) {
            is ApiResult.Success -> {
                // With a session the flow goes on and passes that session along; without one the
                // screen just finishes.
                if (userSession != null) {
                    postSideEffect(TermsConditionsSideEffect.NavigateNext(userSession))
                } else {
                    postSideEffect(TermsConditionsSideEffect.Finish)
                }
            }

            is ApiResult.Error -> {
                handleError(result.error)
                // Only a 400 carrying error code 2004 gets its own message; every other failure
                // shows the generic one.
                if (result.code == 400) {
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

        reduce { state.copy(isLoading = false) }
    }
}
