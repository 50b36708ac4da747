/*
 * Drives a registration screen with Orbit MVI: it holds a RegisterState and emits
 * RegistrationAction side effects that the screen turns into navigation, snackbars and dialogs. On
 * creation it either reads a deep link or, for a logged-in user, loads the registration documents
 * for the stored invitation token. Submitting checks both password fields, then registers with an
 * invitation token, or for a logged-in user replaces the temporary password and accepts the
 * documents. Either success leads into attemptLogin, which chooses home, login or welcome, and
 * failures are turned into messages by handleError.
 */
package de.elridor.registration.view

import app.resources.BaseViewModel
import app.resources.ResourceIds
import app.utils.isValidPassword
import auth.repository.ApiOutcome
import deeplink.DeepLink
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import registration.RegisterState
import registration.RegistrationRepository

/**
 * A non-null deepLink marks the deep-link entry. When it is null, the screen was reached from an
 * existing session, and temporaryPassword is sent as the old password when the documents are
 * accepted.
 */
class RegistrationViewModel(
    private val repository: RegistrationRepository,
    private val deepLink: DeepLink?,
    private val temporaryPassword: String?
) : BaseViewModel(), ContainerHost<RegisterState, RegistrationAction> {

    /**
     * onCreate runs once, when the container is first used, so exactly one of the two loaders
     * starts.
     */
    override val container: Container<RegisterState, RegistrationAction> = container(
        initialState = RegisterState(),
        onCreate = {
            if (deepLink != null)
                handleDeepLink(deepLink)
            else checkInvitation()
        }
    )

    /**
     * Takes the caller's intent scope so its side effects go into that same intent, and the 3
     * second delay holds that intent until navigation.
     */
    private suspend fun attemptLogin(
        flowCollector: SimpleSyntax<RegisterState, RegistrationAction>,
        userName: String,
        password: String
    ) {
        when (val loginResponse = repository.login(userName, password)) {
            is ApiOutcome.Success -> {
                // non-employees need at least one resident that is not deleted
                if (!loginResponse.data.isEmployee && (
                        loginResponse.data.profile.residents.isNullOrEmpty()
                            || loginResponse.data.profile.residents?.all { it.isDeleted } == true)
                ) {
                    // The session is dropped before going to login, so the rejected login is not
                    // kept.
                    repository.logout()
                    flowCollector.postSideEffect(
                        RegistrationAction.ShowSnackbarError(ResourceIds.noActiveResidentError)
                    )
                    // Holds for 3 seconds so the snackbar is visible before the screen moves to
                    // login.
                    delay(3_000)
                    flowCollector.postSideEffect(RegistrationAction.OpenLogin)
                } else {
                    repository.saveLoginResponse(loginResponse.data, password)
                    flowCollector.postSideEffect(RegistrationAction.OpenHome)
                }
            }

            is ApiOutcome.Failure -> {
                // Any failed login clears the session first. A 403 then opens the welcome screen
                // with the entered user name, a 400 shows a specific dialog, and every other code
                // shows a generic one.
                repository.logout()
                when (loginResponse.errorCode) {
                    403 -> flowCollector.postSideEffect(
                        RegistrationAction.OpenWelcome(username = userName)
                    )

                    400 -> flowCollector.postSideEffect(
                        RegistrationAction.ShowErrorDialog(ResourceIds.loginBadRequestError)
                    )

                    else -> flowCollector.postSideEffect(
                        RegistrationAction.ShowErrorDialog(ResourceIds.genericError)
                    )
                }
            }
        }
    }

    /**
     * Only a 400 is examined further. The detailed codes in errorCodes are checked in the order
     * written, so when several are present the first listed wins. Any other status, or a 400
     * without a listed code, gets the default snackbar.
     */
    private suspend fun handleError(
        flowCollector: SimpleSyntax<RegisterState, RegistrationAction>,
        apiOutcome: ApiOutcome.Failure,
    ) {
        if (apiOutcome.errorCode == 400) {
            when {
                0x7d0 in apiOutcome.errorCodes -> {
                    flowCollector.postSideEffect(
                        RegistrationAction.ShowSnackbarError(ResourceIds.registrationError2000)
                    )
                }

                0x7d1 in apiOutcome.errorCodes -> {
                    flowCollector.postSideEffect(
                        RegistrationAction.ShowSnackbarError(ResourceIds.registrationError2001)
                    )
                }

                0x7d6 in apiOutcome.errorCodes -> {
                    flowCollector.postSideEffect(
                        RegistrationAction.ShowSnackbarError(ResourceIds.registrationError2006)
                    )
                }

                else -> flowCollector.postSideEffect(RegistrationAction.ShowSnackbarError())
            }
        } else {
            flowCollector.postSideEffect(RegistrationAction.ShowSnackbarError())
        }
    }

    /**
     * A RELATIVE link only relabels the button and title and loads no documents. Any other type
     * fetches documents with the link's token.
     */
    private fun handleDeepLink(deepLink: DeepLink) = intent {
        if (deepLink.type == "RELATIVE") {
            reduce {
                state.copy(
                    registerButtonTitle = ResourceIds.relativeRegisterButtonTitle,
                    title = deepLink.username
                )
            }
        } else {
            // The spinner is shown before the fetch and cleared on both outcomes.
            reduce { state.copy(showProgressBar = true, title = deepLink.username) }

            when (val documentsOutcome = repository.getRegistrationDocuments(deepLink.token)) {
                is ApiOutcome.Success -> reduce {
                    state.copy(
                        showProgressBar = false,
                        registrationDocuments = documentsOutcome.data
                    )
                }

                is ApiOutcome.Failure -> {
                    reduce { state.copy(showProgressBar = false) }
                    postSideEffect(RegistrationAction.ShowSnackbarError())
                    handleError(documentsOutcome.exception)
                }
            }
        }

    }

    /**
     * The back button text is set in every case, but documents are fetched only when a session
     * exists. Otherwise the state keeps no documents.
     */
    private fun checkInvitation() = intent {
        reduce {
            state.copy(
                backButtonText = ResourceIds.invitationBackButtonText
            )
        }
        if (repository.isLoggedIn()) {
            reduce {
                state.copy(
                    showProgressBar = true,
                    title = repository.getUserProfile()?.userName
                )
            }
            // A missing profile or invitation falls back to an empty token instead of skipping the
            // request.
            val inviteToken = repository.getUserProfile()?.invitation?.token ?: ""
            when (val registrationDocuments = repository.getRegistrationDocuments(inviteToken)) {
                is ApiOutcome.Success -> reduce {
                    state.copy(
                        showProgressBar = false,
                        registrationDocuments = registrationDocuments.data
                    )
                }

                is ApiOutcome.Failure -> {
                    reduce { state.copy(showProgressBar = false) }
                    postSideEffect(RegistrationAction.ShowSnackbarError())
                    handleError(registrationDocuments.exception)
                }
            }
        }
    }

    /**
     * Only PDF attachments open; any other content type is ignored.
     */
    fun openAttachment(contentType: String, url: String) = intent {
        if (contentType == "application/pdf")
            postSideEffect(RegistrationAction.OpenDocument(url))
    }

    /**
     * Bad input never reaches the repository. A null or invalid password, or a confirmation that
     * differs from it, only refreshes the field warnings.
     */
    fun submitRegistration(password: String?, confirmPassword: String?) = intent {
        if (
            password == null || !password.isValidPassword()
            || confirmPassword != password
        ) {
            validateFields(password, confirmPassword)
            return@intent
        }

        reduce { state.copy(showProgressBar = true) }

        // A deep link always takes the register path, even when a session exists. Without a deep
        // link, only a logged-in user goes to the password update path.
        if (deepLink != null || !repository.isLoggedIn()) {
            // The token is taken from the deep link first, then from the stored invitation, then
            // the empty string.
            val inviteCode = deepLink?.token
                ?: repository.getUserProfile()?.invitation?.token
                ?: ""

            when (
                val registerOrFailure = repository.registerUser(
                    inviteCode,
                    password.trim(),
                    registrationDocument = state.registrationDocuments
                )
            ) {
                is ApiOutcome.Success -> {
                    val userName = deepLink?.username
                        ?: repository.getUserProfile()?.userName
                        ?: ""
                    // The trimmed password was sent at registration, so the login reuses that same
                    // trimmed value.
                    attemptLogin(this@intent, userName, password.trim())
                }

                is ApiOutcome.Failure -> handleError(this@intent, registerOrFailure)
            }
        } else {
            // This path needs loaded documents. When registrationDocuments is null, nothing is
            // sent and only the spinner is cleared below.
            state.registrationDocuments?.let {
                when (
                    val registerOrFailure = repository.updatePasswordAndAccept(
                        password,
                        temporaryPassword ?: "",
                        repository.getUserProfile()?.invitation?.token ?: "",
                        it
                    )
                ) {
                    is ApiOutcome.Success -> {
                        val profile = repository.getUserProfile()
                        attemptLogin(this@intent, profile?.userName ?: "", password)
                    }

                    is ApiOutcome.Failure -> handleError(this@intent, registerOrFailure)
                }

            }
        }

        // Runs after every path that passed validation, and only once attemptLogin has returned,
        // which in the no-resident case is after its 3 second delay.
        reduce { state.copy(showProgressBar = false) }
    }

    /**
     * A deep-link session simply closes. Otherwise the stored session is logged out before
     * returning to login, with the spinner shown during the logout call.
     */
    fun onBackClicked() = intent {
        if (deepLink != null) {
            postSideEffect(RegistrationAction.Close)
        } else {
            reduce { state.copy(showProgressBar = true) }
            repository.logout()
            reduce { state.copy(showProgressBar = false) }
            postSideEffect(RegistrationAction.OpenLogin)
        }
    }

    /**
     * Each warning is shown only for input that is not blank, so an empty field clears its
     * warning. For example, "  " trims to empty and gives no warning, while a value failing
     * isValidPassword gives a warning and stops before the confirmation check.
     */
    fun validateFields(password: String?, confirmPassword: String?) = intent {
        if (
            password?.trim()?.let { it.isValidPassword() } != true
            && !password?.trim().isNullOrEmpty()
        ) {
            postSideEffect(RegistrationAction.ShowPasswordWarning(true))
            return@intent
        }

        postSideEffect(RegistrationAction.ShowPasswordWarning(false))

        // The equality test uses untrimmed values while the emptiness test trims, so "secret"
        // against "secret " is flagged as a mismatch.
        if (password != confirmPassword && !confirmPassword?.trim().isNullOrEmpty()) {
            postSideEffect(RegistrationAction.ShowConfirmPasswordWarning(true))
            return@intent
        }

        postSideEffect(RegistrationAction.ShowConfirmPasswordWarning(false))
    }
}
