/*
 * Holds a list of FeedbackComment items as one response value.
 */
package de.elridor.networking.models.services

data class FeedbackCommentsResponse(
    val items: List<FeedbackComment>,
)
