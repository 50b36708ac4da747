/*
 * Orbit view model for the gallery editor that keeps the current image path, the ordered applied
 * EditOperations and two bitmaps in ImageEditorState, and talks to the UI through ImageEditEvent
 * side effects. openBitmapCrop prepares file URIs for cropping, addOperation takes a new path
 * back, and saveToGallery moves the final file into the media directory.
 */
package de.elridor.imageedit

import android.graphics.Bitmap
import android.net.Uri
import imageedit.ImageEdit
import imageedit.ImageEditorState
import java.io.File
import java.io.FileOutputStream
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.resources.BaseViewModel
import app.util.BitmapResizer
import app.util.FileStorage
import app.util.UrlValidator

class GalleryViewModel(imageUrls: List<String>, private val storageUtil: FileStorage) : BaseViewModel(), ContainerHost<ImageEditorState, ImageEditEvent> {
    
    /**
     * Only the first URL is used; an empty list makes first() throw NoSuchElementException.
     */
    override val container: Container<ImageEditorState, ImageEditEvent> = container(ImageEditorState(imageUrls.first()))
    
    fun saveToGallery() = intent {
        val outputFile = File(storageUtil.getMediaDir(), "GALLERY_IMAGE${System.currentTimeMillis()}.png")
        val file = File(state.imageUrl)
        // Copying and then deleting acts as a move; overwrite lets an existing same-named file be
        // replaced.
        file.copyTo(outputFile, overwrite = true)
        file.delete()
        postSideEffect(ImageEditEvent.FinishWithResult(listOf(ImageEdit(outputFile.absolutePath, state.imageEditModes))))
    }
    
    fun openBitmapCrop(bitmap: Bitmap) = intent {
        postSideEffect(ImageEditEvent.Idle)
        val imageUrl = state.imageUrl
        // Remote images are written to a local file first so the cropper can read them
        val sourceUri = if (UrlValidator.isValidUrl(imageUrl)) {
            val cachedFile = File.createTempFile("${System.currentTimeMillis()}", ".png")
            FileOutputStream(cachedFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            Uri.fromFile(cachedFile)
        } else {
            Uri.fromFile(File(imageUrl))
        }
        // An empty temp file serves as the output location sent along with the source URI.
        val outputUri = Uri.fromFile(File.createTempFile("${System.currentTimeMillis()}", ".png"))
        postSideEffect(ImageEditEvent.OpenImageCrop(sourceUri, outputUri))
    }
    
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int) = intent {
        reduce {
            state.copy(
                originalBitmap = bitmap,
                previewBitmap = BitmapResizer.scaleToFit(bitmap, width, height)
            )
        }
    }
    
    /**
     * Example: modes [BlurOperation] plus CropRotateOperation gives [BlurOperation,
     * CropRotateOperation], while adding BlurOperation again leaves the list unchanged; a null
     * imageUrl changes no state, and otherwise both bitmaps are reset to null.
     */
    fun addOperation(imageUrl: String?, operation: EditOperation?) = intent {
        postSideEffect(ImageEditEvent.Idle)

        if (imageUrl != null) {
            // Each operation is recorded only once
            val imageEditModes = if (operation != null && !state.imageEditModes.contains(operation)) {
                state.imageEditModes.toMutableList().apply {
                    add(operation)
                }
            } else {
                state.imageEditModes
            }

            reduce {
                state.copy(
                    imageUrl = imageUrl,
                    imageEditModes = imageEditModes,
                    originalBitmap = null,
                    previewBitmap = null,
                )
            }
        }
    }
}
