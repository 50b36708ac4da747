/*
 * Parcelable screen state for the documents view, holding the consent flag, the app version name
 * and code, and the server name. writeToParcel and createFromParcel must keep the same field
 * order.
 */
package app.documents2

import android.os.Parcel
import android.os.Parcelable

data class DocumentsState(
    val showDeclarationOfConsent: Boolean,
    val appVersionName: String,
    val appVersionCode: Int,
    val serverName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 or 0, and the creator maps any non-zero value back to
        // true.
        dest.writeInt(if (showDeclarationOfConsent) 1 else 0)
        dest.writeString(appVersionName)
        dest.writeInt(appVersionCode)
        dest.writeString(serverName)
    }

    class DocumentsStateCreator : Parcelable.Creator<DocumentsState> {
        override fun createFromParcel(parcel: Parcel) = DocumentsState(
            parcel.readInt() != 0, parcel.readString()!!, parcel.readInt(), parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DocumentsState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsState> = DocumentsStateCreator()
    }
}
