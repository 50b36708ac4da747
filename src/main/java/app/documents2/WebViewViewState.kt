/*
 * Parcelable state for a web view screen, holding a title, a URL, and a token with its type. The
 * four strings are written and read back in the same order.
 */
package app.documents2

import android.os.Parcel
import android.os.Parcelable

data class WebViewViewState(
    val title: String,
    val url: String,
    val tokenType: String,
    val token: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(tokenType)
        dest.writeString(token)
    }

    class WebViewStateCreator : Parcelable.Creator<WebViewViewState> {
        /**
         * Each read uses !!, so a null string in the parcel throws instead of producing a state.
         */
        override fun createFromParcel(parcel: Parcel) = WebViewViewState(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WebViewViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewViewState> = WebViewStateCreator()
    }
}
