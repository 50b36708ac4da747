/*
 * Parcelable set of edit kinds, each a singleton object carrying a display label.
 */
package de.elridor.imageedit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditOperation(val label: String) : Parcelable {
    @Parcelize
    object CropRotateOperation : EditOperation("crop, rotate")
    
    @Parcelize
    object BlurOperation : EditOperation("blur")
}
