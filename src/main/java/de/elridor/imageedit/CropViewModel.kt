/*
 * Orbit view model for one image: saveBitmap writes the given bitmap as a PNG temp file, deletes
 * the file at the state's imageUrl and reports the new path as a side effect, while rotate only
 * updates state.
 */
package de.elridor.imageedit

import android.graphics.Bitmap
import imageedit.ImageBlurState
import java.io.File
import java.io.FileOutputStream
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.resources.BaseViewModel

class CropViewModel(imageUrl: String) : BaseViewModel(), ContainerHost<ImageBlurState, ImageEditorResult> {
    
    override val container: Container<ImageBlurState, ImageEditorResult> = container(
        ImageBlurState(imageUrl)
    )
    
    fun saveBitmap(bitmap: Bitmap) = intent {
        postSideEffect(ImageEditorResult.Cancelled)
        
        // The millisecond timestamp is only a name prefix; createTempFile adds its own unique
        // part, so equal timestamps don't collide.
        val tempFile = File.createTempFile("${System.currentTimeMillis()}", ".png")
        
        FileOutputStream(tempFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }
        
        // The previous image file is replaced by the newly written one
        val file = File(state.imageUrl)
        if (file.exists()) {
            file.delete()
        }
        
        postSideEffect(ImageEditorResult.FinishWithResult(tempFile.absolutePath))
    }
    
    fun rotate(count: Int) = intent {
        // Stores count as blurCount; every other state field is kept as is.
        reduce { state.copy(blurCount = count) }
    }
}
