package de.elridor.login.fragment

/**
 * Objects carry no data and are single instances; data classes compare by their fields, so equal
 * fields mean equal states.
 */
sealed class LoginState {
    object ShowLoading : LoginState()
    object HideLoading : LoginState()
    object ClosePrompt : LoginState()
    object RetryLogin : LoginState()
    data class PasswordError(val message: Int? = null) : LoginState()
    data class ShowDialogError(val message: Int) : LoginState()
    data class NavigateForgotPassword(val username: String) : LoginState()
    data class NavigateWelcomeScreen(val type: String, val username: String? = null) : LoginState()
    data class LoginEvent(val counter: Int, val userId: Long? = null, val isEmployee: Boolean = false) : LoginState()
}
