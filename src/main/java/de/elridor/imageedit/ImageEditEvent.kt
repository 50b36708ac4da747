/*
 * One-off UI events: no-op, a crop request between two URIs, or final edited images.
 */
package de.elridor.imageedit

import android.net.Uri
import imageedit.ImageEdit

sealed class ImageEditEvent {
    object Idle : ImageEditEvent()
    data class OpenImageCrop(val sourceUri: Uri, val outputUri: Uri) : ImageEditEvent()
    data class FinishWithResult(val images: List<ImageEdit>) : ImageEditEvent()
}
