/*
 * Holds the registration screen's display state and lets it pass between Android components as a
 * Parcelable. writeToParcel and RegisterStateCreator.createFromParcel must handle the fields in
 * the same order: progress flag, button title, title, optional documents and back button text.
 */
package registration

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.registration.RegistrationDocumentSummary
import de.elridor.R

data class RegisterState(
    val showProgressBar: Boolean = false,
    val registerButtonTitle: Int = R.string.register_btn,
    val title: String? = null,
    val registrationDocuments: RegistrationDocumentSummary? = null,
    val backButtonText: Int = R.string.login_btn
) : Parcelable {
    class RegisterStateCreator : Parcelable.Creator<RegisterState> {
        override fun newArray(size: Int): Array<RegisterState?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): RegisterState {
            // Reads the fields in exactly the order writeToParcel wrote them. Any nonzero int
            // restores true for the flag. A 0 marker yields null documents, and nothing more is
            // read for them.
            return RegisterState(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<RegistrationDocumentSummary>().createFromParcel(
                    parcel
                ),
                parcel.readInt()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showProgressBar) 1 else 0)
        out.writeInt(registerButtonTitle)
        out.writeString(title)
        // A leading 0/1 marks whether the optional documents follow.
        if (registrationDocuments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            registrationDocuments.writeToParcel(out, flags)
        }

        out.writeInt(backButtonText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterState> = RegisterState.RegisterStateCreator()
    }
}
