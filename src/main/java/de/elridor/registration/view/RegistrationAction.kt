/*
 * Closed set of actions a registration view can be told to perform: dialog and snackbar errors
 * with integer messages, password warnings switched by a flag, and navigation targets, two of them
 * carrying a username or url.
 */
package de.elridor.registration.view

sealed class RegistrationAction {

    data class ShowErrorDialog(
        val message: Int
    ) : RegistrationAction()

    data class ShowSnackbarError(val message: Int? = null) : RegistrationAction()

    data class ShowPasswordWarning(val show: Boolean) : RegistrationAction()
    data class ShowConfirmPasswordWarning(val show: Boolean) : RegistrationAction()

    data class OpenWelcome(val username: String) : RegistrationAction()

    data class OpenDocument(val url: String) : RegistrationAction()


    object Close : RegistrationAction()
    object OpenLogin : RegistrationAction()
    object OpenHome : RegistrationAction()
}
