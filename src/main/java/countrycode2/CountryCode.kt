/*
 * Builds and caches the country dialing-code entries for a picker list, and lets each entry pass
 * through an Android Parcel. There are two lists, built on first access and then reused for the
 * life of the process. The five regions in specialIsoCodes have their own sample numbers, and
 * every other ISO region shares one sample. Each entry takes its display name from the default
 * locale, its "+" calling code from libphonenumber and its flag emoji from the region code.
 * writeToParcel and CREATOR must keep the same field order.
 */
package countrycode2

import android.os.Parcel
import android.os.Parcelable
import app.utils.toFlagEmoji
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * One selectable country row; exampleNumber is mutable and is set right after construction by both
 * list getters.
 */
class CountryCode(
    val countryName: String,
    val prefix: String,
    val flag: String,
    var exampleNumber: String? = null
) : CountryListItem(), Parcelable {

    /**
     * The write order is name, prefix, flag, example, and createFromParcel reads in that order; a
     * null exampleNumber is written as a null string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryName)
        parcel.writeString(prefix)
        parcel.writeString(flag)
        parcel.writeString(exampleNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Stays null until the first countries call and is never cleared, so names keep the
         * default locale in force at that first call.
         */
        private var cachedCountries: ArrayList<CountryCode>? = null
        private var cachedSpecialCountries: ArrayList<CountryCode>? = null
        @JvmField
        val CREATOR: Parcelable.Creator<CountryCode> = object : Parcelable.Creator<CountryCode> {
            override fun createFromParcel(parcel: Parcel): CountryCode {
                // The first three reads use !!, so a parcel holding null there throws
                // NullPointerException; only the example may come back null.
                return CountryCode(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CountryCode?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * These codes are left out of otherIsoCodes, so no region appears in both lists.
         */
        private val specialIsoCodes = listOf("DE", "GB", "AT", "CH", "ES")
        private val otherIsoCodes = Locale.getISOCountries().filter { it !in specialIsoCodes }

        @get:Synchronized
        val countries: List<CountryCode>
            get() {
                if (cachedCountries == null) {
                    val countries = ArrayList<CountryCode>()
                    otherIsoCodes.forEach {
                        val country = Locale("", it).getDisplayCountry(Locale.getDefault())
                        // libphonenumber returns 0 for a region it does not know, which yields
                        // "+0"; for "DE" it yields "+49".
                        val prefix = "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(it)}"
                        val flag = it.toFlagEmoji()
                        countries.add(
                            CountryCode(
                                countryName = country,
                                prefix = prefix,
                                flag = flag,
                            ).apply {
                                // Every entry in this list gets the same example text "000 000
                                // 0000".
                                this.exampleNumber = "000 000 0000"
                            }
                        )

                    }
                    cachedCountries = countries
                }
                // Not null here, because the branch above fills the cache whenever it is null.
                return cachedCountries!!
            }

        /**
         * Marked synchronized like countries, so two threads reaching the first call build this
         * list only once.
         */
        @get:Synchronized
        val specialCountries: List<CountryCode>
            get() {
                if (cachedSpecialCountries == null) {
                    val countries = ArrayList<CountryCode>()
                    specialIsoCodes.forEach {
                        val country = Locale("", it).getDisplayCountry(Locale.getDefault())
                        val prefix = "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(it)}"
                        val flag = it.toFlagEmoji()
                        // Each code in specialIsoCodes has a case here; the else branch is taken
                        // only for a code added there without one.
                        val exampleNumber = when (it) {
                            "DE" -> "1512 3456789"
                            "GB" -> "7400 123456"
                            "CH" -> "78 123 45 67"
                            "ES" -> "612 34 56 78"
                            "AT" -> "664 123456"
                            else -> "000 000 0000"
                        }
                        countries.add(
                            CountryCode(
                                countryName = country,
                                prefix = prefix,
                                flag = flag
                            ).apply {
                                this.exampleNumber = exampleNumber
                            }
                        )
                    }
                    cachedSpecialCountries = countries
                }
                return cachedSpecialCountries!!
            }
    }
}
