/*
 * Runs the reset-password screen as an Orbit MVI container whose state carries a progress flag and
 * back button title, and whose side effects carry messages and navigation. When the container is
 * created, the constructor arguments pick the flow: a deep link is checked for expiry and
 * validity, while its absence means the temporary-password flow. resetPassword validates the
 * input, calls the repository, then hands off to login. login may sign out again, saves the login
 * response, and posts the destination.
 */
package de.elridor.resetpassword.view

import deeplink.DeepLink
import app.resetpassword.ResetPasswordRepository
import app.resetpassword.ResetPasswordState
import app.resources.BaseViewModel
import de.elridor.R
import app.utils.isValidPassword
import auth.repository.ApiOutcome
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class ResetPasswordViewModel(
    private val repository: ResetPasswordRepository,
    private val deepLink: DeepLink?,
    private val temporaryPassword: String?
) : BaseViewModel(), ContainerHost<ResetPasswordState, ResetPasswordEffect> {

    /**
     * This block runs once when the container is created, so the two flows differ from the start:
     * only the flow without a deep link sets backButtonTitle.
     */
    override val container: Container<ResetPasswordState, ResetPasswordEffect> = container(ResetPasswordState()) {
        if (deepLink != null) {
            validateRequest(deepLink)
        } else {
            reduce {
                state.copy(
                    backButtonTitle = R.string.un_onboard
                )
            }
        }
    }

    // Validate the incoming deep link here if necessary

    private fun validateRequest(request: DeepLink) = intent {
        // Expiry is checked before the invalid check, so an expired link gets only the expiry
        // message. Either failure posts NavigateToLogin right after its snackbar.
        if (request.isExpired) {
            postSideEffect(ResetPasswordEffect.ShowSnackbarError(R.string.invalid_deep_link))
            postSideEffect(ResetPasswordEffect.NavigateToLogin)
        } else if (request.isInvalid()) {
            postSideEffect(ResetPasswordEffect.ShowSnackbarError(R.string.chnage_password))
            postSideEffect(ResetPasswordEffect.NavigateToLogin)
        }
    }


    /**
     * Bad input never reaches the repository and never shows the progress bar. It is passed to
     * validatePasswords, which only posts field warnings.
     */
    fun resetPassword(password: String?, confirmPassword: String?) = intent {
        if (password == null || !password.isValidPassword() || password != confirmPassword) {
            validatePasswords(password = password, confirmPassword = confirmPassword)
            return@intent
        }
        reduce { state.copy(showProgressBar = true) }

        // Without a deep link the temporary password updates the password and the profile user name is
        // used to log in; with one, the link's token and email are used.
        if (deepLink == null) {
            // A null temporaryPassword is sent as an empty string, and a missing profile or user
            // name logs in with an empty string.
            when (val result = repository.updatePassword(password, temporaryPassword ?: "")) {
                is ApiOutcome.Success -> {
                    login(
                        repository.getUserProfile()?.userName ?: "",
                        password
                    )
                }

                is ApiOutcome.Failure -> {
                    handleErrorResponse(result)
                }
            }

        } else {
            when (val result = repository.resetPassword(password, deepLink.token)) {
                is ApiOutcome.Success -> {
                    login(deepLink.email.orEmpty(), password)

                }
                is ApiOutcome.Failure -> {
                    handleErrorResponse(result)
                }

            }
        }


        // This line runs only after login or handleErrorResponse has returned in the same
        // coroutine. When login signs a user out, the bar therefore stays visible through its 3000
        // ms delay.
        reduce { state.copy(showProgressBar = false) }
    }



    /**
     * Validate the password and confirm password fields for the reset password flow
     * @param password The new password to be set for the user's account
     * @param confirmPassword The confirm password to be set for the user's account
     */
    fun validatePasswords(password: String?, confirmPassword: String?) = intent {
        // The check uses the trimmed password. A null or blank password clears the warning rather
        // than setting it. For example, password "   " gives isValidPassword false, but the
        // trimmed text is empty, so ShowPasswordWarning(false) is posted.
        val isValidPassword = password != null && password.trim().isValidPassword()
        if (!isValidPassword && !password?.trim().isNullOrEmpty()) {
            postSideEffect(ResetPasswordEffect.ShowPasswordWarning(true))
            return@intent
        }
        postSideEffect(ResetPasswordEffect.ShowPasswordWarning(false))
        // The confirm warning is reached only once the password warning is cleared. It is skipped
        // while the confirm field is null or blank, even if the two fields differ.
        if (password != confirmPassword && !confirmPassword?.trim().isNullOrEmpty()) {
            postSideEffect(ResetPasswordEffect.ShowConfirmPasswordWarning(true))
            return@intent
        }
        postSideEffect(ResetPasswordEffect.ShowConfirmPasswordWarning(false))
    }

    /**
     * In the deep link flow nobody is signed in here, so the back action only navigates back
     * without calling logout.
     */
    fun onBackClicked() = intent {
        if (deepLink == null) {
            reduce { state.copy(showProgressBar = true) }
            // The progress bar stays visible until logout returns, and NavigateToLogin is posted only
            // afterwards.
            repository.logout()
            reduce { state.copy(showProgressBar = false) }
            postSideEffect(ResetPasswordEffect.NavigateToLogin)
        } else {
            postSideEffect(ResetPasswordEffect.NavigateBack)
        }
    }


    /**
     * This is an extension on SimpleSyntax, so it can post effects inside the calling intent and
     * suspends that intent until it finishes.
     */
    private suspend fun SimpleSyntax<ResetPasswordState, ResetPasswordEffect>.login(email: String, password: String) {
        when (val result = repository.login(email, password)) {
            is ApiOutcome.Success -> {

                val data = result.data
                // Employees skip the resident check entirely.
                if (!data.isEmployee) {
                    val profile = data.profile
                    val residents = profile.residents

                    // Non-employees without any active resident are signed out again
                    if (residents.isNullOrEmpty() || residents.none { item -> !item.isDeleted }) {
                        // This is reached when residents is null or empty, or every entry is
                        // deleted. For example, two residents that both have isDeleted true leave
                        // none active.
                        repository.logout()
                        postSideEffect(ResetPasswordEffect.ShowSnackbarError(R.string.login_message))
                        // Waits 3000 ms after the snackbar before NavigateToLogin is posted.
                        delay(3000)
                        postSideEffect(ResetPasswordEffect.NavigateToLogin)
                        return
                    }
                }

                // The response and password are saved only after the resident check passes, so a
                // rejected user is never stored.
                repository.saveLoginResponse(data, password)

                // Without a deep link the user goes to Home. With a deep link the user goes to
                // Welcome.
                if (deepLink == null) {
                    postSideEffect(ResetPasswordEffect.NavigateToHome)
                } else {
                    postSideEffect(ResetPasswordEffect.NavigateToWelcome)
                }
            }
            is ApiOutcome.Failure -> {
                // Every login failure signs out before the dialog is shown. Error code 400 shows
                // deep_email_message and any other code shows unknown_error.
                repository.logout()
                if (result.errorCode != 400) {
                    postSideEffect(ResetPasswordEffect.ShowErrorDialog(R.string.unknown_error))
                } else {
                    postSideEffect(ResetPasswordEffect.ShowErrorDialog(R.string.deep_email_message))
                }
            }
        }
    }

    private suspend fun SimpleSyntax<ResetPasswordState, ResetPasswordEffect>.handleErrorResponse(failure: ApiOutcome.Failure) {
        // The errorCodes list is read only for error code 400. Its codes are tested in order, so a
        // list holding both 2000 and 2006 shows deep_password_message. An unmatched list, or any
        // other error code, gets ShowSnackbarError with its default argument.
        if (failure.errorCode == 400) {
            val errorCodes = failure.errorCodes
            when {
                errorCodes.contains(2000) -> postSideEffect(ResetPasswordEffect.ShowSnackbarError(R.string.deep_password_message))
                errorCodes.contains(2001) -> postSideEffect(ResetPasswordEffect.ShowSnackbarError(R.string.deep_token_message))
                errorCodes.contains(2006) -> postSideEffect(ResetPasswordEffect.ShowSnackbarError(R.string.deep_invalid_used_token_message))
                else -> postSideEffect(ResetPasswordEffect.ShowSnackbarError())
            }
        } else {
            postSideEffect(ResetPasswordEffect.ShowSnackbarError())
        }
    }
}
