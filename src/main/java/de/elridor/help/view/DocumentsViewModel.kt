/*
 * Exposes an Orbit container whose initial DocumentsState is computed once at construction from
 * the interactor's user, profile and document URL. Each load method runs as an intent that walks
 * the profile down to one registration document's URL. It posts OpenUrl or ShowError and never
 * changes the state, so callers must collect side effects to react.
 */
package de.elridor.help.view

import app.resources.BaseViewModel
import app.resources.ResourceIds
import org.orbitmvi.orbit.ContainerHost
import app.documents2.DocumentsInteractor
import app.documents2.DocumentsState
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container

class DocumentsViewModel(
    private val documentsRepository: DocumentsInteractor
) : BaseViewModel(), ContainerHost<DocumentsState, RegistrationEffect> {

    /**
     * The state is built only when the container is created, so later changes to the user or
     * profile do not update showDeclarationOfConsent or serverName.
     */
    override val container = container<DocumentsState, RegistrationEffect>(
        DocumentsState(
            // Only unregistered users whose first resident is a legal guardian see the declaration of consent
            showDeclarationOfConsent = !documentsRepository.getAuthenticatedUser().isEmployee()
                    && documentsRepository.getUserProfile()?.residents?.firstOrNull()?.isLegalGuardian == true,
            appVersionName = "2.42.2",
            appVersionCode = 1302420201,
            serverName = documentsRepository.getDocumentUrl()
        )
    )

    fun loadDeclarationOfConsent() = intent {
        // A null anywhere in the chain, including a missing profile, falls through the elvis to
        // ShowError; OpenUrl is posted only for a non-null url.
        documentsRepository.getUserProfile()
            ?.registrationDocuments
            ?.declarationOfConsent
            ?.document
            ?.document
            ?.url?.let { postSideEffect(RegistrationEffect.OpenUrl(it)) }
            ?: postSideEffect(RegistrationEffect.ShowError(ResourceIds.errorDocumentUnavailable))
    }

    fun loadTermsOfUse() = intent {
        // Same null-to-ShowError handling, applied to termsOfUse.
        documentsRepository.getUserProfile()
            ?.registrationDocuments
            ?.termsOfUse
            ?.document
            ?.document
            ?.url?.let { postSideEffect(RegistrationEffect.OpenUrl(it)) }
            ?: postSideEffect(RegistrationEffect.ShowError(ResourceIds.errorDocumentUnavailable))
    }

    fun loadPrivacyPolicy() = intent {
        // Same null-to-ShowError handling, applied to privacyPolicy.
        documentsRepository.getUserProfile()
            ?.registrationDocuments
            ?.privacyPolicy
            ?.document
            ?.document
            ?.url?.let { postSideEffect(RegistrationEffect.OpenUrl(it)) }
            ?: postSideEffect(RegistrationEffect.ShowError(ResourceIds.errorDocumentUnavailable))
    }

    fun loadGuidelines() = intent {
        // Same null-to-ShowError handling, applied to guidelines.
        documentsRepository.getUserProfile()
            ?.registrationDocuments
            ?.guidelines
            ?.document
            ?.document
            ?.url?.let { postSideEffect(RegistrationEffect.OpenUrl(it)) }
            ?: postSideEffect(RegistrationEffect.ShowError(ResourceIds.errorDocumentUnavailable))
    }
}
