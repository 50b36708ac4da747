package de.elridor.termsconditions.view

import deeplink.DeepLink

/**
 * What the terms screen does once, apart from drawing its state.
 */
sealed class TermsSideEffect {
    /** Open a document (a PDF) at the url. */
    data class OpenDocument(val url: String) : TermsSideEffect()

    /** The terms were accepted without a link: the screen ends with RESULT_OK. */
    object Finish : TermsSideEffect()

    object NavigateToLogin : TermsSideEffect()

    /** The terms of an invitation were accepted: registration goes on with the link. */
    data class NavigateToRegister(val deepLink: DeepLink) : TermsSideEffect()

    data class ShowError(val messageRes: Int) : TermsSideEffect()

    companion object {
        fun ShowMessage(messageRes: Int) = ShowError(messageRes)

        val NavigateBack get() = NavigateToLogin

        fun OpenPdf(url: String) = OpenDocument(url)

        fun NavigateNext(deepLink: DeepLink) = NavigateToRegister(deepLink)
    }
}

typealias TermsConditionsSideEffect = TermsSideEffect
