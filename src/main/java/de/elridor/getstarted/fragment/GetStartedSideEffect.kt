/*
 * Lists the one-shot events that GetStartedFragment turns into a dial, email or browser action.
 */
package de.elridor.getstarted.fragment

sealed class GetStartedSideEffect {
    object CallSupport : GetStartedSideEffect()
    data class SendEmail(
        val serverName: String,
        val userName: String,
        val logFilePath: String,
    ) : GetStartedSideEffect()

    object OpenFaq : GetStartedSideEffect()
}
