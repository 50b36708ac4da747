/*
 * Outcome of an edit: one finished image URL, or cancellation.
 */
package de.elridor.imageedit

sealed class ImageEditorResult {
	data class FinishWithResult(val imageUrl: String) : ImageEditorResult()
	object Cancelled : ImageEditorResult()
}
