/*
 * Holds the outcome of a registration lookup and copies it to and from a Parcel by hand.
 * writeToParcel writes the two booleans as ints, then the user type string and the company. Each
 * optional profile follows, preceded by a 0/1 presence flag. RegistrationDetailsCreator reads
 * those values in the identical order, so adding or reordering a field means editing both methods
 * the same way.
 */
package registration2

import android.os.Parcel
import android.os.Parcelable
import de.elridor.networking.models.Company
import de.elridor.networking.models.EmployeeProfile
import de.elridor.networking.models.RelativeProfile

data class RegistrationDetails(
     val isAccepted: Boolean,
     val isExpired: Boolean,
     val userType: String,
     val company: Company,
     val employee: EmployeeProfile?,
     val relative: RelativeProfile?,
) : Parcelable {

    override fun describeContents() = 0


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isAccepted) 1 else 0)
        out.writeInt(if (isExpired) 1 else 0)
        // userType is non-null, and the creator asserts this with !!, so reading a null string
        // back throws.
        out.writeString(userType)
        company.writeToParcel(out, flags)
        // A 0 flag stands for a missing employee profile; 1 means its data follows.
        if (employee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            employee.writeToParcel(out, flags)
        }
        // Uses the same 0/1 presence scheme for the relative profile, written after the employee
        // block.
        if (relative == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            relative.writeToParcel(out, flags)
        }
    }

    companion object {

        /**
         * Unmarshalling interface to allow transfer of object between processes.
         * @suppress
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationDetails> = RegistrationDetailsCreator()
    }

    class RegistrationDetailsCreator: Parcelable.Creator<RegistrationDetails> {

        /**
         * The arguments are evaluated top to bottom, matching the write order field by field.
         */
        override fun createFromParcel(parcel: Parcel) =
            RegistrationDetails(
                isAccepted = parcel.readInt() != 0,
                isExpired = parcel.readInt() != 0,
                userType = parcel.readString()!!,
                company = Company.CREATOR.createFromParcel(parcel),
                employee = if (parcel.readInt() == 0) {
                    null
                } else {
                    EmployeeProfile.CREATOR.createFromParcel(parcel)
                },
                relative = if (parcel.readInt() == 0) {
                    null
                } else {
                    RelativeProfile.CREATOR.createFromParcel(parcel)
                },
            )

        override fun newArray(size: Int) =
            Array<RegistrationDetails?>(size) { _ -> null }

    }

}
