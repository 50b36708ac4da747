/*
 * Turns support button taps into one-shot Orbit side effects that the view acts on. The container
 * starts from a default LogExportState, and none of these intents change it. Each intent posts
 * exactly one side effect.
 */
package de.elridor.getstarted.fragment

import app.resources.BaseViewModel
import logging.LogExportState
import logging.LoggingRepository
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container

class LogExportViewModel(
    private val repository: LoggingRepository,
) : BaseViewModel(),
    ContainerHost<LogExportState, GetStartedSideEffect> {
    override val container: Container<LogExportState, GetStartedSideEffect> =
        container(LogExportState())

    /**
     * The view model opens nothing itself; the view handles the OpenFaq side effect.
     */
    fun onLearnMoreClicked() = intent {
        postSideEffect(GetStartedSideEffect.OpenFaq)
    }

    fun onCallClicked() = intent {
        postSideEffect(GetStartedSideEffect.CallSupport)
    }

    fun onEmailClicked() = intent {
        val logFile = repository.getLogFile()
        // A missing profile gives an empty username instead of stopping the intent, so SendEmail
        // still carries the app info and the log file's absolute path.
        val username = repository.getUserProfile()?.username ?: ""
        postSideEffect(
            GetStartedSideEffect.SendEmail(repository.getAppInfo(), username, logFile.absolutePath)
        )
    }
}
