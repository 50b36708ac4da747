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
    ContainerHost<LogExportState, LogExportSideEffect> {
    override val container: Container<LogExportState, LogExportSideEffect> =
        container(LogExportState())

    /**
     * The view model deletes nothing itself; the view handles the ClearLogs side effect.
     */
    fun clearLogs() = intent {
        postSideEffect(LogExportSideEffect.ClearLogs)
    }

    fun clearAllLogs() = intent {
        postSideEffect(LogExportSideEffect.ClearAllLogs)
    }

    /**
     * The file path, not the File object, goes into the side effect.
     */
    fun shareLogFile() = intent {
        val logFile = repository.getLogFile()
        // A missing profile yields an empty username rather than null, so LoadLogFile always gets
        // a string.
        val username = repository.getUserProfile()?.username ?: ""
        postSideEffect(
            LogExportSideEffect.LoadLogFile(repository.getAppInfo(), username, logFile.absolutePath)
        )
    }
}
