/*
 * Rebuilds navigation arguments from a Bundle. The non-null "resident" entry must be present and
 * of a Parcelable or Serializable type; any other case ends in an exception.
 */
package kitchen4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.elridor.networking.models.kitchen.model.KitchenResident
import java.io.Serializable

data class KitchenEditResidentNoteFragmentArgs(
    val resident: KitchenResident
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): KitchenEditResidentNoteFragmentArgs {
            // The bundle unmarshals lazily, and without the app's class loader a Parcelable
            // KitchenResident might not be found when it is read.
            bundle.setClassLoader(KitchenEditResidentNoteFragmentArgs::class.java.classLoader)
            val __resident : KitchenResident?
            if (bundle.containsKey("resident")) {
                // This is a check on the class, not the value, so its result is the same on every
                // call.
                if (Parcelable::class.java.isAssignableFrom(KitchenResident::class.java) ||
                    Serializable::class.java.isAssignableFrom(KitchenResident::class.java)) {
                    // The cast is unchecked. A stored value of another type fails here with
                    // ClassCastException.
                    __resident = bundle.get("resident") as KitchenResident?
                } else {
                    throw UnsupportedOperationException(KitchenResident::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key mapped to null is still rejected, because the field is non-null.
                if (__resident == null) {
                    throw IllegalArgumentException("Argument \"resident\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resident\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return KitchenEditResidentNoteFragmentArgs(__resident)
        }
    }
}
