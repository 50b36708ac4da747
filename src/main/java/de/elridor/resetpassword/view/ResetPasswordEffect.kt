/*
 * One-off effects for the reset password screen: navigation targets, messages held as Int values,
 * and flags that show or hide either password warning.
 */
package de.elridor.resetpassword.view

sealed class ResetPasswordEffect {

    object NavigateBack: ResetPasswordEffect()
    object NavigateToHome: ResetPasswordEffect()

    data class ShowErrorDialog(val message: Int): ResetPasswordEffect()
    /**
     * The message defaults to null, so the effect can be sent without a message.
     */
    data class ShowSnackbarError(val message: Int? = null): ResetPasswordEffect()
    data class ShowPasswordWarning(val show: Boolean): ResetPasswordEffect()
    data class ShowConfirmPasswordWarning(val show: Boolean): ResetPasswordEffect()

    object NavigateToLogin: ResetPasswordEffect()
    object NavigateToWelcome: ResetPasswordEffect()


}
