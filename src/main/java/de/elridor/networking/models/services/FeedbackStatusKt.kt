/*
 * Extension functions map each FeedbackStatus to a text color ID, a background drawable ID, a
 * dropdown icon or a localized name, and the JvmName keeps the Java class name FeedbackStatusKt.
 * Every when names REJECTED, IN_PROGRESS and COMPLETED and sends the rest to else, so TO_DO, and
 * any status added later, gets the to-do look.
 */
@file:JvmName("FeedbackStatusKt")

package de.elridor.networking.models.services

import android.content.Context

import androidx.core.content.ContextCompat

import app.resources.ColorRes
import app.resources.DrawableResources
import app.resources.StringResources

/**
 * Returns a color resource ID, not a resolved color value; callers must resolve it themselves.
 */
fun FeedbackStatus.getTextColor() = when (this) {
    FeedbackStatus.REJECTED -> ColorRes.statusRejectedText
    FeedbackStatus.IN_PROGRESS -> ColorRes.statusInProgressText
    FeedbackStatus.COMPLETED -> ColorRes.statusCompletedText
    else -> ColorRes.statusToDoText
}

fun FeedbackStatus.getBackground() = when (this) {
    FeedbackStatus.REJECTED -> DrawableResources.bgStatusRejected
    FeedbackStatus.IN_PROGRESS -> DrawableResources.bgStatusInProgress
    FeedbackStatus.COMPLETED -> DrawableResources.bgStatusCompleted
    else -> DrawableResources.bgStatusToDo
}

/**
 * ContextCompat.getDrawable can return null, so the result is a nullable Drawable.
 */
fun FeedbackStatus.getDropdownIcon(context: Context) = when (this) {
    FeedbackStatus.REJECTED -> ContextCompat.getDrawable(context, DrawableResources.icDropdownRejected)
    FeedbackStatus.IN_PROGRESS -> ContextCompat.getDrawable(context, DrawableResources.icDropdownInProgress)
    FeedbackStatus.COMPLETED -> ContextCompat.getDrawable(context, DrawableResources.icDropdownCompleted)
    else -> ContextCompat.getDrawable(context, DrawableResources.icDropdownToDo)
}

/**
 * Strings come from the given Context, so the text follows that context's locale.
 */
fun FeedbackStatus.getName(context: Context) = when (this) {
    FeedbackStatus.REJECTED -> context.getString(StringResources.rejected)
    FeedbackStatus.IN_PROGRESS -> context.getString(StringResources.in_progress)
    FeedbackStatus.COMPLETED -> context.getString(StringResources.completed)
    else -> context.getString(StringResources.todo)
}
