/*
 * Turns log actions into DocumentsViewEvent side effects for the view to carry out. Its
 * ConsentAcceptedState is created once and is never updated here.
 */
package de.elridor.help.view

import app.resources.BaseViewModel
import org.orbitmvi.orbit.ContainerHost
import app.documents2.ConsentAcceptedState
import app.documents2.DocumentsInteractor
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container

class LogViewModel(
    private val repository: DocumentsInteractor
) : BaseViewModel(), ContainerHost<ConsentAcceptedState, DocumentsViewEvent> {

    override val container = container<ConsentAcceptedState, DocumentsViewEvent>(ConsentAcceptedState())


    fun clearLogs() = intent {
        postSideEffect(DocumentsViewEvent.ClearLog)
    }

    fun sendLogEmail() = intent {
        // sendLog runs before the event is built, and a missing profile gives an empty userName
        // rather than skipping the email.
        val file = repository.sendLog()
        postSideEffect(
            DocumentsViewEvent.SendEmail(
                repository.getDocumentUrl(),
                repository.getUserProfile()?.username ?: "",
                file.absolutePath
            )
        )
    }
}
