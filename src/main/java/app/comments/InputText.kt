/*
 * A parcelable holder for an optional text and a boolean flag, both mutable.
 */
package app.comments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InputText(var text: String? = null, var flag: Boolean = false) : Parcelable
