package de.elridor.help.view

/**
 * One-shot effects of the documents screen: open a document, or show a message.
 */
sealed class DocumentsSideEffects {
    data class OpenPdf(val url: String) : DocumentsSideEffects()
    data class ShowMessage(val messageRes: Int) : DocumentsSideEffects()

    companion object {
        fun OpenUrl(url: String) = OpenPdf(url)

        fun ShowError(messageRes: Int) = ShowMessage(messageRes)
    }
}

typealias RegistrationEffect = DocumentsSideEffects
