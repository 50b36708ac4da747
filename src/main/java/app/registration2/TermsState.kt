/*
 * Holds the terms screen's UI state and writes it to a Parcel by hand. writeToParcel and
 * createFromParcel must keep the same field order. That order is four flags written as ints, then
 * each nullable object preceded by a presence int. Changing the order on one side shifts every
 * later read.
 */
package app.registration2

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.registration.RegistrationDocumentSummary
import registration2.RegistrationDetails

data class TermsState(
    val showProgressBar: Boolean = false,
    val isLegalGuardian: Boolean = false,
    val legalGuardianChecked: Boolean = false,
    val showValidationErrorMessage: Boolean = false,
    val registrationDetails: RegistrationDetails? = null,
    val documentSummary: RegistrationDocumentSummary? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flags are written as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (showProgressBar) 1 else 0)
        out.writeInt(if (isLegalGuardian) 1 else 0)
        out.writeInt(if (legalGuardianChecked) 1 else 0)
        out.writeInt(if (showValidationErrorMessage) 1 else 0)
        // The presence int lets the reader skip null objects. For example, null details writes
        // only 0, so createFromParcel is not called for it.
        registrationDetails?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        documentSummary?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsState> = TermsStateCreator()
    }

    class TermsStateCreator : Parcelable.Creator<TermsState> {
        override fun createFromParcel(parcel: Parcel): TermsState {
            return TermsState(
                showProgressBar = parcel.readInt() != 0,
                isLegalGuardian = parcel.readInt() != 0,
                legalGuardianChecked = parcel.readInt() != 0,
                showValidationErrorMessage = parcel.readInt() != 0,
                registrationDetails = if (parcel.readInt() != 0) RegistrationDetails.CREATOR.createFromParcel(parcel) else null,
                documentSummary = if (parcel.readInt() != 0) parcelableCreator<RegistrationDocumentSummary>().createFromParcel(
                    parcel
                ) else null
            )
        }

        override fun newArray(size: Int): Array<TermsState?> {
            return arrayOfNulls(size)
        }

    }
}
