/*
 * Defines the closed set of one-off effects the login screen can emit, covering navigation
 * targets, dialogs and error signals, some carrying integer messages, usernames or event data.
 */
package de.elridor.login.fragment

sealed class LoginSideEffect {
    object ShowGetStartedDialog : LoginSideEffect()
    object NavigateHome : LoginSideEffect()
    object NavigateGetStarted : LoginSideEffect()
    object NavigateTerms : LoginSideEffect()
    /**
     * The message defaults to null, so a password error can be signalled without any text.
     */
    data class PasswordError(val message: Int? = null) : LoginSideEffect()
    data class ShowDialogError(val message: Int) : LoginSideEffect()
    data class NavigateForgotPassword(val username: String) : LoginSideEffect()
    data class NavigateWelcomeScreen(val type: String, val username: String? = null) : LoginSideEffect()
    data class LoginEvent(val counter: Int, val userId: Long? = null, val isEmployee: Boolean = false) : LoginSideEffect()
}
