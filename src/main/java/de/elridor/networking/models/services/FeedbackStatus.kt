/*
 * Lists four feedback states; the FeedbackStatusKt extensions map each to display resources.
 */
package de.elridor.networking.models.services

enum class FeedbackStatus {
    TO_DO, IN_PROGRESS, COMPLETED, REJECTED,
}
