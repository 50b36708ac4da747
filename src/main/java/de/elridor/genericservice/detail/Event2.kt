/*
 * Declares one-off detail-screen events, each carrying at most an id, a flag or an integer.
 */
package de.elridor.genericservice.detail

sealed class Event2 {
	object Dismiss: Event2()
	data class Toast(val text: Int): Event2()
	data class ActionDeleted(val actionId: Long): Event2()
	data class CommentEditInProgress(val commentId: Long, val inProgress: Boolean): Event2()
}
