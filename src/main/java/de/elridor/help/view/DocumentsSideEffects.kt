package de.elridor.help.view

/**
 * One-shot effects of the documents screen: open a document, or show a message.
 */
sealed class DocumentsSideEffects {
    data class OpenPdf(val url: String) : DocumentsSideEffects()
    data class ShowMessage(val messageRes: Int) : DocumentsSideEffects()
}
