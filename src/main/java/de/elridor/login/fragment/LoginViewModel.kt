/*
 * Drives a login screen through an Orbit container: each public action runs as an intent that
 * reduces LoginState or posts LoginSideEffect values for the UI to act on. Login checks the input,
 * sets loading, calls the repository and turns the outcome into navigation or dialog effects
 * before clearing loading. A private attempt counter persists across login calls and is reported
 * with each LoginEvent. Several taps are forwarded to a GestureUnlockTracker, and its stored value
 * is shown in state as environment.
 */
package de.elridor.login.fragment

import app.api2.StoryRepository
import app.resources.BaseViewModel
import app.resources.ResourceIds3
import app.state.LoginState
import app.unlock.GestureUnlockTracker
import app.unlock.IntTransform
import app.utils.isAlphanumeric
import app.utils.isNotValidEmail
import app.utils.isValidEmail
import auth.repository.ApiOutcome
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class LoginViewModel(
    private val loginRepository: StoryRepository,
    private val environmentSwitcher: GestureUnlockTracker
) : BaseViewModel(), ContainerHost<LoginState, LoginSideEffect> {

    /**
     * Incremented on every login that passes input checks, before the request is made, and reset
     * to zero on success or on the fifth failure. Example: four failures then a fifth send
     * counters 1 to 5, and the fifth also gets ShowGetStartedDialog and resets to 0.
     */
    private var failedAttempts = 0

    override val container = container<LoginState, LoginSideEffect>(LoginState())

    fun resetErrors() = intent {
        postSideEffect(LoginSideEffect.PasswordError(null))
    }

    fun login(username: String?, password: String?) = intent {
        // Input is rejected when a non-null username is neither a valid email nor alphanumeric, or
        // when the trimmed password is shorter than 6 characters; a null password counts as length
        // 0.
        if ((username?.isNotValidEmail() == true
                    && !username.isAlphanumeric()
                    ) || (password?.trim()?.length ?: 0) < 6
        ) {
            postSideEffect(LoginSideEffect.PasswordError(ResourceIds3.invalidInput))
            return@intent
        } else ++failedAttempts
        // Loading is set only after the checks pass, so rejected input never shows it; the reduce
        // at the end clears it after either outcome.
        reduce {
            state.copy(loading = true)
        }
        when (val response = loginRepository.login(username!!, password!!)) {
            is ApiOutcome.Success -> {
                // The success event is posted before the residents check, so it is reported even
                // when the account then only gets the noActiveResidents dialog.
                postSideEffect(
                    LoginSideEffect.LoginEvent(
                        counter = failedAttempts,
                        userId = response.data.profile.id,
                        isEmployee = response.data.isEmployee
                    )
                )
                failedAttempts = 0
                // Non-employees need at least one resident that is not deleted
                if (!response.data.isEmployee
                    && (response.data.profile.residents.isNullOrEmpty()
                            || response.data.profile.residents?.all { it.isDeleted } == true)
                ) {
                    // In this branch the response is not saved and no navigation effect is posted.
                    postSideEffect(LoginSideEffect.ShowDialogError(message = ResourceIds3.noActiveResidents))
                } else {
                    // The response and password are saved before either navigation effect is
                    // posted.
                    loginRepository.saveLoginResponse(response.data, password)
                    if (!response.data.isEmployee
                        && response.data.profile.registrationDocuments?.acceptedOn == null
                    ) {
                        // Non-employees without an accepted registration document get NavigateTerms
                        // instead of NavigateHome.
                        postSideEffect(LoginSideEffect.NavigateTerms)
                    } else {
                        postSideEffect(LoginSideEffect.NavigateHome)
                    }
                }

            }

            is ApiOutcome.Failure -> {
                postSideEffect(LoginSideEffect.LoginEvent(counter = failedAttempts))
                // The fifth failed attempt restarts the counter
                if (failedAttempts == 5) {
                    failedAttempts = 0
                    postSideEffect(LoginSideEffect.ShowGetStartedDialog)
                } else {
                    // A 400 carrying code 2010 leads to the welcome screen with a locked type
                    // chosen by whether the username is an email; 401 and unlisted codes both show
                    // loginFailed, but only unlisted codes pass the exception to handleError.
                    when (response.errorCode) {
                        400 -> {
                            if (response.errorCodes.contains(2010)) {
                                val type = if (username.isValidEmail()) {
                                    "EMAIL_ACCOUNT_LOCKED"
                                } else "USERNAME_ACCOUNT_LOCKED"
                                postSideEffect(
                                    LoginSideEffect.NavigateWelcomeScreen(
                                        type,
                                        username
                                    )
                                )
                            } else {
                                postSideEffect(LoginSideEffect.ShowDialogError(message = ResourceIds3.badRequest))
                            }
                        }
                        401 -> {
                            postSideEffect(LoginSideEffect.ShowDialogError(message = ResourceIds3.loginFailed))
                        }
                        // Unlike the locked case, no username is passed here.
                        403 -> postSideEffect(LoginSideEffect.NavigateWelcomeScreen("FORBIDDEN"))
                        else -> {
                            postSideEffect(LoginSideEffect.ShowDialogError(message = ResourceIds3.loginFailed))
                            handleError(response.exception)
                        }
                    }
                }

            }

        }
        reduce {
            state.copy(loading = false)
        }

    }

    /**
     * Only forwards the tap; state changes only when a later password toggle or switchEnvironment
     * reads the tracker.
     */
    fun selectPreviousEnvironment() {
        environmentSwitcher.onTap()
    }

    fun selectNextEnvironment() {
        environmentSwitcher.onStageAdvance()
    }

    fun togglePasswordVisibility() = intent {
        // The sequence is checked on every toggle, so environment is refreshed, or set to null
        // while locked, each time visibility flips.
        environmentSwitcher.onSequenceCheck()
        val environment = if (environmentSwitcher.isUnlocked()) {
            val env = environmentSwitcher.getStoredValue()
            IntTransform.toStoredString(env)
        } else null
        reduce {
            state.copy(
                showPassword = !state.showPassword,
                environment = environment,
            )
        }
    }

    fun checkUsername(username: String) = intent {
        // Uses the same username rule as login; among rejected usernames, blank ones get the
        // emptyUsername message instead of invalidInput.
        if (username.isNotValidEmail() && !username.isAlphanumeric()) {
            if (username.isBlank()) {
                postSideEffect(LoginSideEffect.PasswordError(ResourceIds3.emptyUsername))
            } else postSideEffect(LoginSideEffect.PasswordError(ResourceIds3.invalidInput))
            return@intent
        }
        postSideEffect(LoginSideEffect.NavigateForgotPassword(username))
    }

    fun openGetStarted() = intent {
        postSideEffect(LoginSideEffect.NavigateGetStarted)
    }

    fun switchEnvironment() = intent {
        // Stores the next value without checking isUnlocked, then shows it as environment.
        val gestureValue = environmentSwitcher.storeNextValue()
        reduce {
            state.copy(
                environment = IntTransform.toStoredString(gestureValue),
            )
        }
    }
}
